// Stand-in for the shrunk Kotlin Intrinsics (f.i.c.f): e checks a non-null parameter, i joins two strings.
package f.i.c;

import kotlin.jvm.internal.Intrinsics;

public class f {
    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static String i(String a, Object b) {
        return Intrinsics.stringPlus(a, b);
    }
}
