/*
 * Writes ints to the app's default shared preferences, the same store that
 * RussianKeyboard_LatinIME reads in loadSettings; getInstance builds a new wrapper on every call.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {
    public final SharedPreferences prefs;

    private AppPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }

    public void putInt(String key, int value) {
        // apply() updates the in-memory values at once and writes them to disk in the background.
        prefs.edit().putInt(key, value).apply();
    }
}
