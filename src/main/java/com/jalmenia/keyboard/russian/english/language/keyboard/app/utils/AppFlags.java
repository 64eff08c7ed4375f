package com.jalmenia.keyboard.russian.english.language.keyboard.app.utils;

import android.content.Context;
import android.util.Log;

/**
 * selectionMode makes the text panel's cursor keys grow the selection. logEvent() records a screen event
 * (id, name) in the log.
 */
public class AppFlags {
    public static boolean selectionMode;

    public void logEvent(Context context, String id, String name) {
        Log.i("AppFlags", context.getClass().getSimpleName() + ": " + id + " " + name);
    }
}
