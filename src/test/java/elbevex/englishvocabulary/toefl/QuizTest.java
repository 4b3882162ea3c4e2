/*
 * Robolectric tests of a lesson quiz, started as the lesson list starts it: with the word table,
 * the lesson table, a title, the lesson id and the lesson's current score. The option helper finds
 * buttons by comparing their text with the activity's correctOption, so the tests never need to
 * know which of the four slots holds the answer.
 */
package elbevex.englishvocabulary.toefl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import elbevex.englishvocabulary.toefl.activity.QuizActivity;
import elbevex.englishvocabulary.toefl.activity.StudyThisWordsActivity;

public class QuizTest extends AppTest {

    private QuizActivity startQuiz(String level, int lesson, int score) {
        return start(QuizActivity.class, intent(QuizActivity.class, "table", "words_" + level,
                "table_lesson", "words_" + level + "_lesson", "lesson", "Lesson " + lesson)
                .putExtra("id", lesson).putExtra("score", score));
    }

    /** The option showing the answer when right is true, else one that does not. */
    private static TextView option(QuizActivity quiz, boolean right) {
        for (TextView option : new TextView[]{quiz.option1TV, quiz.option2TV, quiz.option3TV, quiz.option4TV}) {
            // Case is ignored, so an option that matches the answer in other case still counts as
            // right.
            if (option.getText().toString().equalsIgnoreCase(quiz.correctOption) == right) {
                return option;
            }
        }
        throw new AssertionError("no such option");
    }

    /** Job 10: meaning and four options; first-try right scores, wrong then right does not; next; finish saves. */
    @Test
    public void quizScoresAndSaves() {
        QuizActivity quiz = startQuiz("a1", 1, 0);
        assertEquals("Lesson 1", text(quiz, R.id.search_bar));
        assertEquals("1 of 20", text(quiz, R.id.progress_bar_range));
        assertEquals(query("SELECT meaning FROM words_a1 WHERE id = 1"), text(quiz, R.id.question_tv));
        assertEquals(query("SELECT word FROM words_a1 WHERE id = 1"), option(quiz, true).getText().toString());

        // A right first pick raises quizScore from 0 to 1 and sets the score line to "Your Score :
        // 1 / 20".
        option(quiz, true).performClick();
        assertEquals(1, quiz.quizScore);
        assertEquals(View.VISIBLE, quiz.right.getVisibility());
        assertEquals("Your Score : 1 / 20", text(quiz, R.id.score));

        quiz.findViewById(R.id.next).performClick();
        assertEquals("2 of 20", text(quiz, R.id.progress_bar_range));
        assertEquals(query("SELECT meaning FROM words_a1 WHERE id = 2"), text(quiz, R.id.question_tv));
        // Wrong then right on question 2 must leave the score at 1: only a first-try answer
        // scores.
        option(quiz, false).performClick();
        assertEquals(View.VISIBLE, quiz.wrong.getVisibility());
        option(quiz, true).performClick();
        assertEquals(1, quiz.quizScore);

        // Finishing stores 1 for lesson 1 in words_a1_lesson over the starting 0, and a fresh
        // lesson list then shows "1 of 20 words".
        quiz.finishBtn.performClick();
        assertTrue(quiz.isFinishing());
        assertEquals("1", query("SELECT meaningquizscore FROM words_a1_lesson WHERE id = 1"));

        StudyThisWordsActivity lessons = start(StudyThisWordsActivity.class, intent(StudyThisWordsActivity.class,
                "wordlistcat", "words_a1_lesson", "wordlisttable", "words_a1", "level", "Level A1"));
        View row = lessons.listView.getAdapter().getView(0, null, lessons.listView);
        assertEquals("1 of 20 words", ((TextView) row.findViewById(R.id.score_tv)).getText().toString());
    }

    /** A run that ends below the score it started from keeps the stored score. */
    @Test
    public void lowerScoreIsNotSaved() {
        query("UPDATE words_a2_lesson SET meaningquizscore = 5 WHERE id = 2");
        // Starting from 5 with one right answer gives 1, below 5, so leaving by back must keep the
        // stored 5.
        QuizActivity quiz = startQuiz("a2", 2, 5);
        option(quiz, true).performClick();
        quiz.onBackPressed();
        assertEquals("5", query("SELECT meaningquizscore FROM words_a2_lesson WHERE id = 2"));
    }
}
