/*
 * Robolectric tests of the lesson list and of a lesson's flashcards, run with the AppTest helpers
 * against the real database. lessonList seeds one lesson score and the stored lesson position in
 * the shared preferences file named "filename". It then checks each row's text, bar and highlight,
 * and the intents its two buttons start. flashcards pages through a lesson's words and uses one
 * card's favourite icons and its speaker.
 */
package elbevex.englishvocabulary.toefl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.vocab.ui.FlashcardPagerAdapter;
import elbevex.englishvocabulary.toefl.activity.QuizActivity;
import elbevex.englishvocabulary.toefl.activity.StudyThisLessonActivity;
import elbevex.englishvocabulary.toefl.activity.StudyThisWordsActivity;

public class LessonsTest extends AppTest {

    /**
     * Opens the lesson list with the extras the home screen sends: the lesson table, its word
     * table and a title; the title stays "Level B1" whatever level is passed.
     */
    private StudyThisWordsActivity startLessons(String level) {
        return start(StudyThisWordsActivity.class, intent(StudyThisWordsActivity.class,
                "wordlistcat", "words_" + level + "_lesson", "wordlisttable", "words_" + level, "level", "Level B1"));
    }

    /** Job 8: lesson rows with their score and bar, the stored lesson marked; Study and Quiz store it and open. */
    @Test
    public void lessonList() {
        // Lesson 2 gets a quiz score of 7, which its row must show as "7 of 20 words" with its bar
        // at 7.
        query("UPDATE words_b1_lesson SET meaningquizscore = 7 WHERE id = 2");
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("filename", 0);
        // commit writes synchronously, so the activity reads position 2 when it starts, and that
        // marks the second row as the stored lesson.
        prefs.edit().putInt("setisLisPhase3ListPos", 2).commit();
        StudyThisWordsActivity lessons = startLessons("b1");
        assertEquals("Level B1", text(lessons, R.id.search_bar));

        View first = lessons.listView.getAdapter().getView(0, null, lessons.listView);
        View second = lessons.listView.getAdapter().getView(1, null, lessons.listView);
        assertEquals("Lesson 2", ((TextView) second.findViewById(R.id.lesson_title_tv)).getText().toString());
        assertEquals("7 of 20 words", ((TextView) second.findViewById(R.id.score_tv)).getText().toString());
        assertEquals(7, ((ProgressBar) second.findViewById(R.id.progress_bar)).getProgress());
        // The stored lesson's row uses the topics background, while row 1, which is not stored,
        // keeps the card background.
        assertEquals(lessons.getColor(R.color.topics_background), background(second));
        assertEquals(lessons.getColor(R.color.cardbackground), background(first));

        // Study on lesson 1 stores position 1 and opens that lesson's flashcards with its title
        // and the word table.
        first.findViewById(R.id.study_this_lesson).performClick();
        assertEquals(1, prefs.getInt("setisLisPhase3ListPos", 0));
        Intent study = shadowOf(lessons).getNextStartedActivity();
        assertEquals(StudyThisLessonActivity.class.getName(), study.getComponent().getClassName());
        assertEquals(1, study.getIntExtra("id", 0));
        assertEquals("Lesson 1", study.getStringExtra("lesson"));
        assertEquals("words_b1", study.getStringExtra("table"));

        // Quiz on lesson 2 stores position 2 and passes the lesson's current score of 7 along with
        // both tables.
        second.findViewById(R.id.start_quiz).performClick();
        assertEquals(2, prefs.getInt("setisLisPhase3ListPos", 0));
        Intent quiz = shadowOf(lessons).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(2, quiz.getIntExtra("id", 0));
        assertEquals(7, quiz.getIntExtra("score", 0));
        assertEquals("words_b1", quiz.getStringExtra("table"));
        assertEquals("words_b1_lesson", quiz.getStringExtra("table_lesson"));
    }

    /**
     * Reads the colour of a row's linear_layout background; the cast fails unless that background
     * is a plain ColorDrawable.
     */
    private static int background(View row) {
        return ((ColorDrawable) row.findViewById(R.id.linear_layout).getBackground()).getColor();
    }

    /** Job 9: the lesson's words as pages with "N of 20"; a card's favourite icons and speaker. */
    @Test
    public void flashcards() {
        // The id extra is added as an int, since intent() only adds string extras.
        StudyThisLessonActivity lesson = start(StudyThisLessonActivity.class, intent(StudyThisLessonActivity.class,
                "lesson", "Lesson 2", "table", "words_c1").putExtra("id", 2));
        FlashcardPagerAdapter cards = lesson.adapter;
        assertEquals(20, cards.getCount());
        assertEquals("1 of 20", text(lesson, R.id.score_range_bar));
        // Moving to page index 4 must update the one-based counter to "5 of 20".
        lesson.pager.setCurrentItem(4);
        assertEquals("5 of 20", text(lesson, R.id.score_range_bar));

        // The test takes page index 4 of lesson 2 to be row 25. Its card is found by its word text
        // among the pager's children, which hold only the pages the pager keeps built.
        String word = query("SELECT word FROM words_c1 WHERE id = 25");
        View card = null;
        for (int i = 0; i < lesson.pager.getChildCount(); i++) {
            TextView shown = lesson.pager.getChildAt(i).findViewById(R.id.word_tv);
            card = word.equals(shown.getText().toString()) ? lesson.pager.getChildAt(i) : card;
        }
        assertEquals(query("SELECT example_1 FROM words_c1 WHERE id = 25"),
                ((TextView) card.findViewById(R.id.example_1)).getText().toString());
        // The assert expects row 25 to have no fourth example, so that view must be hidden.
        assertEquals(View.GONE, card.findViewById(R.id.example_4).getVisibility());
        View add = card.findViewById(R.id.word_favourite_iv), remove = card.findViewById(R.id.word_favourite_remove);
        assertEquals(View.GONE, remove.getVisibility());

        add.performClick();
        assertNotEquals("0", query("SELECT fav FROM words_c1 WHERE id = 25"));
        assertEquals(View.GONE, add.getVisibility());
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        assertEquals("0", query("SELECT fav FROM words_c1 WHERE id = 25"));
        assertEquals(View.VISIBLE, add.getVisibility());

        // speak fakes the engine's ready callback and returns the last text spoken, which must be
        // this card's word.
        card.findViewById(R.id.word_listen_icon).performClick();
        assertEquals(word, speak(cards.tts));
    }
}
