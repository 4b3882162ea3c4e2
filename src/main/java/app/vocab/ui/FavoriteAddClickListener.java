/*
 * Handles a tap on a flashcard's add-to-favorites icon. It takes the next favorite id from a
 * counter kept in preferences under "loadFavId", records the card's word as a favorite under the
 * current lesson table, and swaps the add icon for the remove icon. Then it shows a snackbar
 * naming the word. It reads preferences, inflater, context, words and favoriteDb from
 * FlashcardPagerAdapter, and that adapter only sets them in instantiateItem, so the listener only
 * works on a card that has already been built.
 */
package app.vocab.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import app.util.PrefsHelper;
import elbevex.englishvocabulary.toefl.R;
import elbevex.englishvocabulary.toefl.activity.StudyThisLessonActivity;

public class FavoriteAddClickListener implements View.OnClickListener {

    public final FlashcardPagerAdapter pagerAdapter;
    public final int position;
    public final ImageView removeButton;
    public final ImageView addButton;

    public FavoriteAddClickListener(FlashcardPagerAdapter pagerAdapter, int position, ImageView removeButton, ImageView addButton) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
        this.removeButton = removeButton;
        this.addButton = addButton;
    }

    @Override
    public void onClick(View v) {
        // The counter is reread from preferences on each click, so the stored value, not the
        // adapter field, decides the next id. Starting from the default 0, the first favorite gets
        // id 1 and the next gets 2.
        pagerAdapter.currentFavId = pagerAdapter.preferences.preferences.getInt("loadFavId", 0);
        pagerAdapter.currentFavId++;
        PrefsHelper.putInt(pagerAdapter.preferences.preferences, "loadFavId", pagerAdapter.currentFavId);

        // Writes the favorite row with the new id, keyed by this card's word id and the table
        // named in StudyThisLessonActivity's static currentTableName.
        pagerAdapter.favoriteDb.setFavorite(StudyThisLessonActivity.currentTableName, pagerAdapter.currentFavId, pagerAdapter.words.get(position).id);

        removeButton.setVisibility(View.VISIBLE);
        addButton.setVisibility(View.GONE);

        Snackbar snackbar = Snackbar.make(addButton, "", Snackbar.LENGTH_SHORT);
        View customSnackView = pagerAdapter.inflater.inflate(R.layout.custom_toast_snackbar_exit, null);
        TextView textView = customSnackView.findViewById(R.id.text_view);
        String word = pagerAdapter.words.get(position).word;
        String favorite_added = pagerAdapter.context.getResources().getString(R.string.favorite_added);
        textView.setText(word + " " + favorite_added);

        // The snackbar is made with empty text and its padding is cleared. The inflated custom
        // view is then inserted as its first child, so the custom text is what shows.
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarLayout.setPadding(0, 0, 0, 0);
        snackbarLayout.addView(customSnackView, 0);
        snackbar.show();
    }
}
