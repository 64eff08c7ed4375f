// Stand-in for the shrunk AndroidX ResourcesCompat (b.i.c.b.h_2): c gives the font with a resource id.
package b.i.c.b;

import android.content.Context;
import android.graphics.Typeface;

public class h_2 {
    public static Typeface c(Context context, int id) {
        return context.getResources().getFont(id);
    }
}
