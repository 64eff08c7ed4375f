/*
 * Creates one AdManager with the application context when the process starts, keeps it in a public
 * field and calls loadAd() on it before any activity is created.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app.android;

import android.app.Application;
import android.content.Context;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.utils.AdManager;

public final class RussianKeyboard_Keyboard_App extends Application {
    public AdManager adManager;
    public void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        AdManager adManager = new AdManager(applicationContext);
        this.adManager = adManager;
        adManager.loadAd();
    }
}
