/*
 * Robolectric tests of the word list and word details screens, opened with the extras the home
 * screen passes and checked against rows of the real database. They cover searching and clearing
 * the list, a card's content and its details intent, and example visibility. They also cover the
 * favourite add and remove icons with the stored fav value, speech, and a word that is already a
 * favourite on both details and flashcards.
 */
package elbevex.englishvocabulary.toefl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;

import app.model.Word;
import elbevex.englishvocabulary.toefl.activity.StudyThisLessonActivity;
import elbevex.englishvocabulary.toefl.activity.ToeflWordListActivity;
import elbevex.englishvocabulary.toefl.activity.WordListDetailsActivity;

public class WordScreensTest extends AppTest {

    /** Job 6: every word of the level; a typed prefix narrows the list, the clear icon restores it; a card opens details. */
    @Test
    public void wordListSearch() {
        ToeflWordListActivity list = start(ToeflWordListActivity.class,
                intent(ToeflWordListActivity.class, "wordlistcat", "words_b2"));
        // The list starts with every row of the table; count(*) comes back as text, hence the
        // string compare.
        assertEquals(query("SELECT count(*) FROM words_b2"), String.valueOf(list.listView.getAdapter().getCount()));

        // The prefix comes from row 5's word and is typed in upper case, so matching must ignore
        // case; the expected count uses SQLite LIKE, which ignores case for ASCII letters.
        String prefix = query("SELECT substr(word, 1, 2) FROM words_b2 WHERE id = 5");
        list.searchEditText.setText(prefix.toUpperCase());
        ListAdapter found = list.listView.getAdapter();
        assertEquals(query("SELECT count(*) FROM words_b2 WHERE word LIKE ?", prefix + "%"), String.valueOf(found.getCount()));
        for (int i = 0; i < found.getCount(); i++) {
            assertTrue(((Word) found.getItem(i)).wordText.startsWith(prefix));
        }

        list.clearButton.performClick();
        // Clearing must bring back the full list, which the test expects to hold 40 words.
        assertEquals(40, list.listView.getAdapter().getCount());

        // Adapter position 3 must hold id 4, so the list keeps the table's id order.
        assertEquals(query("SELECT meaning FROM words_b2 WHERE id = 4"), ((Word) list.listView.getAdapter().getItem(3)).meaning);
        View card = list.listView.getAdapter().getView(3, null, list.listView);
        assertEquals(query("SELECT part_of_speech FROM words_b2 WHERE id = 4"), ((TextView) card.findViewById(R.id.type_tv)).getText().toString());
        assertEquals(query("SELECT meaning FROM words_b2 WHERE id = 4"), ((TextView) card.findViewById(R.id.meaning)).getText().toString());
        card.findViewById(R.id.example_card_view).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(WordListDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(4, details.getIntExtra("id", 0));
        assertEquals(query("SELECT word FROM words_b2 WHERE id = 4"), details.getStringExtra("word"));
        assertEquals("words_b2", details.getStringExtra("table"));
    }

    /** Job 7: the word with its examples (NULL ones hidden); favourite add and remove; the speaker speaks it. */
    @Test
    public void wordDetails() {
        String word = query("SELECT word FROM words_a2 WHERE id = 1");
        WordListDetailsActivity details = start(WordListDetailsActivity.class,
                intent(WordListDetailsActivity.class, "word", word, "table", "words_a2").putExtra("id", 1));
        assertEquals(word, text(details, R.id.word_tv));
        assertEquals(query("SELECT part_of_speech FROM words_a2 WHERE id = 1"), text(details, R.id.parts_of_speech));
        assertEquals(query("SELECT meaning FROM words_a2 WHERE id = 1"), text(details, R.id.meaning));
        assertEquals(query("SELECT example_2 FROM words_a2 WHERE id = 1"), text(details, R.id.example_2));
        assertEquals(View.VISIBLE, details.example2View.getVisibility());
        assertEquals(View.GONE, details.example4View.getVisibility());
        assertEquals(View.GONE, details.favouriteRemoveIcon.getVisibility());

        // With loadFavId at 4, adding must store fav 5 and move the counter to 5, so each new
        // favourite gets the next number.
        details.preferences.preferences.edit().putInt("loadFavId", 4).commit();
        details.favouriteIcon.performClick();
        // The idle runs anything the click posted, such as the confirmation text, before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", query("SELECT fav FROM words_a2 WHERE id = 1"));
        assertEquals(5, details.preferences.preferences.getInt("loadFavId", 0));
        assertEquals(View.GONE, details.favouriteIcon.getVisibility());
        assertEquals(View.VISIBLE, details.favouriteRemoveIcon.getVisibility());
        assertEquals(word + " added to favourites", text(details, R.id.text_view));

        // Removing sets fav back to 0 and shows the add icon again.
        details.favouriteRemoveIcon.performClick();
        assertEquals("0", query("SELECT fav FROM words_a2 WHERE id = 1"));
        assertEquals(View.VISIBLE, details.favouriteIcon.getVisibility());

        // speak fakes the engine's ready callback; what it returns must be the word.
        details.listenIcon.performClick();
        assertEquals(word, speak(details.tts));
    }

    /** A word that is already a favourite opens with the remove icon, on its details and on its flashcard. */
    @Test
    public void favouriteOpensWithRemoveIcon() {
        // Any non-zero fav counts as a favourite; 3 is set before either screen opens.
        query("UPDATE words_a1 SET fav = 3 WHERE id = 1");
        WordListDetailsActivity details = start(WordListDetailsActivity.class,
                intent(WordListDetailsActivity.class, "word", "x", "table", "words_a1").putExtra("id", 1));
        assertEquals(View.GONE, details.favouriteIcon.getVisibility());
        assertEquals(View.VISIBLE, details.favouriteRemoveIcon.getVisibility());

        // Lesson 1 of words_a1 is expected to show row 1 on its first page, the pager's child 0.
        StudyThisLessonActivity lesson = start(StudyThisLessonActivity.class,
                intent(StudyThisLessonActivity.class, "table", "words_a1").putExtra("id", 1));
        View card = lesson.pager.getChildAt(0);
        assertEquals(View.GONE, card.findViewById(R.id.word_favourite_iv).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.word_favourite_remove).getVisibility());
    }
}
