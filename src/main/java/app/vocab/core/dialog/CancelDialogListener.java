/*
 * Click handler that only dismisses the dialog given to its constructor, so no favourite is
 * cleared; FavoritesTest checks that a row's stored fav value is unchanged after pressing it.
 */
package app.vocab.core.dialog;

import android.app.AlertDialog;
import android.view.View;

import elbevex.englishvocabulary.toefl.activity.FavoriteActivity;

/**
 * Closes the clear-favourites dialog and keeps the favourites.
 */
public class CancelDialogListener implements View.OnClickListener {

    public final FavoriteActivity activity;
    public final AlertDialog dialog;

    public CancelDialogListener(FavoriteActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
