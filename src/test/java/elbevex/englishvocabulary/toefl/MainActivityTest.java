package elbevex.englishvocabulary.toefl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import elbevex.englishvocabulary.toefl.activity.FavoriteActivity;
import elbevex.englishvocabulary.toefl.activity.SettingsActivity;
import elbevex.englishvocabulary.toefl.activity.StudyThisWordsActivity;
import elbevex.englishvocabulary.toefl.activity.ToeflWordListActivity;
import elbevex.englishvocabulary.toefl.activity.WordListDetailsActivity;

/**
 * Robolectric tests of the home screen; each one starts MainActivity through AppTest and checks it
 * against the real database. They cover the random word and how refresh and resume redraw it, the
 * eighteen level controls found by resource name, and the settings icon. They also cover the
 * double back press and both buttons of the update dialog. Intents started are read back from the
 * activity's shadow instead of being launched.
 */
public class MainActivityTest extends AppTest {

    private MainActivity startMain() {
        return start(MainActivity.class, intent(MainActivity.class));
    }

    /**
     * Checks the shown word, meaning and level line against the row the activity says it drew; for
     * example, table words_b2 gives the level suffix "(B2)" through substring(6).
     */
    private static void assertShowsRowOfItsTable(MainActivity main) {
        String row = " FROM " + main.randomWordTable + " WHERE id = ?", id = String.valueOf(main.randomWordId);
        assertEquals(query("SELECT word" + row, id), main.randomWordTv.getText().toString());
        assertEquals(query("SELECT meaning" + row, id), main.randomWordDefinitionTv.getText().toString());
        assertEquals(query("SELECT part_of_speech" + row, id) + " (" + main.randomWordTable.substring(6).toUpperCase() + ")",
                main.randomWordLevelTv.getText().toString());
    }

    /** Job 2: today's date and a word of a level table; refresh and resume draw again; the word opens its details. */
    @Test
    public void wordOfTheMoment() {
        MainActivity main = startMain();
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), main.currentDateTv.getText().toString());
        assertShowsRowOfItsTable(main);

        // Blanking the word first shows that refresh, and the resume below, really redraw it,
        // since a redraw that landed on the same row would otherwise go unnoticed.
        main.randomWordTv.setText("");
        main.findViewById(R.id.refresh).performClick();
        assertShowsRowOfItsTable(main);

        main.randomWordTv.setText("");
        // Pausing and resuming runs onResume again, which must draw a word.
        controllerOf(main).pause().resume();
        assertShowsRowOfItsTable(main);

        main.randomWordTv.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(WordListDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(main.randomWordId, details.getIntExtra("id", 0));
        assertEquals(main.randomWordTv.getText().toString(), details.getStringExtra("word"));
        assertEquals(main.randomWordTable, details.getStringExtra("table"));
    }

    /** Job 3: the 18 level controls and the settings icon open their screens with their extras. */
    @Test
    public void homeNavigation() {
        MainActivity main = startMain();
        for (String level : new String[]{"a1", "a2", "b1", "b2", "c1", "c2"}) {
            // Favourite button ids differ by level: a1 and a2 end in _fav_btn, while the B and C
            // levels end in _list_fav_btn.
            String fav = level.startsWith("a") ? "_fav_btn" : "_list_fav_btn";
            Intent list = click(main, "Level_" + level + "_list_btn", ToeflWordListActivity.class);
            assertEquals("words_" + level, list.getStringExtra("wordlistcat"));
            Intent favorites = click(main, "Level_" + level + fav, FavoriteActivity.class);
            assertEquals("words_" + level, favorites.getStringExtra("wordlistcat"));
            // Study gets the lesson table, the word table and a title, such as "Level C2" for c2.
            Intent study = click(main, "Level_" + level + "_study_tv", StudyThisWordsActivity.class);
            assertEquals("words_" + level + "_lesson", study.getStringExtra("wordlistcat"));
            assertEquals("words_" + level, study.getStringExtra("wordlisttable"));
            assertEquals("Level " + level.toUpperCase(), study.getStringExtra("level"));
        }
        main.settingButton.performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static Intent click(MainActivity main, String idName, Class<?> expected) {
        main.findViewById(main.getResources().getIdentifier(idName, "id", main.getPackageName())).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // The id name is the assert message, so a failure shows which control opened the wrong
        // screen.
        assertEquals(idName, expected.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Job 4: the first back press shows the exit hint, a second one within 2 s leaves. */
    @Test
    public void backTwiceLeaves() {
        MainActivity main = startMain();
        main.onBackPressed();
        // Idling the main looper lets anything the first press posted run before the screen is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.exit), text(main, R.id.text_view));
        // The second press comes at once, well inside the 2 s window, so the activity must be
        // finishing.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Job 5: the update dialog; Cancel closes it, Update opens the store listing and closes it. */
    @Test
    public void updateDialog() {
        MainActivity main = startMain();
        // Idling first lets any update check run; with no Play Store present, no dialog may
        // appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no update is offered without a Play Store", null, ShadowDialog.getLatestDialog());

        // showUpdateDialog is called directly to get a dialog whose buttons can be pressed.
        MainActivity.showUpdateDialog(main);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel_tv).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        MainActivity.showUpdateDialog(main);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.update_tv).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // No ActivityNotFoundException is raised here, so the market: URI is started, not the web
        // fallback.
        assertEquals("market://details?id=elbevex.englishvocabulary.toefl", store.getDataString());
    }
}
