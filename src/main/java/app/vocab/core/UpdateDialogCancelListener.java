/*
 * Click handler whose only effect is dismissing the dialog given to its constructor; a click
 * starts no screen, which MainActivityTest.updateDialog checks after pressing the cancel control.
 */
package app.vocab.core;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import elbevex.englishvocabulary.toefl.MainActivity;

/**
 * Closes the update dialog without updating.
 */
public class UpdateDialogCancelListener implements View.OnClickListener {

    public final MainActivity activity;
    public final AlertDialog dialog;

    public UpdateDialogCancelListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
