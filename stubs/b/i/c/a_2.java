// Stand-in for the shrunk AndroidX ContextCompat (b.i.c.a_2): a checks a permission.
package b.i.c;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
