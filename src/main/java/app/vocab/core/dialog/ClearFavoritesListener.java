package app.vocab.core.dialog;

import android.app.AlertDialog;
import android.view.View;

import app.model.Word;
import elbevex.englishvocabulary.toefl.activity.FavoriteActivity;

/**
 * Clears every favourite of the activity's category, empties the list on screen and closes the
 * dialog.
 */
public class ClearFavoritesListener implements View.OnClickListener {

    public final FavoriteActivity activity;
    public final AlertDialog dialog;

    public ClearFavoritesListener(FavoriteActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        for (Word word : activity.words) {
            activity.data.clearFavorite(FavoriteActivity.wordListCategory, word.id);
        }
        activity.words.clear();
        // The adapter exists only when the list had favourites when the screen opened.
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
        dialog.dismiss();
    }
}
