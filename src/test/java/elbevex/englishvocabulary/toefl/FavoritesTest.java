/*
 * Robolectric test of the favourites screen over the real words_c1 table, using the AppTest
 * helpers. It marks three rows with distinct fav values, opens the screen, and checks the order,
 * the row content, the details intent, swipe removal and both clear-dialog buttons. The swipe
 * helper fakes a drag with raw touch events and then idles the main looper.
 */
package elbevex.englishvocabulary.toefl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import elbevex.englishvocabulary.toefl.activity.FavoriteActivity;
import elbevex.englishvocabulary.toefl.activity.WordListDetailsActivity;

public class FavoritesTest extends AppTest {

    /** Job 11: newest first; a row opens details; a swipe removes one; the clear dialog's Cancel and Clear. */
    @Test
    public void favorites() {
        // With fav values 5, 9 and 7, the expected order is id 8, then 30, then 3: highest fav
        // first.
        query("UPDATE words_c1 SET fav = 5 WHERE id = 3");
        query("UPDATE words_c1 SET fav = 9 WHERE id = 8");
        query("UPDATE words_c1 SET fav = 7 WHERE id = 30");
        FavoriteActivity favorites = start(FavoriteActivity.class, intent(FavoriteActivity.class, "wordlistcat", "words_c1"));
        assertEquals(3, favorites.words.size());
        assertEquals(8, favorites.words.get(0).id);
        assertEquals(3, favorites.words.get(2).id);
        assertEquals(query("SELECT meaning FROM words_c1 WHERE id = 8"), favorites.words.get(0).meaning);

        RecyclerView rv = favorites.rv;
        assertEquals(query("SELECT part_of_speech FROM words_c1 WHERE id = 8"),
                ((TextView) rv.getChildAt(0).findViewById(R.id.type_tv)).getText().toString());
        rv.getChildAt(0).findViewById(R.id.example_card_view).performClick();
        Intent details = shadowOf(favorites).getNextStartedActivity();
        assertEquals(WordListDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(8, details.getIntExtra("id", 0));
        assertEquals("words_c1", details.getStringExtra("table"));

        // Swiping row 0 (id 8) must set its fav to 0 in the table and drop it from both the list
        // and the adapter, leaving ids 30 and 3.
        swipe(rv, rv.getChildAt(0));
        assertEquals("0", query("SELECT fav FROM words_c1 WHERE id = 8"));
        assertEquals(2, favorites.words.size());
        assertEquals(2, rv.getAdapter().getItemCount());

        favorites.clear.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel_tv).performClick();
        assertFalse(dialog.isShowing());
        // Cancel must leave the rows alone: id 3 still holds the 5 set at the start.
        assertEquals("5", query("SELECT fav FROM words_c1 WHERE id = 3"));

        favorites.clear.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clear sets fav to 0 on the two rows still listed; since id 8 is already 0, no favourite
        // is left and the adapter is empty.
        dialog.findViewById(R.id.clear_tv).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("0", query("SELECT count(*) FROM words_c1 WHERE fav != 0"));
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    /** A finger drawn across the row from its left edge to past the list's right edge. */
    private static void swipe(RecyclerView rv, View row) {
        // Every event shares the down time t and the row's vertical centre y.
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        // Ten moves, 20 ms apart, each add a tenth of the width, reaching x = 1 + width; the up
        // event at 220 ms ends there.
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 1 + i * rv.getWidth() / 10f, y, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 1 + rv.getWidth(), y, 0));
        // Two seconds of looper time let whatever the swipe posted, such as its animation, run
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
