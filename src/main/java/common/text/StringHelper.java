/*
 * Two shorthands: joining two strings with +, and a StringBuilder that starts with the given text.
 */
package common.text;

/**
 * String building shorthands.
 */
public final class StringHelper {
    public static String concat(String a, String b) {
        return a + b;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
