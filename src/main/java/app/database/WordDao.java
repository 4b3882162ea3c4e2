/*
 * Reads and writes word rows in the SQLite database through one shared WordDao. The helper is
 * built in the constructor, but database stays null until open() runs, so callers must call open()
 * before any query or update. Each reader builds its SQL by joining the given table name into the
 * text and runs rawQuery. It then walks the cursor from the first row to past the last, turns each
 * row into a Word through the constructor that matches the selected columns, and closes the
 * cursor. The update methods run their statements with execSQL and return nothing.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.Word;

import java.util.ArrayList;

public class WordDao {
    public SQLiteOpenHelper dbHelper;
    public SQLiteDatabase database;
    /**
     * Shared instance, created lazily by getInstance.
     */
    public static WordDao instance;

    /**
     * The first call creates the instance from its context; later calls return that same object
     * and ignore the context they pass.
     */
    public static WordDao getInstance(Context context) {
        if (instance == null) {
            instance = new WordDao(context);
        }
        return instance;
    }

    public WordDao(Context context) {
        dbHelper = new WordDatabaseHelper(context);
    }

    /**
     * Must run before any other method, since every query and update goes through database.
     * getWritableDatabase hands back the already opened database on repeat calls, so calling open
     * more than once reuses it.
     */
    public void open() {
        database = dbHelper.getWritableDatabase();
    }


    public ArrayList<Word> getRandomWords(String tableName) {
        ArrayList<Word> list = new ArrayList<>();
        // random() shuffles the rows and LIMIT 3 keeps at most three, so the list holds zero to
        // three words, each with only lookupWord set.
        String sql = "SELECT word FROM " + tableName + " order by random() LIMIT 3";
        Cursor cr = database.rawQuery(sql, null);
        if (cr != null) {
            cr.moveToFirst();
            while (!cr.isAfterLast()) {
                Word word = new Word(
                        cr.getString(cr.getColumnIndexOrThrow("word"))
                );
                list.add(word);
                cr.moveToNext();
            }
            cr.close();
        }
        return list;
    }
    public ArrayList<Word> getFavorites(String tableName) {
        ArrayList<Word> list = new ArrayList<>();
        // Keeps rows whose fav is not 0, ordered by fav from highest to lowest.
        String sql = "SELECT * FROM "+ tableName + " WHERE fav IS NOT 0 ORDER by fav DESC";
        Cursor cr = database.rawQuery(sql, null);
        if (cr != null) {
            cr.moveToFirst();
            while (!cr.isAfterLast()) {
                // The column order id, word, meaning, part_of_speech matches the four-argument
                // constructor, so the word text lands in wordText rather than word.
                Word word = new Word(
                        cr.getInt(cr.getColumnIndexOrThrow("id")),
                        cr.getString(cr.getColumnIndexOrThrow("word")),
                        cr.getString(cr.getColumnIndexOrThrow("meaning")),
                        cr.getString(cr.getColumnIndexOrThrow("part_of_speech"))
                );
                list.add(word);
                cr.moveToNext();
            }
            cr.close();
        } else {
            // The caller gets null, not an empty list, when no cursor comes back; a table with no
            // matching rows still gives an empty list.
            list = null;
        }
        return list;
    }

    public ArrayList<Word> getLessonProgress(String tableName) {
        ArrayList<Word> list = new ArrayList<>();
        // Reads every row of the table; each Word carries only id, meaningQuizScore and
        // lessonName.
        String sql = "SELECT * FROM " + tableName;
        Cursor cr = database.rawQuery(sql, null);
        if (cr != null) {
            cr.moveToFirst();
            while (!cr.isAfterLast()) {
                Word word = new Word(
                        cr.getInt(cr.getColumnIndexOrThrow("id")),
                        cr.getInt(cr.getColumnIndexOrThrow("meaningquizscore")),
                        cr.getString(cr.getColumnIndexOrThrow("lesson_name"))
                );
                list.add(word);
                cr.moveToNext();
            }
            cr.close();
        } else {
            list = null;
        }
        return list;
    }


    public ArrayList<Word> getLessonNames() {
        ArrayList<Word> list = new ArrayList<>();
        // The table is fixed here and LIMIT 1 keeps one row, so the list has at most one entry.
        String sql = "SELECT id, lesson_name FROM words_a1_lesson LIMIT 1";
        Cursor cr = database.rawQuery(sql, null);
        if (cr != null) {
            cr.moveToFirst();
            while (!cr.isAfterLast()) {
                Word word = new Word(
                        cr.getInt(cr.getColumnIndexOrThrow("id")),
                        cr.getString(cr.getColumnIndexOrThrow("lesson_name"))
                );
                list.add(word);
                cr.moveToNext();
            }
            cr.close();
        } else {
            list = null;
        }
        return list;
    }

    public void setFavorite(String tableName, int fav, long id) {
        // fav and id are written straight into the statement; the row whose id matches gets the
        // new fav, which getFavorites uses both to filter and to order.
        String strSQL = "UPDATE " + tableName + " set fav = " + fav + "  WHERE id = " + id;
        database.execSQL(strSQL);
    }
    public void updateQuizScore(String tableName, long score, long id) {
        // Stores the score in meaningquizscore, the column getLessonProgress reads back.
        String strSQL = "UPDATE "+ tableName + " set meaningquizscore = " + score + "  WHERE id = " + id;
        database.execSQL(strSQL);
    }

    public void clearFavorite(String tableName, long id) {
        // Resets fav to '0' for the one row whose id matches.
        String strSQL = "UPDATE "+ tableName + " set fav = '0' WHERE id = " + id;
        database.execSQL(strSQL);

    }
}
