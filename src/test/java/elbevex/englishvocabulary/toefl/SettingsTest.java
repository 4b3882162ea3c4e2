/*
 * Robolectric tests of the settings screen. The night-mode switch is judged by the stored
 * preference and by the uiMode of the next activity started. The share, rate and email controls
 * are judged by the intents they start, read back from the activity's shadow.
 */
package elbevex.englishvocabulary.toefl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;

import androidx.appcompat.app.AppCompatDelegate;

import app.model.SettingsPreferences;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import elbevex.englishvocabulary.toefl.activity.FavoriteActivity;
import elbevex.englishvocabulary.toefl.activity.SettingsActivity;

public class SettingsTest extends AppTest {

    /**
     * True when the night bit is set in the activity's configuration uiMode.
     */
    private static boolean night(android.app.Activity activity) {
        return (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Job 12: the switch stores night mode, and the next screen opened applies it; off again turns it off. */
    @Test
    public void nightModeSwitch() {
        ActivityController<?> controller = controllerOf(start(SettingsActivity.class, intent(SettingsActivity.class)));
        ((SettingsActivity) controller.get()).nightModeSwitch.setChecked(true);
        assertTrue(new SettingsPreferences(controller.get()).isNightModeEnabled());
        assertTrue(((SettingsActivity) controller.get()).nightModeSwitch.isChecked());
        // Forcing the default to day just before opening the next screen means that screen must
        // apply the stored setting itself to come up in night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        assertTrue(night(start(FavoriteActivity.class, intent(FavoriteActivity.class, "wordlistcat", "words_a1"))));

        ((SettingsActivity) controller.get()).nightModeSwitch.setChecked(false);
        assertFalse(new SettingsPreferences(controller.get()).isNightModeEnabled());
        // Here the default is forced to night, so a day screen shows that the stored off setting
        // is applied.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        assertFalse(night(start(MainActivity.class, intent(MainActivity.class))));
    }

    /** Job 12: share through a chooser, rate in the store app or else on the web, email through a chooser. */
    @Test
    public void shareRateEmail() {
        SettingsActivity settings = start(SettingsActivity.class, intent(SettingsActivity.class));
        settings.findViewById(R.id.share).performClick();
        // Share and email go through a chooser, so the real intent sits in the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=elbevex.englishvocabulary.toefl"));

        settings.findViewById(R.id.rate).performClick();
        // With activity checks off, as Robolectric has them by default, startActivity does not
        // throw, so the market: URI is started.
        assertEquals("market://details?id=elbevex.englishvocabulary.toefl", shadowOf(settings).getNextStartedActivity().getDataString());

        String web = "http://play.google.com/store/apps/details?id=elbevex.englishvocabulary.toefl";
        // Registering only a browser for the web URI and turning checks on leaves the market: URI
        // unresolved, so the rate handler falls back to the web listing.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(settings.getApplication()).checkActivities(true);
        settings.findViewById(R.id.rate).performClick();
        assertEquals(web, shadowOf(settings).getNextStartedActivity().getDataString());
        // Checks go off again so the email chooser can start although nothing is registered for
        // it.
        shadowOf(settings.getApplication()).checkActivities(false);

        settings.findViewById(R.id.email).performClick();
        Intent email = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
    }
}
