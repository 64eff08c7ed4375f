// Stand-in for the shrunk AndroidX PreferenceManager (b.r.a_2): a gives the default shared preferences.
package b.r;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class a_2 {
    public static SharedPreferences a(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
