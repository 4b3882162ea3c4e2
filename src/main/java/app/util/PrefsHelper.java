package app.util;

import android.content.SharedPreferences;

/**
 * Small writes to the app's preferences.
 */
public class PrefsHelper {

    /**
     * Stores value under key and applies it at once.
     */
    public static void putInt(SharedPreferences preferences, String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
