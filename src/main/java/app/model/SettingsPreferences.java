/*
 * Wraps a private SharedPreferences file and reports the night_mode flag, which reads false until
 * something stores it.
 */
package app.model;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPreferences {

   public SharedPreferences preferences;
    public SettingsPreferences(Context context) {
        preferences = context.getSharedPreferences("filename",Context.MODE_PRIVATE);
    }


    public boolean isNightModeEnabled() {
        return preferences.getBoolean("night_mode",false);

    }


}
