/*
 * Click handler for the update dialog's confirm control. It sends the user to the store page for
 * this app's own package name, then dismisses the dialog whichever way the page was opened.
 */
package app.vocab.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import elbevex.englishvocabulary.toefl.MainActivity;

/**
 * Opens this app's store listing, as the settings screen's rate does, and closes the update dialog.
 */
public class UpdateDialogConfirmListener implements View.OnClickListener {

    public final MainActivity activity;
    public final AlertDialog dialog;

    public UpdateDialogConfirmListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The market: URI needs a store app to handle it; without one, startActivity throws
        // ActivityNotFoundException and the same listing is opened as a web page instead.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
        dialog.dismiss();
    }
}
