// Stand-in for the shrunk Kotlin text helpers (f.m.c_2): i trims the common indent.
package f.m;

import kotlin.text.StringsKt;

public class c_2 {
    public static String i(String text) {
        return StringsKt.trimIndent(text);
    }
}
