/*
 * Lists every word of the table named by the "wordlistcat" extra and narrows the list as the user
 * types. onCreate reads id, part of speech, word and meaning for all rows into allWords and shows
 * them through a WordListViewAdapter. Each change to the search field takes one of two paths: a
 * prefix query into filteredWords, or a return to allWords when the field is empty. In both cases
 * a new adapter replaces the old one on the ListView. The clear button empties the field, which
 * triggers that same text-change path.
 */
package elbevex.englishvocabulary.toefl.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.database.WordDao;
import app.model.SettingsPreferences;
import app.model.Word;
import app.vocab.ui.WordListViewAdapter;

import java.util.ArrayList;

import elbevex.englishvocabulary.toefl.R;

public class ToeflWordListActivity extends AppCompatActivity {

    /**
     * Static, so the category is shared at class level and replaced by each launch; the search
     * query also reads it.
     */
    public static String wordListCategory;

    public ListView listView;

    public SettingsPreferences preferences;
    public EditText searchEditText;

    public ImageView backButton;
    public ImageView clearButton;

    public ArrayList<Word> allWords, filteredWords;
    public WordListViewAdapter adapter;
    public WordDao database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        preferences = new SettingsPreferences(this);
        if (preferences.isNightModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else { AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toefl_word_list);
        Intent intent = getIntent();
        wordListCategory = intent.getStringExtra("wordlistcat");

        listView = findViewById(R.id.listViewSearch);
        searchEditText = findViewById(R.id.etSearch);

        database = WordDao.getInstance(this);
        database.open();

        ArrayList<Word> list = new ArrayList<>();
        // The table name comes straight from the extra and must name a table with id,
        // part_of_speech, word and meaning columns. Columns are looked up by name, so the Word
        // constructor's argument order (id, word, meaning, part of speech) need not match the
        // SELECT order.
        Cursor cursor = database.database.rawQuery("SELECT id, part_of_speech, word, meaning FROM " + wordListCategory, null);
        if (cursor != null) {
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body never runs and the list stays empty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                String partOfSpeech = cursor.getString(cursor.getColumnIndexOrThrow("part_of_speech"));
                String meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
                list.add(new Word(id, word, meaning, partOfSpeech));
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            list = null;
        }
        allWords = list;
        adapter = new WordListViewAdapter(this, allWords);
        listView.setAdapter(adapter);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including deletions, so the list follows the field's current
                // content.
                String searchText = s.toString();
                if (!searchText.isEmpty()) {
                    // Example: typing "ab" binds "ab%", which matches words starting with ab such
                    // as abandon but not cab; SQLite's LIKE ignores ASCII case, and a % or _ typed
                    // by the user acts as a wildcard.
                    ArrayList<Word> list = new ArrayList<>();
                    // The search text is bound as an argument so quotes in it cannot break the query
                    Cursor cursor = database.database.rawQuery(
                            "SELECT id, part_of_speech, word, meaning FROM " + wordListCategory + " WHERE word LIKE ?",
                            new String[]{searchText + "%"});
                    if (cursor != null) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                            String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                            String partOfSpeech = cursor.getString(cursor.getColumnIndexOrThrow("part_of_speech"));
                            String meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
                            list.add(new Word(id, word, meaning, partOfSpeech));
                            cursor.moveToNext();
                        }
                        cursor.close();
                    } else {
                        list = null;
                    }
                    filteredWords = list;
                    adapter = new WordListViewAdapter(ToeflWordListActivity.this, filteredWords);
                } else {
                    // An empty field shows the already loaded allWords without querying the
                    // database again.
                    adapter = new WordListViewAdapter(ToeflWordListActivity.this, allWords);
                }

                listView.setAdapter(adapter); }

            @Override
            public void afterTextChanged(Editable s){ }
        });

        backButton = findViewById(R.id.ibBackFromSearch);
        clearButton = findViewById(R.id.clear_text);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires onTextChanged, which restores the full list.
                searchEditText.setText("");
            }
        });
    }
}
