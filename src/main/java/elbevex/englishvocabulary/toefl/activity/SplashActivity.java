/*
 * Shows a splash layout while a background thread opens the word database, calls getLessonNames
 * and closes the database, then starts MainActivity. onPause finishes the activity, so it leaves
 * the back stack once the next screen covers it.
 */
package elbevex.englishvocabulary.toefl.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.database.WordDao;
import elbevex.englishvocabulary.toefl.MainActivity;
import elbevex.englishvocabulary.toefl.R;

public class SplashActivity extends AppCompatActivity
{

    public WordDao myDatabase;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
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

        setContentView(R.layout.activity_splash);

                // prepare the database off the main thread, then open the main screen
                Thread t = new Thread() {
                    @Override
                    public void run() {
                        try {
                            myDatabase = WordDao.getInstance(SplashActivity.this);
                            myDatabase.open();
                            // The returned value is not used here.
                            myDatabase.getLessonNames();
                            SQLiteDatabase db = myDatabase.database;
                            if(db!=null) {
                                db.close();
                            }
                        } finally {
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    }
                };
                t.start();

    }

    /**
     * Any pause finishes this activity, including the one caused by starting MainActivity.
     */
    @Override
    public void onPause() {
        super.onPause();
        finish();
    }
}
