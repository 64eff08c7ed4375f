/*
 * Owns the inflated input view and its soft keyboard view, and rebuilds the keyboard when the mode
 * or the keyboard index changes. show builds a ThemedKeyboard from the layout table, applies shift
 * lock, the language switcher and editor options, records the new state in static fields and hands
 * the keyboard to the view; setShiftState updates only the shift. The statics record what is
 * shown, so a caller can compare it with what it wants.
 */
package app.keyboard.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_SoftKeyboardView;

/**
 * Holds the input view (toolbar, candidate strip and keyboard) and puts the keyboards on it.
 */
public class InputController {
    /**
     * Negative codes for keys that act rather than type; KeyboardView sends the two language codes
     * for a wide sideways slide.
     */
    public static final int CODE_SHIFT = -1, CODE_MODE_CHANGE = -2, CODE_DELETE = -5, CODE_LANGUAGE = -177,
            CODE_LANGUAGE_NO_POPUP = -176, CODE_LANGUAGE_PREVIOUS = -178;
    /** Keyboard index to layout: Russian, English, symbols, shifted symbols. */
    public static final int[] LAYOUTS = {R.xml.kbd_qwerty_5rows, R.xml.kbd_qwerty, R.xml.kbd_symbols, R.xml.kbd_symbols_shift};
    /** The shown keyboard: editor mode id, shift state, keyboard index. */
    public static int layoutMode, layoutState, layoutVariant;
    public static Context themeContext, appContext;
    public static int themeId, themeStyle = R.style.KeyboardBaseView;
    public static EditorInfo appInfo;

    public final RussianKeyboard_LatinIME ime;
    public final View keyboardLayout, inputView;
    public final RussianKeyboard_SoftKeyboardView keyboardView;
    public ThemedKeyboard keyboard;

    public InputController(RussianKeyboard_LatinIME ime) {
        this.ime = ime;
        // One inflated view serves as both fields, inflated with no parent.
        keyboardLayout = inputView = LayoutInflater.from(ime).inflate(R.layout.input_view, null, false);
        keyboardView = keyboardLayout.findViewById(R.id.keyboard);
        // Key events from the keyboard view go straight to the ime, and the view calls back here
        // to switch keyboards.
        keyboardView.listener = ime;
        keyboardView.controller = this;
    }

    public void show(int mode, int variant, int state) {
        // variant indexes LAYOUTS, so it must be 0 to 3; every call builds a new keyboard.
        keyboard = new ThemedKeyboard(ime, LAYOUTS[variant], mode, themeStyle);
        // Only the letter layouts, indices 0 and 1, get shift lock.
        if (variant < 2) keyboard.enableShiftLock();
        keyboard.setLanguageSwitcher(ime.languageSettings, state != 0, keyboard.spaceKey.height, keyboard.verticalGap, 0);
        // appInfo must be set before the first call.
        keyboard.setImeOptions(ime.getResources(), mode, appInfo.imeOptions);
        layoutMode = mode;
        layoutVariant = variant;
        keyboardView.setKeyboard(keyboard);
        setShiftState(state);
    }

    /**
     * 0 is unshifted, 1 shifted and 2 shift-locked; any other value acts as unshifted but is still
     * recorded.
     */
    public void setShiftState(int state) {
        if (state == 2) keyboard.setShiftLocked(true);
        else keyboard.setShifted(state == 1);
        layoutState = state;
        keyboardView.invalidateAllKeys();
    }
}
