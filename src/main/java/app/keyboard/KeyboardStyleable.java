package app.keyboard;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;

/**
 * Attributes of a keyboard view style, at the indices its readers use: 12 popup key icon,
 * 19 modifier key text colour, 28 key text colour, 46 key background.
 */
public final class KeyboardStyleable {
    public static final int[] KeyboardBaseView = new int[47];

    static {
        KeyboardBaseView[12] = R.attr.popupKeyIcon;
        KeyboardBaseView[19] = R.attr.modifierKeyTextColor;
        KeyboardBaseView[28] = R.attr.keyTextColor;
        KeyboardBaseView[46] = R.attr.keyBackground;
    }
}
