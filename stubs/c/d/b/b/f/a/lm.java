// Stand-in for the ads SDK's request converter: a the shared one; a(context, request) gives the request to load.
package c.d.b.b.f.a;

import android.content.Context;

public class lm {
    public static final lm a = new lm();

    public up a(Context context, up request) {
        return request;
    }
}
