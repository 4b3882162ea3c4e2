/*
 * Runs a multiple-choice quiz over the words of one sublevel of a lesson table. Each question
 * shows one text with options built from random words of the table plus the stored answer.
 * onCreate reads the table, the sublevel and the prior best score from the intent, loads the rows
 * into parallel questions and answers lists, and shows the first question. Option taps go through
 * onClick, which clears earlier marks, compares the tapped text with correctOption and marks it
 * right or wrong; setNextBtn advances questionIndex and re-enables the options. The score is
 * written through WordDao.updateQuizScore when it is not below the saved score, whether the quiz
 * is left by finish, the back arrow or a back press.
 */
package elbevex.englishvocabulary.toefl.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import app.database.WordDao;
import app.model.Word;
import elbevex.englishvocabulary.toefl.R;

public class QuizActivity extends AppCompatActivity implements View.OnClickListener {


    public TextView questionTV, option1TV, option2TV, option3TV, option4TV, score, progressRange, finishBtn;
    public ImageView right, wrong;
    public ProgressBar progressBar;
    public ArrayList<Word> quizWords;
    public WordDao data;
    /**
     * The sublevel from the "id" extra. It selects rows in the query and is passed to
     * updateQuizScore.
     */
    public int level;
    /**
     * Zero-based index of the current question; questions and answers are read at this
     * same index.
     */
    public int questionIndex = 0;
    /**
     * The best score from before this run. The new score is written only when it is equal or
     * higher.
     */
    public int savedScore;
    public String lessonTable;
    /**
     * table is queried for the questions and the random options, while lessonTable is only handed
     * to updateQuizScore.
     */
    public String table;
    public String correctOption;
    /**
     * Filled once in onCreate, one entry per row in cursor order.
     */
    public ArrayList<String> questions = new ArrayList<>();
    public ArrayList<String> answers = new ArrayList<>();
    /**
     * Counts taps on options for the current question. setNextBtn resets it to 0 when the quiz
     * moves on.
     */
    public int optionTaps = 0;
    public int quizScore = 0;
    /**
     * Reused for every question: showQuestions clears it, refills it and shuffles it.
     */
    public ArrayList<String> options = new ArrayList<>();
    public ArrayList<Word> words;

    @Override
    public void onBackPressed()
    {
        // The <= means a tie also triggers the write, so a run that matches the best score is
        // still saved.
        if(savedScore<=quizScore) {
            data.updateQuizScore(lessonTable, quizScore, level);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        //night
        SharedPreferences preferences = getSharedPreferences("filename", Context.MODE_PRIVATE);
        if (preferences.getBoolean("night_mode", false))
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        else
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        data = WordDao.getInstance(this);
        data.open();

        TextView textView = (TextView) findViewById(R.id.search_bar);

        Intent intent = getIntent();
        // Missing extras give level 0 and savedScore 0, so any score, even 0, is saved on exit.
        level = intent.getIntExtra("id", 0);
        table = intent.getStringExtra("table");
        lessonTable = intent.getStringExtra("table_lesson");
        savedScore = intent.getIntExtra("score",0);
        String lessonName = intent.getStringExtra("lesson");
        textView.setText(lessonName);

        questionTV = (TextView) findViewById(R.id.question_tv);
        option1TV = (TextView) findViewById(R.id.answer_tv1);
        option2TV = (TextView) findViewById(R.id.answer_tv2);
        option3TV = (TextView) findViewById(R.id.answer_tv3);
        option4TV = (TextView) findViewById(R.id.answer_tv4);
        wrong = (ImageView) findViewById(R.id.warnign_img);
        right = (ImageView) findViewById(R.id.right_img);
        progressRange = (TextView) findViewById(R.id.progress_bar_range);
        score = (TextView) findViewById(R.id.score);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        finishBtn = (TextView) findViewById(R.id.finish);
        ImageView backArrow = (ImageView) findViewById(R.id.back_arrow);

        option1TV.setOnClickListener(this);
        option2TV.setOnClickListener(this);
        option3TV.setOnClickListener(this);
        option4TV.setOnClickListener(this);

        // questions of this sublevel, read straight from the lesson table
        ArrayList<Word> list = new ArrayList<>();
        // Every column is selected, but only word and meaning are read into each Word.
        String query = "SELECT * FROM " + table + " WHERE sublevel = " + level;
        Cursor cursor = data.database.rawQuery(query, null);
        if (cursor != null) {
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // never runs and list stays empty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                String meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
                list.add(new Word(word, meaning));
                cursor.moveToNext();
            }
            cursor.close();
        }
        quizWords = list;


        Log.e("quizactivity", "table: "+table);
        Log.e("quizactivity", "intValue: "+level);


        // Each Word contributes its lessonName as the question and its word as the answer, so both
        // lists grow to the same length.
        for (Word quizWord : quizWords) {

            try {


                questions.add(quizWord.lessonName);
                answers.add(quizWord.word);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        progressBar.setProgress(questionIndex);
        // Shows "1 of N" for the first question. With no rows it reads "1 of 0".
        progressRange.setText(String.valueOf(questionIndex +1) + " of " + questions.size());

        showQuestions();

       // Finish writes the score and then calls onBackPressed, which checks the same condition and
       // writes it again before the activity closes.
       finishBtn.setOnClickListener(new View.OnClickListener()
       {
           @Override
           public void onClick(View v)
           {
               if(savedScore<=quizScore) {
                   data.updateQuizScore(lessonTable, quizScore, level);
               }
               onBackPressed();
           }
       });

       backArrow.setOnClickListener(new View.OnClickListener()
       {
           @Override
           public void onClick(View v)
           {
               if(savedScore<=quizScore) {
                   data.updateQuizScore(lessonTable, quizScore, level);
               }
               onBackPressed();
           }
       });
    }

    /**
     * Re-enables all four options. Then, unless this is the last question, it clears the marks,
     * moves to the next index and updates the progress. For example, with 10 questions at index 8,
     * the index becomes 9, the bar max becomes 9 and the label reads "10 of 10"; at index 9 only
     * the re-enabling happens.
     */
    public void setNextBtn(View view) {
        option1TV.setClickable(true);
        option2TV.setClickable(true);
        option3TV.setClickable(true);
        option4TV.setClickable(true);

        if (questionIndex < questions.size() - 1) {
            resetOptionColors();
            questionIndex++;
            showQuestions();
            progressBar.setProgress(questionIndex);
            progressBar.setMax(questions.size() - 1);
            progressRange.setText(String.valueOf(questionIndex + 1) + " of " + questions.size());
            optionTaps = 0;
        }

    }


    /**
     * Puts the question and answer at questionIndex into place, builds the options from
     * getRandomWords plus the right answer, shuffles them and shows the first four entries.
     */
    public final void showQuestions() {

        try {
            questionTV.setText(questions.get(questionIndex));
            correctOption = answers.get(questionIndex);
            options.clear();
            // The four option views need at least three random words here. With fewer, options.get
            // throws, the exception is caught, and the views keep the previous question's texts.
            words = data.getRandomWords(table);
            for(int j=0;j<words.size();j++){
                options.add(words.get(j).lookupWord);
            }
            options.add(correctOption);

            Collections.shuffle(options, new Random());
            option1TV.setText(options.get(0));
            option2TV.setText(options.get(1));
            option3TV.setText(options.get(2));
            option4TV.setText(options.get(3));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * The four branches differ only in the view. Each counts the tap, clears earlier marks, and
     * compares the view's text with correctOption in lower case, so "Abate" matches "abate".
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.answer_tv1) {
            // Counted before checking, so the first tap on a question makes optionTaps 1.
            optionTaps++;
            resetOptionColors();
            if (option1TV.getText().toString().toLowerCase().equals(correctOption.toLowerCase())) {
                // A right tap locks every option, so further taps cannot change optionTaps or the
                // score. A wrong tap leaves the options clickable for another try.
                disableOptions();
                correctAns(option1TV);
            } else {
                wrongAns(option1TV);
            }

        } else if (v.getId() == R.id.answer_tv2) {
            optionTaps++;
            resetOptionColors();
            if (option2TV.getText().toString().toLowerCase().equals(correctOption.toLowerCase())) {
                disableOptions();
                correctAns(option2TV);
            } else {
                wrongAns(option2TV);
            }
        } else if (v.getId() == R.id.answer_tv3) {
            optionTaps++;
            resetOptionColors();

            if (option3TV.getText().toString().toLowerCase().equals(correctOption.toLowerCase())) {
                disableOptions();
                correctAns(option3TV);
            } else {
                wrongAns(option3TV);
            }
        } else if (v.getId() == R.id.answer_tv4) {
            optionTaps++;
            resetOptionColors();
            if (option4TV.getText().toString().toLowerCase().equals(correctOption.toLowerCase())) {
                disableOptions();
                correctAns(option4TV);
            } else {
                wrongAns(option4TV);
            }
        }
    }

    /**
     * Only setNextBtn makes the options clickable again.
     */
    public final void disableOptions() {
        option1TV.setClickable(false);
        option2TV.setClickable(false);
        option3TV.setClickable(false);
        option4TV.setClickable(false);
    }

    /**
     * Restores the neutral background and black text on all four options and hides both markers.
     * right is set to GONE and wrong to INVISIBLE, so only the wrong marker keeps its layout
     * space.
     */
    public final void resetOptionColors() {
        option1TV.setBackgroundResource(R.drawable.quiz_answer_bg);
        option2TV.setBackgroundResource(R.drawable.quiz_answer_bg);
        option3TV.setBackgroundResource(R.drawable.quiz_answer_bg);
        option4TV.setBackgroundResource(R.drawable.quiz_answer_bg);
        option1TV.setTextColor(getResources().getColor(R.color.black));
        option2TV.setTextColor(getResources().getColor(R.color.black));
        option3TV.setTextColor(getResources().getColor(R.color.black));
        option4TV.setTextColor(getResources().getColor(R.color.black));

        right.setVisibility(View.GONE);
        wrong.setVisibility(View.INVISIBLE);
    }

    public final void correctAns(TextView v) {
        v.setBackgroundResource(R.drawable.quiz_right_bg);
        v.setTextColor(getResources().getColor(R.color.text_color_white));
        right.setVisibility(View.VISIBLE);
        wrong.setVisibility(View.GONE);

        // Only a first-try right answer scores. After one wrong tap optionTaps is at least 2 and
        // the score stays unchanged.
        if (optionTaps < 2) {
            quizScore++;
            // For example, with 10 questions, a third first-try hit makes the label read "Your
            // Score : 3 / 10".
            score.setText("Your Score : " + quizScore + " / " + questions.size());
        }
    }

    /**
     * Uses the wrong background but keeps black text, whereas correctAns switches the text to
     * white.
     */
    public final void wrongAns(TextView v) {
        v.setBackgroundResource(R.drawable.quiz_wrong_bg);
        v.setTextColor(getResources().getColor(R.color.black));
        wrong.setVisibility(View.VISIBLE);
        right.setVisibility(View.GONE);
    }

}
