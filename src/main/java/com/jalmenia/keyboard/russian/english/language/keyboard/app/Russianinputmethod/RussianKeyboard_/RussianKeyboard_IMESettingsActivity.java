/*
 * Shows a preference screen built from the ime_settings resource, whose values are saved in the
 * default shared preferences that the keyboard reads.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;

public class RussianKeyboard_IMESettingsActivity extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.ime_settings);
    }
}
