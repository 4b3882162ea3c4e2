/*
 * Shows the words of one lesson level together with their progress, scrolled to and highlighting a
 * position saved in SettingsPreferences. onCreate reads the "wordlistcat", "wordlisttable" and
 * "level" extras, opens WordDao, loads the rows with getLessonProgress and hands them to a
 * LessonListAdapter. onResume runs after onCreate and again each time the screen comes back to the
 * front. It reloads both the rows and the saved position, so progress changed on another screen
 * shows up. The category string chooses one of six preference keys for the position.
 */
package elbevex.englishvocabulary.toefl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.database.WordDao;
import app.model.SettingsPreferences;
import app.model.Word;
import app.vocab.ui.LessonListAdapter;

import java.util.ArrayList;

import elbevex.englishvocabulary.toefl.R;

public class StudyThisWordsActivity extends AppCompatActivity {

    /**
     * These three fields are static, so they belong to the class rather than to this activity, and
     * each new launch overwrites them.
     */
    public static String wordListTable;
    public static String wordListCategory;
    public SettingsPreferences preferences;
    public static int currentPosition;
    public ArrayList<Word> wordList;
    public ListView listView;
    public WordDao database;
    public LessonListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Night mode is set before super.onCreate so the activity is first drawn with the chosen
        // theme.
        preferences = new SettingsPreferences(this);
        if (preferences.isNightModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else { AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_this);
        Intent intent = getIntent();
        // The "wordlistcat" extra must be present: it names the lesson for getLessonProgress and
        // selects the preference key, and a null value would make the equals calls below throw.
        wordListCategory = intent.getStringExtra("wordlistcat");
        wordListTable = intent.getStringExtra("wordlisttable");
        String word = intent.getStringExtra("level");

        ImageView backBtn = findViewById(R.id.back_arrow);
        TextView toolbarTv = findViewById(R.id.search_bar);
        toolbarTv.setText(word);
        // Restore the saved list position for this lesson level
        if (wordListCategory.equals("words_a1_lesson")) {
            // getInt returns 0 when nothing was saved for the key. A category outside the six
            // listed leaves currentPosition at whatever the static field already held, which may
            // come from an earlier lesson.
            currentPosition = preferences.preferences.getInt("setisLisPhase1ListPos", 0);
        } else if (wordListCategory.equals("words_a2_lesson")) {
            currentPosition = preferences.preferences.getInt("setisLisPhase2ListPos", 0);
        } else if (wordListCategory.equals("words_b1_lesson")) {
            currentPosition = preferences.preferences.getInt("setisLisPhase3ListPos", 0);
        } else if (wordListCategory.equals("words_b2_lesson")) {
            currentPosition = preferences.preferences.getInt("setisLisPhase4ListPos", 0);
        } else if (wordListCategory.equals("words_c1_lesson")) {
            currentPosition = preferences.preferences.getInt("setisLisPhase5ListPos", 0);
        } else if (wordListCategory.equals("words_c2_lesson")) {
            currentPosition = preferences.preferences.getInt("setisLisPhase6ListPos", 0);
        }

        listView = findViewById(R.id.listView);
        database = WordDao.getInstance(this);
        database.open();
        wordList = database.getLessonProgress(wordListCategory);
        adapter = new LessonListAdapter(this, wordList);
        listView.setAdapter(adapter);

        // Worked example: a saved position of 5 scrolls so row 3 is at the top and sets
        // selectedPosition to 4 for the adapter; with nothing saved the values are -2 and -1.
        // Exceptions here are printed and the list still shows.
        try {
            listView.setSelection(currentPosition -2);
            LessonListAdapter.selectedPosition = currentPosition -1;
            adapter.notifyDataSetChanged();
        } catch (Exception e) { e.printStackTrace(); }

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        wordList = database.getLessonProgress(wordListCategory);
        adapter = new LessonListAdapter(this, wordList);
        listView.setAdapter(adapter);

        try {
            if (wordListCategory.equals("words_a1_lesson")) {
                currentPosition = preferences.preferences.getInt("setisLisPhase1ListPos", 0);
            } else if (wordListCategory.equals("words_a2_lesson")) {
                currentPosition = preferences.preferences.getInt("setisLisPhase2ListPos", 0);
            } else if (wordListCategory.equals("words_b1_lesson")) {
                currentPosition = preferences.preferences.getInt("setisLisPhase3ListPos", 0);
            } else if (wordListCategory.equals("words_b2_lesson")) {
                currentPosition = preferences.preferences.getInt("setisLisPhase4ListPos", 0);
            } else if (wordListCategory.equals("words_c1_lesson")) {
                currentPosition = preferences.preferences.getInt("setisLisPhase5ListPos", 0);
            } else if (wordListCategory.equals("words_c2_lesson")) {
                currentPosition = preferences.preferences.getInt("setisLisPhase6ListPos", 0);
            }
            listView.setSelection(currentPosition -2);
            LessonListAdapter.selectedPosition = currentPosition -1;
            adapter.notifyDataSetChanged();
            // notifyAll may only be called while holding the adapter's monitor, hence the
            // synchronized block; without it the call throws IllegalMonitorStateException. It
            // wakes any thread waiting on the adapter.
            synchronized (adapter) { adapter.notifyAll(); }
        } catch (Exception e) { e.printStackTrace(); }
    }
}
