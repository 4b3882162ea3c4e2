/*
 * Robolectric test of the app's launch: the splash activity is started as the launcher starts it,
 * and must create the database file and ask for the main screen by itself. That screen is then
 * started and checked against the database.
 */
package elbevex.englishvocabulary.toefl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;

import elbevex.englishvocabulary.toefl.activity.SplashActivity;

public class StartTest extends AppTest {

    /** Job 1: the launcher's SplashActivity opens the word database, then MainActivity. */
    @Test
    public void splashOpensDatabaseThenMainScreen() throws Exception {
        SplashActivity splash = start(SplashActivity.class, intent(SplashActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The loop polls every 50 ms, idling the main looper each time, for up to 20 s until the
        // splash has started an activity.
        long deadline = System.currentTimeMillis() + 20000;
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the splash started nothing", shadowOf(splash).peekNextStartedActivity());
        assertTrue(splash.getDatabasePath("toefldb.db").exists());

        // follow stops the splash and starts the activity it asked for, with the intent it built.
        MainActivity main = (MainActivity) follow(splash);
        assertTrue(splash.isFinishing());
        System.out.println("Main screen: " + main.currentDateTv.getText() + " | " + main.randomWordTv.getText()
                + " | " + main.randomWordDefinitionTv.getText() + " | " + main.randomWordLevelTv.getText());
        assertEquals(main.randomWordTv.getText().toString(),
                query("SELECT word FROM " + main.randomWordTable + " WHERE id = ?", String.valueOf(main.randomWordId)));
    }
}
