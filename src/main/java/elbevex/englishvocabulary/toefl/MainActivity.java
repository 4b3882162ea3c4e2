/*
 * Drives the home screen: it applies the stored night mode, binds the level buttons, shows a
 * random word with the date and asks Google Play whether an app update exists. Every level button
 * shares one click handler, onClick, which picks the target screen and table names from the view
 * id and passes them as intent extras. loadRandomWord picks one of six level tables and pulls a
 * random row through the shared WordDao. It stores the row's id, text and table in fields, and the
 * random word's own click listener later sends these on to the details screen. It writes into
 * views found in onCreate, so it can only run after they are bound, and it runs again on every
 * resume.
 */
package elbevex.englishvocabulary.toefl;

import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import app.vocab.core.UpdateDialogCancelListener;
import app.vocab.core.UpdateDialogConfirmListener;
import app.database.WordDao;
import app.model.SettingsPreferences;
import app.model.Word;

import com.google.android.material.snackbar.Snackbar;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.text.SimpleDateFormat;
import java.util.Date;

import elbevex.englishvocabulary.toefl.activity.FavoriteActivity;
import elbevex.englishvocabulary.toefl.activity.SettingsActivity;
import elbevex.englishvocabulary.toefl.activity.StudyThisWordsActivity;
import elbevex.englishvocabulary.toefl.activity.ToeflWordListActivity;
import elbevex.englishvocabulary.toefl.activity.WordListDetailsActivity;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Time in milliseconds of the last back press; it is 0 until the first one, so the first press
     * never exits.
     */
    public long backPressedTime;


    public Toolbar toolbar;

    /**
     * Study, list and favorite views for the six levels, all bound in onCreate.
     */
    public TextView levelA1StudyTv;

    public TextView levelA2StudyTv;

    public TextView levelB1StudyTv;

    public TextView levelB2StudyTv;

    public TextView levelC1StudyTv;

    public TextView levelC2StudyTv;

    public ImageView levelA1ListBtn;

    public ImageView levelA2ListBtn;

    public ImageView levelB1ListBtn;

    public ImageView levelB2ListBtn;

    public ImageView levelC1ListBtn;

    public ImageView levelC2ListBtn;

    public ImageView levelA1FavBtn;

    public ImageView levelA2FavBtn;
    public ImageView levelB1FavBtn;

    public ImageView levelB2FavBtn;
    public ImageView levelC1FavBtn;

    public ImageView levelC2FavBtn;
    /**
     * Date, random word, definition and part-of-speech views, all written by loadRandomWord.
     */
    public TextView currentDateTv;
    public TextView randomWordTv;

    public TextView randomWordLevelTv;
    public TextView randomWordDefinitionTv;

    public WordDao wordDao;
    public Word randomWord;
    /**
     * randomWordId, randomWordText and randomWordTable are filled by loadRandomWord and read by
     * the random word click listener, so they describe the last word loaded.
     */
    public int randomWordId;
    public String randomWordText;
    public String randomWordLevel;
    public String randomWordTable;
    public SettingsPreferences settingsPreferences;
    /**
     * Level number from 1 to 6 chosen by loadRandomWord.
     */
    public int randomLevel;
    public ImageView settingButton;


    /**
     * Exits only on a second back press within 2000 ms of the previous one; otherwise it shows a
     * reminder. Example: a press at 10,000 ms, then one at 11,500 ms, gives 12,000 > 11,500, so
     * the second press exits; a gap of 2,500 ms shows the reminder again.
     */
    @Override

    public void onBackPressed() {
        try {
            if (backPressedTime + 2000 > System.currentTimeMillis()) {
                super.onBackPressed();
            } else {
                // The snackbar text is empty. Its content is a custom layout inflated below and
                // added at index 0, with padding removed and a transparent background so only that
                // layout shows.
                Snackbar snackbar = Snackbar
                        .make(findViewById(android.R.id.content),
                                "",
                                Snackbar.LENGTH_SHORT);
                View sbView;
                LayoutInflater inflater = getLayoutInflater();
                sbView = inflater.inflate(R.layout.custom_toast_snackbar_exit, null);
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                snackbarLayout.setPadding(0, 0, 0, 0);
                snackbarLayout.addView(sbView, 0);
                snackbarLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                snackbar.show();
            }
        } catch (Exception e) {
            // If building the custom snackbar throws, a plain toast with the exit string is shown
            // instead.
            Toast.makeText(this, getResources().getString(R.string.exit), Toast.LENGTH_SHORT).show();
        }
        // Updated after either branch, so each press starts a new 2000 ms window.
        backPressedTime = System.currentTimeMillis();
    }

    /**
     * Creates the dialog first so both text views' listeners can be given the same dialog instance
     * along with the activity, then attaches the inflated layout and shows it.
     */
    public static void showUpdateDialog(MainActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog d = builder.create();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.update_alert_dialog, null);
        TextView cancel_tv = (TextView) layout.findViewById(R.id.cancel_tv);
        TextView update_tv = (TextView) layout.findViewById(R.id.update_tv);
        cancel_tv.setOnClickListener(new UpdateDialogCancelListener(activity, d));
        update_tv.setOnClickListener(new UpdateDialogConfirmListener(activity, d));
        d.setView(layout);
        d.show();
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        // The night mode is read and applied before super.onCreate and before the layout is
        // inflated.
        settingsPreferences = new SettingsPreferences(this);

        if (settingsPreferences.isNightModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        levelA1StudyTv = (TextView) findViewById(R.id.Level_a1_study_tv);
        levelA2StudyTv = (TextView) findViewById(R.id.Level_a2_study_tv);
        levelB1StudyTv = (TextView) findViewById(R.id.Level_b1_study_tv);
        levelB2StudyTv = (TextView) findViewById(R.id.Level_b2_study_tv);
        levelC1StudyTv = (TextView) findViewById(R.id.Level_c1_study_tv);
        levelC2StudyTv = (TextView) findViewById(R.id.Level_c2_study_tv);
        levelA1ListBtn = (ImageView) findViewById(R.id.Level_a1_list_btn);
        levelA2ListBtn = (ImageView) findViewById(R.id.Level_a2_list_btn);
        levelB1ListBtn = (ImageView) findViewById(R.id.Level_b1_list_btn);
        levelB2ListBtn = (ImageView) findViewById(R.id.Level_b2_list_btn);
        levelC1ListBtn = (ImageView) findViewById(R.id.Level_c1_list_btn);
        levelC2ListBtn = (ImageView) findViewById(R.id.Level_c2_list_btn);
        levelA1FavBtn = (ImageView) findViewById(R.id.Level_a1_fav_btn);
        levelA2FavBtn = (ImageView) findViewById(R.id.Level_a2_fav_btn);
        levelB1FavBtn = (ImageView) findViewById(R.id.Level_b1_list_fav_btn);
        levelB2FavBtn = (ImageView) findViewById(R.id.Level_b2_list_fav_btn);
        levelC1FavBtn = (ImageView) findViewById(R.id.Level_c1_list_fav_btn);
        levelC2FavBtn = (ImageView) findViewById(R.id.Level_c2_list_fav_btn);
        currentDateTv = (TextView) findViewById(R.id.tvCurrentDate);
        randomWordTv = (TextView) findViewById(R.id.tvRandomWord);
        randomWordDefinitionTv = (TextView) findViewById(R.id.tvRandomWordDefinition);
        randomWordLevelTv = (TextView) findViewById(R.id.tvRandomWordLevel);
        settingButton = (ImageView) findViewById(R.id.setting);

        // All eighteen level views route to this activity's onClick, which tells them apart by id.
        levelA1StudyTv.setOnClickListener(this);
        levelA2StudyTv.setOnClickListener(this);
        levelB1StudyTv.setOnClickListener(this);
        levelB2StudyTv.setOnClickListener(this);
        levelC1StudyTv.setOnClickListener(this);
        levelC2StudyTv.setOnClickListener(this);
        levelA1ListBtn.setOnClickListener(this);
        levelA2ListBtn.setOnClickListener(this);
        levelB1ListBtn.setOnClickListener(this);
        levelB2ListBtn.setOnClickListener(this);
        levelC1ListBtn.setOnClickListener(this);
        levelC2ListBtn.setOnClickListener(this);
        levelA1FavBtn.setOnClickListener(this);
        levelA2FavBtn.setOnClickListener(this);
        levelB1FavBtn.setOnClickListener(this);
        levelB2FavBtn.setOnClickListener(this);
        levelC1FavBtn.setOnClickListener(this);
        levelC2FavBtn.setOnClickListener(this);
        setSupportActionBar(toolbar);

        // Needs the views bound above, since it writes the date and the word into them.
        loadRandomWord();
        // Sends the id, text and table of the last loaded word, so the details screen opens the
        // same row that is shown.
        randomWordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, WordListDetailsActivity.class);
                i.putExtra("id", randomWordId);
                i.putExtra("word", randomWordText);
                i.putExtra("table", randomWordTable);
                startActivity(i);
            }
        });
        // Opens the settings screen with no extras.
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(i);
            }


        });

        // The update check runs only on API level 21 (Lollipop) and up; any exception while
        // starting it is printed and the screen carries on.
        AppUpdateManager manager = AppUpdateManagerFactory.create(this);
        {
            try {
                int currentapiVersion = Build.VERSION.SDK_INT;
                if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                    Task<AppUpdateInfo> task = manager.getAppUpdateInfo();
                    OnSuccessListener<AppUpdateInfo> listener = new OnSuccessListener<AppUpdateInfo>() {

                        @Override
                        public void onSuccess(AppUpdateInfo updateInfo) {
                            int code = updateInfo.updateAvailability();
                            // The dialog opens only when an update is available; any other value
                            // does nothing.
                            if (code == UpdateAvailability.UPDATE_AVAILABLE) try {
                                showUpdateDialog(MainActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };

                    // The listener runs on the main thread, since it builds and shows a dialog.
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public final void loadRandomWord() {


        // Day, month and four-digit year with leading zeros, in the device's default locale and
        // time zone.
        String currentDateTimeString = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        currentDateTv.setText(currentDateTimeString);

        // Math.random() is in [0, 1), so random * 6 + 1 is in [1, 7) and its floor is 1 to 6.
        // Example: 0.42 gives 2.52 + 1 = 3.52, floor 3, which selects words_b1 and level B1.
        double random = Math.random();
        double valueMax = 6;
        double valueMin = 1;
        double randomValue = (random * valueMax) + valueMin;
        randomLevel = (int) Math.floor(randomValue);
        Log.e("Mainactivity", "randomDataMethod: " + randomLevel);

        // Each level number maps to a table name and a label; since randomLevel is always 1 to 6,
        // one branch always sets them.
        int i = randomLevel;
        if (i == 1) {
            randomWordTable = "words_a1";
            randomWordLevel = "A1";
        } else if (i == 2) {
            randomWordTable = "words_a2";
            randomWordLevel = "A2";
        } else if (i == 3) {
            randomWordTable = "words_b1";
            randomWordLevel = "B1";
        } else if (i == 4) {
            randomWordTable = "words_b2";
            randomWordLevel = "B2";
        } else if (i == 5) {
            randomWordTable = "words_c1";
            randomWordLevel = "C1";
        } else if (i == 6) {
            randomWordTable = "words_c2";
            randomWordLevel = "C2";
        }

        // getInstance reuses the shared DAO; open is called on every load so that database is set
        // before the raw query below.
        wordDao = WordDao.getInstance(this);
        wordDao.open();
        {

            Word word;
            // Ordering by random() with limit 1 picks one row at random from the chosen table.
            String selectQry = "SELECT id, word, part_of_speech, meaning from " + randomWordTable + " ORDER BY random() limit 1";
            Cursor cursor = wordDao.database.rawQuery(selectQry, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                // The four-argument constructor puts the word text in wordText, which the text
                // views and the click extras read.
                word = new Word(

                        cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("word")),
                        cursor.getString(cursor.getColumnIndexOrThrow("meaning")),
                        cursor.getString(cursor.getColumnIndexOrThrow("part_of_speech"))
                );
            } else {
                word = null;
            }
            cursor.close();
            // randomWord keeps the whole row; the id and text are copied into fields for the click
            // listener.
            randomWord = word;
            randomWordId = word.id;
            randomWordText = word.wordText;
            // Each view is updated only when its value is non-null, so a missing value leaves the
            // previous text in place.
            if (word.wordText != null) {
                randomWordTv.setText(word.wordText);
            }
            if (word.meaning != null) {
                randomWordDefinitionTv.setText(word.meaning);
            }
            if (word.partOfSpeech != null) {
                // Shows the part of speech followed by the level label, for example noun (B1).
                randomWordLevelTv.setText(word.partOfSpeech + " (" + randomWordLevel + ")");
            }
        }
    }


    /**
     * Maps each list, favorite and study view id to its screen and table extras; any other id
     * returns without starting anything.
     */
    @Override
    public void onClick(View view) {
        Intent myIntent;
        // List buttons open ToeflWordListActivity with the level's word table under wordlistcat.
        if (view.getId() == R.id.Level_a1_list_btn) {
            myIntent = new Intent(this, ToeflWordListActivity.class);
            myIntent.putExtra("wordlistcat", "words_a1");
        } else if (view.getId() == R.id.Level_a2_list_btn) {
            myIntent = new Intent(this, ToeflWordListActivity.class);
            myIntent.putExtra("wordlistcat", "words_a2");
        } else if (view.getId() == R.id.Level_b1_list_btn) {
            myIntent = new Intent(this, ToeflWordListActivity.class);
            myIntent.putExtra("wordlistcat", "words_b1");
        } else if (view.getId() == R.id.Level_b2_list_btn) {
            myIntent = new Intent(this, ToeflWordListActivity.class);
            myIntent.putExtra("wordlistcat", "words_b2");
        } else if (view.getId() == R.id.Level_c1_list_btn) {
            myIntent = new Intent(this, ToeflWordListActivity.class);
            myIntent.putExtra("wordlistcat", "words_c1");
        } else if (view.getId() == R.id.Level_c2_list_btn) {
            myIntent = new Intent(this, ToeflWordListActivity.class);
            myIntent.putExtra("wordlistcat", "words_c2");

        } else if (view.getId() == R.id.Level_a1_fav_btn) {
            // Favorite buttons open FavoriteActivity with the same key and the same table names.
            myIntent = new Intent(this, FavoriteActivity.class);
            myIntent.putExtra("wordlistcat", "words_a1");
        } else if (view.getId() == R.id.Level_a2_fav_btn) {
            myIntent = new Intent(this, FavoriteActivity.class);
            myIntent.putExtra("wordlistcat", "words_a2");
        } else if (view.getId() == R.id.Level_b1_list_fav_btn) {
            myIntent = new Intent(this, FavoriteActivity.class);
            myIntent.putExtra("wordlistcat", "words_b1");
        } else if (view.getId() == R.id.Level_b2_list_fav_btn) {
            myIntent = new Intent(this, FavoriteActivity.class);
            myIntent.putExtra("wordlistcat", "words_b2");
        } else if (view.getId() == R.id.Level_c1_list_fav_btn) {
            myIntent = new Intent(this, FavoriteActivity.class);
            myIntent.putExtra("wordlistcat", "words_c1");
        } else if (view.getId() == R.id.Level_c2_list_fav_btn) {
            myIntent = new Intent(this, FavoriteActivity.class);
            myIntent.putExtra("wordlistcat", "words_c2");

        } else if (view.getId() == R.id.Level_a1_study_tv) {
            // Study buttons pass the lesson table under wordlistcat, the word table under
            // wordlisttable and the level's display string under level.
            myIntent = new Intent(this, StudyThisWordsActivity.class);
            myIntent.putExtra("wordlistcat", "words_a1_lesson");
            myIntent.putExtra("level", getResources().getString(R.string.Level_a1));
            myIntent.putExtra("wordlisttable", "words_a1");
        } else if (view.getId() == R.id.Level_a2_study_tv) {
            myIntent = new Intent(this, StudyThisWordsActivity.class);
            myIntent.putExtra("wordlistcat", "words_a2_lesson");
            myIntent.putExtra("level", getResources().getString(R.string.Level_a2));
            myIntent.putExtra("wordlisttable", "words_a2");

        } else if (view.getId() == R.id.Level_b1_study_tv) {
            myIntent = new Intent(this, StudyThisWordsActivity.class);
            myIntent.putExtra("wordlistcat", "words_b1_lesson");
            myIntent.putExtra("level", getResources().getString(R.string.Level_b1));
            myIntent.putExtra("wordlisttable", "words_b1");

        } else if (view.getId() == R.id.Level_b2_study_tv) {
            myIntent = new Intent(this, StudyThisWordsActivity.class);
            myIntent.putExtra("wordlistcat", "words_b2_lesson");
            myIntent.putExtra("level", getResources().getString(R.string.Level_b2));
            myIntent.putExtra("wordlisttable", "words_b2");

        } else if (view.getId() == R.id.Level_c1_study_tv) {
            myIntent = new Intent(this, StudyThisWordsActivity.class);
            myIntent.putExtra("wordlistcat", "words_c1_lesson");
            myIntent.putExtra("level", getResources().getString(R.string.Level_c1));
            myIntent.putExtra("wordlisttable", "words_c1");

        } else if (view.getId() == R.id.Level_c2_study_tv) {
            myIntent = new Intent(this, StudyThisWordsActivity.class);
            myIntent.putExtra("wordlistcat", "words_c2_lesson");
            myIntent.putExtra("level", getResources().getString(R.string.Level_C2));
            myIntent.putExtra("wordlisttable", "words_c2");

        } else {
            // Leaves without calling startActivity, since no intent was built.
            return;
        }
        startActivity(myIntent);
    }

    /**
     * Loads a new random word each time the screen comes back; on first start this runs right
     * after onCreate, which has already loaded one.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadRandomWord();
    }


    /**
     * Takes a View so it fits the click handler signature; it reloads the random word and the
     * date.
     */
    public void refreshRandomWord(View view) {
        loadRandomWord();
    }
}
