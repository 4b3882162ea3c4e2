/*
 * Shows the details of one word and lets the user mark it as a favourite or hear it spoken.
 * onCreate reads the "id", "word" and "table" extras and loads that row from WordDao's database
 * into currentWord. It fills the part of speech, meaning and nine example views, and hides the
 * views whose column is null. The two favourite icons swap on each tap while WordDao.setFavorite
 * or clearFavorite updates the row and a custom snackbar confirms the change. The listen icon
 * hands the word to SpeakWordClickListener, which keeps its engine in the tts field that onDestroy
 * shuts down.
 */
package elbevex.englishvocabulary.toefl.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.snackbar.Snackbar;

import app.database.WordDao;
import app.model.SettingsPreferences;
import app.model.Word;

import elbevex.englishvocabulary.toefl.R;

public class WordListDetailsActivity extends AppCompatActivity {

    public TextView partsOfSpeechView, meaningView,
            example1View, example2View, example3View, example4View,
            example5View, example6View, example7View, example8View, example9View;

    /**
     * Written by SpeakWordClickListener on each tap and read by TtsInitListener when the engine is
     * ready; at most one engine is kept, as a new tap shuts the previous one first.
     */
    public TextToSpeech tts;
    public WordDao database;

    public Word currentWord = null;
    public ImageView listenIcon;
    public ImageView favouriteIcon, favouriteRemoveIcon;
    public SettingsPreferences preferences;
    /**
     * Holds the last value of the "loadFavId" counter handed to setFavorite.
     */
    public int favId;

    public int wordId;
    public String word;
    public String table;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        preferences = new SettingsPreferences(this);
        if (preferences.isNightModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else { AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_list_details);

        Intent intent = getIntent();
        // The id defaults to 0 and the row is only queried for an id above 0; the code below reads
        // currentWord's fields directly, so the extra must be the positive id of a row in the
        // named table.
        wordId = intent.getIntExtra("id", 0);
        word = intent.getStringExtra("word");
        table = intent.getStringExtra("table");

        database = WordDao.getInstance(this);
        database.open();

        TextView wordView = findViewById(R.id.word_tv);
        partsOfSpeechView = findViewById(R.id.parts_of_speech);
        meaningView = findViewById(R.id.meaning);
        example1View = findViewById(R.id.example_1);
        example2View = findViewById(R.id.example_2);
        example3View = findViewById(R.id.example_3);
        example4View = findViewById(R.id.example_4);
        example5View = findViewById(R.id.example_5);
        example6View = findViewById(R.id.example_6);
        example7View = findViewById(R.id.example_7);
        example8View = findViewById(R.id.example_8);
        example9View = findViewById(R.id.example_9);
        listenIcon = findViewById(R.id.word_listen_icon);
        favouriteIcon = findViewById(R.id.word_favourite_iv);
        favouriteRemoveIcon = findViewById(R.id.word_favourite_remove);

        Word selectedWord = null;
        if (wordId > 0) {
            // SELECT * fetches every column and each is read by name; getColumnIndexOrThrow throws
            // IllegalArgumentException if the table lacks fav or any of the example_1 to example_9
            // columns.
            Cursor cursor = database.database.rawQuery("SELECT * FROM " + table + " WHERE id=" + wordId, null);
            // With no matching row selectedWord stays null.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                int fav = cursor.getInt(cursor.getColumnIndexOrThrow("fav"));
                String wordText = cursor.getString(cursor.getColumnIndexOrThrow("word"));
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
                selectedWord = new Word(id, fav, wordText, partOfSpeech, meaning, example1, example2, example3,
                        example4, example5, example6, example7, example8, example9);
            }
            cursor.close();
        }
        currentWord = selectedWord;
        // The heading uses the "word" extra, while the snackbars and speech below use the word
        // text read from the row.
        wordView.setText(word);

        // Each optional field follows the same rule: a null value sets its view GONE so it takes
        // no space, and any non-null value, even an empty string, makes it VISIBLE with that text.
        if (currentWord.partOfSpeech != null) {
            partsOfSpeechView.setVisibility(View.VISIBLE);
            partsOfSpeechView.setText(currentWord.partOfSpeech);
        } else { partsOfSpeechView.setVisibility(View.GONE); }
        if (currentWord.meaning != null) {
            meaningView.setVisibility(View.VISIBLE);
            meaningView.setText(currentWord.meaning);
        } else {
            meaningView.setVisibility(View.GONE);
        }
        if (currentWord.example1 != null) {
            example1View.setVisibility(View.VISIBLE);
            example1View.setText(currentWord.example1);
        } else {
            example1View.setVisibility(View.GONE);
        }
        if (currentWord.example2 != null) {
            example2View.setVisibility(View.VISIBLE);
            example2View.setText(currentWord.example2);
        } else {
            example2View.setVisibility(View.GONE);
        }
        if (currentWord.example3 != null) {
            example3View.setVisibility(View.VISIBLE);
            example3View.setText(currentWord.example3);
        } else {
            example3View.setVisibility(View.GONE);
        }
        if (currentWord.example4 != null) {
            example4View.setVisibility(View.VISIBLE);
            example4View.setText(currentWord.example4);
        } else {
            example4View.setVisibility(View.GONE);
        }
        if (currentWord.example5 != null) {
            example5View.setVisibility(View.VISIBLE);
            example5View.setText(currentWord.example5);
        } else {
            example5View.setVisibility(View.GONE);
        }
        if (currentWord.example6 != null) {
            example6View.setVisibility(View.VISIBLE);
            example6View.setText(currentWord.example6);
        } else {
            example6View.setVisibility(View.GONE);
        }
        if (currentWord.example7 != null) {
            example7View.setVisibility(View.VISIBLE);
            example7View.setText(currentWord.example7);
        } else {
            example7View.setVisibility(View.GONE);
        }
        if (currentWord.example8 != null) {
            example8View.setVisibility(View.VISIBLE);
            example8View.setText(currentWord.example8);
        } else {
            example8View.setVisibility(View.GONE);
        }
        if (currentWord.example9 != null) {
            example9View.setVisibility(View.VISIBLE);
            example9View.setText(currentWord.example9);
        } else {
            example9View.setVisibility(View.GONE);
        }

        ImageView shownIcon;
        // A fav of 0 shows the add icon and any other value shows the remove icon; exactly one of
        // the two is visible, and both click handlers keep that by swapping them.
        if (currentWord.fav == 0) {
            favouriteRemoveIcon.setVisibility(View.GONE);
            shownIcon = favouriteIcon;
        } else {
            favouriteIcon.setVisibility(View.GONE);
            shownIcon = favouriteRemoveIcon;
        }
        shownIcon.setVisibility(View.VISIBLE);

        favouriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "loadFavId" counter is read, increased by one and stored with apply, which
                // updates the in-memory preferences at once and writes to disk in the background.
                // The first favourite ever gets 1, the next 2, and so on. The new value goes to
                // setFavorite with the table and row id.
                favId = preferences.preferences.getInt("loadFavId", 0);
                favId++;
                preferences.preferences.edit().putInt("loadFavId", favId).apply();
                database.setFavorite(table, favId, currentWord.id);
                // Only the icons change here; currentWord.fav keeps the value loaded in onCreate.
                favouriteIcon.setVisibility(View.GONE);
                favouriteRemoveIcon.setVisibility(View.VISIBLE);

                // The snackbar gets empty text because its content comes from the inflated
                // custom_toast_snackbar_exit layout added below.
                Snackbar snackbar = Snackbar.make(favouriteRemoveIcon,
                        "", Snackbar.LENGTH_SHORT);

                LayoutInflater inflater = getLayoutInflater();
                View customToast = inflater.inflate(R.layout.custom_toast_snackbar_exit, null);
                TextView text = customToast.findViewById(R.id.text_view);
                text.setText(currentWord.word + " " + getResources().getString(R.string.favorite_added));

                // Padding on the snackbar's layout is set to 0 and the custom view is inserted at
                // index 0, ahead of the snackbar's own content.
                FrameLayout snackView = (Snackbar.SnackbarLayout) snackbar.getView();
                snackView.setPadding(0, 0, 0, 0);
                snackView.addView(customToast, 0);
                snackbar.show();
            } });

        favouriteRemoveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearFavorite takes no counter value and the "loadFavId" counter is left as it
                // is, so a word favourited again later gets a new, higher value.
                database.clearFavorite(table, currentWord.id);
                favouriteRemoveIcon.setVisibility(View.GONE);
                favouriteIcon.setVisibility(View.VISIBLE);

                Snackbar snackbar = Snackbar.make(favouriteRemoveIcon,
                        "", Snackbar.LENGTH_SHORT);

                LayoutInflater inflater = getLayoutInflater();
                View customToast = inflater.inflate(R.layout.custom_toast_snackbar_exit, null);
                TextView text = customToast.findViewById(R.id.text_view);
                text.setText(currentWord.word + " " + getResources().getString(R.string.favorite_removed));

                FrameLayout snackView = (Snackbar.SnackbarLayout) snackbar.getView();
                snackView.setPadding(0, 0, 0, 0);
                snackView.addView(customToast, 0);
                snackbar.show();
            }
        });

        // Speech uses the word read from the row, not the "word" extra.
        String s = currentWord.word;
        listenIcon.setOnClickListener(new SpeakWordClickListener(this, s));

        ImageView backButton = findViewById(R.id.details__back_arrow);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Shuts down the engine created by the last tap, if any, so it releases its resources once
        // the screen is gone.
        if (tts != null) tts.shutdown();
        super.onDestroy();
    }
}
