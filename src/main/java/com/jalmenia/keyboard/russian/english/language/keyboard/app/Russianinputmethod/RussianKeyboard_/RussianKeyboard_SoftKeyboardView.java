package com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.inputmethod.EditorInfo;

import app.keyboard.KeyboardStyleable;
import app.keyboard.input.FontUtils;
import app.keyboard.input.InputController;
import app.keyboard.input.KeyboardView;

/**
 * The keyboard view of the input method, wearing the theme, font, key text size and colour and the
 * background the user chose.
 */
public class RussianKeyboard_SoftKeyboardView extends KeyboardView {
    public RussianKeyboard_SoftKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Wears the stored settings for a new field. */
    public void setup(Context context, EditorInfo info) {
        applyThemeSettings(context, RussianKeyboard_LatinIME.themeIndex, InputController.themeStyle,
                RussianKeyboard_LatinIME.keyColor, RussianKeyboard_LatinIME.keyFont, RussianKeyboard_LatinIME.keyStyle);
    }

    /** Style colours, then the user's key text colour (empty: the style's), font index and text size in sp. */
    public void applyThemeSettings(Context context, int themeId, int themeStyle, String keyColor, int keyFont, int keyStyle) {
        TypedArray a = context.obtainStyledAttributes(themeStyle, KeyboardStyleable.KeyboardBaseView);
        applyStyle(a);
        a.recycle();
        if (!keyColor.isEmpty()) keyTextColor = modifierTextColor = Color.parseColor(keyColor);
        typeface = FontUtils.getTypeface(context, keyFont);
        keyTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, keyStyle, getResources().getDisplayMetrics());
        applyTheme(context, themeId);
    }

    /** The theme's background, or the stored picture or chosen background when one is on. */
    public void applyTheme(Context context, int themeId) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Drawable background = context.getDrawable(FontUtils.themeBackgrounds[themeId]);
        if (prefs.getBoolean("keyboard_background_imageb", false)) {
            boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            Drawable picture = Drawable.createFromPath(prefs.getString(landscape ? "background_landscape" : "background_portrait", ""));
            if (picture != null) background = picture;
        } else if (prefs.getBoolean("keyboard_theme_other", false)) {
            Drawable chosen = FontUtils.getBackground(context, prefs.getInt("keyboard_background", 0));
            if (chosen != null) background = chosen;
        }
        setBackground(background);
        invalidateAllKeys();
    }
}
