// Stand-in for the ads SDK's native ad loader-builder task: d builds the loader builder.
package c.d.b.b.f.a;

import android.content.Context;

public class en {
    public en(hn client, Context context, String unitId, q10 adapters) {
    }

    public ao d(Context context, boolean remote) {
        return new ao();
    }
}
