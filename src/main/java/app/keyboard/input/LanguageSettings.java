/*
 * Holds the keyboard's input languages, read from shared preferences as a comma-separated list of
 * codes such as en_US, and tracks which one is selected. loadLanguages must run before the
 * getters. It fills either the code and locale arrays or, when no list is configured, the
 * system-locale fallback that the getters return while the locale array is empty.
 */
package app.keyboard.input;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;

import common.text.StringHelper;

import java.util.Locale;

public class LanguageSettings {
    /**
     * Upper-cases only the first character, so "english" becomes "English"; an empty string comes
     * back unchanged.
     */
    public static String capitalize(String s) {
         if (s.length() == 0) return s;
         return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
    public String savedLanguages;
    public RussianKeyboard_LatinIME ime;
    public int selectedIndex = 0;
    public Locale[] locales;
    public Locale systemLocale;
    public Locale defaultLocale;
    public String[] languageCodes;
    public String currentLanguageName;

    public LanguageSettings(final RussianKeyboard_LatinIME rime) {
        ime = rime;

        locales = new Locale[0];
    }
    

    public String getCurrentLanguage() {
        if (locales.length == 0) return currentLanguageName;
        else return languageCodes[selectedIndex];
    }
    public Locale getCurrentLocale() {
        if (locales.length == 0) {
        	return systemLocale;
        } else {
            return locales[selectedIndex];
        }
    }
    /**
     * Returns true when the language list changed and false when it matches the one last loaded.
     */
    public boolean loadLanguages(SharedPreferences sp) {
        
        String lang = sp.getString("selected_languages", "ur_PK,en_US,");
        String currentInputLanguage = sp.getString("input_language", null);
        
        // No configured languages: fall back to the system locale.
        if (lang == null || lang.length() < 1) {
            systemLocale = ime.getResources().getConfiguration().locale;
            // Builds a code like en_US, or just en when the locale has no country.
            currentLanguageName = systemLocale.getLanguage() + (TextUtils.isEmpty(systemLocale.getCountry())?"":StringHelper.concat("_", systemLocale.getCountry()));
            if (locales.length == 0) return false;
            // Forgotten, so a list set back again counts as a change.
            savedLanguages = null;
            locales = new Locale[0];
            return true;
        }
        
        if (lang.equals(savedLanguages)) return false;
        
        languageCodes = lang.split(",");
        savedLanguages = lang;
        locales = new Locale[languageCodes.length];
        for (int i = 0; i < locales.length; i++) {
            String lc = languageCodes[i];
            // The first two characters become the language and characters 3 and 4 become the
            // country, so en_US gives en and US; a code of four or fewer characters gets no
            // country. The trailing comma in the default list adds no entry because split drops
            // trailing empty strings.
            locales[i] = new Locale(lc.substring(0, 2), lc.length() > 4? lc.substring(3, 5): "");
        }
        selectedIndex = 0;
        if (currentInputLanguage != null) {
            for (int i = 0; i < locales.length; i++) {
                if (languageCodes[i].equals(currentInputLanguage)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        return true;
    }
}
