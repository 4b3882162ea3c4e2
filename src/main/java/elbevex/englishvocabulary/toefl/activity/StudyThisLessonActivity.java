/*
 * Shows the words of one sublevel of a lesson table as swipeable flashcards. onCreate applies the
 * stored night mode, opens the shared WordDao, reads every row of the sublevel into a full Word,
 * and hands the list to a FlashcardPagerAdapter on a ViewPager. A page listener keeps a position
 * label in step with the selected card. onDestroy shuts down the adapter's tts object when there
 * is one.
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
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.database.WordDao;
import app.model.Word;
import app.vocab.ui.FlashcardPagerAdapter;

import java.util.ArrayList;

import elbevex.englishvocabulary.toefl.R;

public class StudyThisLessonActivity extends AppCompatActivity
{
    /**
     * Public and static, so the table of the most recently created instance stays readable through
     * the class.
     */
    public static String currentTableName;
    public WordDao database;
    public ViewPager pager;
    public FlashcardPagerAdapter adapter;
    public ArrayList<Word> words;
    /**
     * One-based page number shown in the label, starting at 1 for the first card.
     */
    public int currentPosition = 1;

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
        setContentView(R.layout.activity_study_this_lesson);

        Intent intent = getIntent();

        // A missing "id" extra gives sublevel 0.
        int sublevel = intent.getIntExtra("id", 0);
        String lesson_name = intent.getStringExtra("lesson");

        currentTableName = intent.getStringExtra("table");
        Log.e("studythislesson", "table: "+currentTableName);
        database = WordDao.getInstance(this);
        database.open();

        pager = (ViewPager) findViewById(R.id.viewPager);
        // setPadding takes pixels, so each side gets 10 px.
        pager.setPadding(10,0,10,0);

        // words of this sublevel, read straight from the lesson table
        ArrayList<Word> list = new ArrayList<>();
        // Each row of the sublevel becomes a Word carrying its id, fav value, word, part of
        // speech, meaning and nine example sentences.
        String query = "SELECT * FROM " + currentTableName + " WHERE sublevel=" + sublevel;
        Cursor cursor = database.database.rawQuery(query, null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when a named column is
                // absent, so the table must have all fourteen columns read here.
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                int fav = cursor.getInt(cursor.getColumnIndexOrThrow("fav"));
                String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                String partOfSpeech = cursor.getString(cursor.getColumnIndexOrThrow("part_of_speech"));
                String meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
                String example1 = cursor.getString(cursor.getColumnIndexOrThrow("example_1"));
                String example2 = cursor.getString(cursor.getColumnIndexOrThrow("example_2"));
                String example3 = cursor.getString(cursor.getColumnIndexOrThrow("example_3"));
                String example4 = cursor.getString(cursor.getColumnIndexOrThrow("example_4"));
                String example5 = cursor.getString(cursor.getColumnIndexOrThrow("example_5"));
                String example6 = cursor.getString(cursor.getColumnIndexOrThrow("example_6"));
                String example7 = cursor.getString(cursor.getColumnIndexOrThrow("example_7"));
                String example8 = cursor.getString(cursor.getColumnIndexOrThrow("example_8"));
                String example9 = cursor.getString(cursor.getColumnIndexOrThrow("example_9"));
                list.add(new Word(id, fav, word, partOfSpeech, meaning, example1, example2, example3, example4,
                        example5, example6, example7, example8, example9));
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            // When rawQuery returns null, words is null and the adapter is built with null.
            list = null;
        }
        words = list;
        adapter = new FlashcardPagerAdapter(words, this);
        pager.setAdapter(adapter);

        ImageView backArrow = findViewById(R.id.back_arrow);
        TextView tv_LessonName = findViewById(R.id.search_bar);
        tv_LessonName.setText(lesson_name);
        final TextView scoreRangeBar = (TextView)findViewById(R.id.score_range_bar);
        // The total in the label is the fixed text "of 20", not the list size, so the first card
        // shows "1 of 20".
        scoreRangeBar.setText(currentPosition + " of 20");
        backArrow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int position) {

            }
            @Override
            public void onPageSelected(int position) {
                // Pager positions are zero-based, so position 4 becomes "5 of 20".
                currentPosition = position+1;
                scoreRangeBar.setText(currentPosition + " of 20");
            }
        };
        // register the page listener on the pager's listener list
        pager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected void onDestroy()
    {
        // tts is shut down only when the adapter holds one, and this happens before the activity's
        // own teardown in super.onDestroy.
        if (adapter.tts != null) adapter.tts.shutdown();
        super.onDestroy();
    }
}
