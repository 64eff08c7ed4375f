// Stand-in for the ads SDK's client utility: argument check and error logging.
package c.d.b.b.a.v;

import android.util.Log;

import java.util.Objects;

public class a_2 {
    public static <T> T h(T value, String message) {
        return Objects.requireNonNull(value, message);
    }

    public static void x2(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void p2(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
