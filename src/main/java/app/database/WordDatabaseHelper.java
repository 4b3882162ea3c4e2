package app.database;

import android.content.Context;

/**
 * Opens the database file "toefldb.db" at version 1. WordDao holds it as an SQLiteOpenHelper.
 */
public class WordDatabaseHelper extends d.c.a.a {
       public WordDatabaseHelper(Context context) {
        super(context, "toefldb.db", null, 1);
        k = e;
    }
}
