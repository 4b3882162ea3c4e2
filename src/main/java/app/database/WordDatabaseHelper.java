/*
 * Opens the database file shipped in the app's assets through SQLiteAssetHelper at version 1, with
 * forced upgrade enabled.
 */
package app.database;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class WordDatabaseHelper extends SQLiteAssetHelper {
       public WordDatabaseHelper(Context context) {
        super(context, "toefldb.db", null, 1);
        setForcedUpgrade();
    }
}
