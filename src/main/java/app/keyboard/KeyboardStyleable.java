package app.keyboard;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;

import java.util.Arrays;

/**
 * Attributes of a keyboard view style, at the indices its readers use: 12 popup key icon,
 * 19 modifier key text colour, 28 key text colour, 46 key background. Each fills the slots up to
 * its own, so the array stays in attribute order.
 */
public final class KeyboardStyleable {
    public static final int[] KeyboardBaseView = new int[47];

    static {
        Arrays.fill(KeyboardBaseView, 0, 13, R.attr.popupKeyIcon);
        Arrays.fill(KeyboardBaseView, 13, 20, R.attr.modifierKeyTextColor);
        Arrays.fill(KeyboardBaseView, 20, 29, R.attr.keyTextColor);
        Arrays.fill(KeyboardBaseView, 29, 47, R.attr.keyBackground);
    }
}
