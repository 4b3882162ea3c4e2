/*
 * Handles a tap on a flashcard's remove-from-favorites icon, mirroring FavoriteAddClickListener.
 * It clears the favorite for the card's word in the current lesson table, shows the add icon again
 * in place of the remove icon, and shows a snackbar naming the word. It leaves the "loadFavId"
 * counter untouched, so later adds never reuse an id given out before.
 */
package app.vocab.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import elbevex.englishvocabulary.toefl.R;
import elbevex.englishvocabulary.toefl.activity.StudyThisLessonActivity;

public class FavoriteRemoveClickListener implements View.OnClickListener {

    public final FlashcardPagerAdapter pagerAdapter;
    public final int position;
    public final ImageView removeButton;
    public final ImageView addButton;

    public FavoriteRemoveClickListener(FlashcardPagerAdapter pagerAdapter, int position, ImageView removeButton, ImageView addButton) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
        this.removeButton = removeButton;
        this.addButton = addButton;
    }

    @Override
    public void onClick(View v) {
        // Clears by table name and word id only; the favorite id assigned when the word was added
        // is not needed here.
        pagerAdapter.favoriteDb.clearFavorite(StudyThisLessonActivity.currentTableName, pagerAdapter.words.get(position).id);

        removeButton.setVisibility(View.GONE);
        addButton.setVisibility(View.VISIBLE);

        Snackbar snackbar = Snackbar.make(removeButton, "", Snackbar.LENGTH_SHORT);
        View customSnackView = pagerAdapter.inflater.inflate(R.layout.custom_toast_snackbar_exit, null);
        TextView textView = customSnackView.findViewById(R.id.text_view);
        String word = pagerAdapter.words.get(position).word;
        String favorite_removed = pagerAdapter.context.getResources().getString(R.string.favorite_removed);

        textView.setText(word + " " + favorite_removed);

        // Same snackbar setup as on add: padding cleared and the custom view inserted first, so
        // its text replaces the empty default.
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarLayout.setPadding(0, 0, 0, 0);
        snackbarLayout.addView(customSnackView, 0);
        snackbar.show();
    }
}
