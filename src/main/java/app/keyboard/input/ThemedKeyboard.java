/*
 * Builds a keyboard from an XML layout and records its special keys (mode, delete, enter, globe,
 * space, emoji, symbol) as each key object is created, then restyles their icons, labels, codes
 * and tints from the theme index, accent color and dark-mode flag held as static fields on
 * RussianKeyboard_LatinIME; when the shift state changes, setShifted also recolors that class's
 * toolbar and candidate views. ThemedKey.isInside shapes touch handling: a hit on the space bar
 * starts a horizontal slide, which updateLanguageDrag draws through LanguageFeedbackDrawable, and
 * a weight table, when present, can move a touch on a letter to a neighboring key. keyReleased
 * must run at the end of each touch to clear the slide and routing state. setLanguageSwitcher has
 * to be called before any space-bar touch, because the space-bar path of isInside reads
 * languageSwitcher without a null check.
 */
package app.keyboard.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.util.Log;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;

import androidx.core.content.ContextCompat;

import app.keyboard.KeyboardStyleable;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;

import java.util.List;
import java.util.Locale;

/*
 * Keyboard whose special keys follow the selected theme.
 */

public class ThemedKeyboard extends BaseKeyboard {
    /**
     * Sets the minimum width of the language feedback drawable as a fraction of the keyboard
     * width. For example, with minWidth 1080 the floor is 432 px, and a wider space key uses its
     * own width instead.
     */
    private static final float SPACEBAR_POPUP_MIN_RATIO = 0.4f;
    public final Context context;
    public final boolean isQwerty;
    /**
     * Assigned only in enableShiftLock. While it is null, setShifted, setShiftLocked and isShifted
     * fall back to the base class or do nothing.
     */
    public KeyboardKey shiftKey;
    /**
     * Set by createKeyFromXml when a parsed key has the matching primary code. It stays null when
     * the layout has no such key, and later methods check for that before use.
     */
    public KeyboardKey enterKey;
    public KeyboardKey modeKey;
    public KeyboardKey spaceKey;
    public KeyboardKey symbolKey;
    public KeyboardKey globeKey;
    public KeyboardKey deleteKey;
    public KeyboardKey emojiKey;
    /**
     * Index in keys of the first key whose first code is 32, or -1 when there is none.
     * getNearestKeys returns only this index while a slide is in progress.
     */
    public int spaceKeyIndex = -1;
    /**
     * Takes three values: 0 means unshifted, setShifted(true) and setShiftLocked(false) store 1,
     * and setShiftLocked(true) stores 2. isShifted reports true for any non-zero value.
     */
    public int shiftState = 0;
    public Drawable popupKeyIcon;
    /**
     * When a drag ends, updateLanguageDrag puts this icon back as the space key's preview.
     */
    public Drawable spaceFeedbackIcon; // Icon shown over the space key, e.g. while changing the language.
    public Locale locale;
    public LanguageSettings languageSwitcher;
    public int inputMode;
    /**
     * The x of the touch that started the current slide. Later offsets are measured from it.
     */
    public int slideStartX;
    /**
     * The last offset passed to updateLanguageDrag during a slide. It lets isInside skip redraws
     * when the finger has not moved sideways.
     */
    public int slideDelta;
    /**
     * True from the first space-bar hit until keyReleased. While it is set, every other key
     * reports no hit.
     */
    public boolean isSliding;
    /**
     * Static, so every instance shares the value read by the most recently constructed keyboard.
     * It is added to y before the space bar's hit test.
     */
    public static int spacebarVerticalCorrection;
    // Variables for pre-computing nearest keys.
    public int[] keyCodeWeights;
    /**
     * The routed key code chosen for the touch at (routedX, routedY), with 0 meaning none, and the
     * horizontal distance of that choice, which is Integer.MAX_VALUE when nothing is chosen.
     */
    public int routedKeyCode, routedX, routedY, routedDistance;
    public final Resources resources;
    public SharedPreferences preferences;
    public CharSequence symbolLabel;
    /**
     * Copied from the base class's defaultVerticalGap. ThemedKey.centerDistanceSq reads it.
     */
    public final int verticalGap;
    /**
     * Created on the first updateLanguageDrag call that passes the isSpaceDragEnabled check, and
     * reused after that.
     */
    public LanguageFeedbackDrawable languageFeedbackDrawable;
    /**
     * Starts as the modeId passed to the constructor and is replaced by setImeOptions' enterId.
     * isCompactLayout compares it with 3 and 8, and updateSpecialKeys compares it with 4 and 5.
     */
    public int keyboardId;
    /**
     * Only record the two size arguments of the latest updateSpecialKeys call.
     */
    public int lastWidth, lastHeight;

    /**
     * The base constructor runs first, so keys is already filled when the space-key scan below
     * runs. The width argument is used as a style resource id, and 0 selects
     * R.style.KeyboardBaseView.
     */
    public ThemedKeyboard(Context context, int xmlLayoutResId, int modeId, int width) {
        super(context, xmlLayoutResId, modeId);
        this.context = context;
        this.keyboardId = modeId;
        resources = context.getResources();

        spaceFeedbackIcon = resources.getDrawable(R.drawable.sym_keyboard_feedback_space);
        resources.getDrawable(R.drawable.ic_play_button);
        resources.getDrawable(R.drawable.ic_play_button);
        // Written to a static field, so constructing this keyboard changes the correction for all
        // existing instances too.
        spacebarVerticalCorrection = resources.getDimensionPixelOffset(R.dimen.spacebar_vertical_correction);

        // True only for the two qwerty layouts. It gates the shift-icon and toolbar restyling in
        // setShifted and setShiftLocked, and the symbol-key relabel in updateSpecialKeys.
        isQwerty = xmlLayoutResId == R.xml.kbd_qwerty || xmlLayoutResId == R.xml.kbd_qwerty_5rows;
        List<KeyboardKey> keys = this.keys;
        final int keysSize = keys.size();
        // Stops at the first space key, so a layout with two space keys keeps the lower index.
        for (int i = 0; i < keysSize; ++i) {
            KeyboardKey key = keys.get(i);
            if (key.codes[0] == 32) {
                spaceKeyIndex = i;
                break;
            }
        }

        verticalGap = defaultVerticalGap;

        Resources res = context.getResources();

        // Retrieve default colors from the resources
        int defaultKeyTextColor = res.getColor(R.color.key_text_color_dark);
        int defaultModifierKeyTextColor = res.getColor(R.color.key_modifier_color_dark);

        // Obtain styled attributes
        final TypedArray styledAttrs = context.obtainStyledAttributes(
                width == 0 ? R.style.KeyboardBaseView : width,
                KeyboardStyleable.KeyboardBaseView);

        // Attribute positions refer to entries of KeyboardStyleable.KeyboardBaseView. This
        // drawable becomes the icon of every key that configurePopupKey marks.
        popupKeyIcon = styledAttrs.getDrawable(12);
        styledAttrs.getDrawable(46);

        // Each color falls back to the dark default resource color when the resolved style does
        // not define that attribute.
        FontUtils.applyColor(context, styledAttrs.getColor(28, defaultKeyTextColor));
        FontUtils.applyColor(context, styledAttrs.getColor(19, defaultModifierKeyTextColor));

        // Recycle the TypedArray to release resources
        styledAttrs.recycle();
    }

    /**
     * True only when the key's popup layout is one of the three named popup XMLs. Any other
     * popupResId, including 0, gives false.
     */
    public static boolean hasCustomPopup(KeyboardKey key) {
        int popupResId = key.popupResId;
        return popupResId == R.xml.popup_punctuation
                || popupResId == R.xml.popup_smileys
                || popupResId == R.xml.popup_domains;
    }

    // Override to return ThemedKey instead of Key
    @Override
    public KeyboardKey createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
        // Every key becomes a ThemedKey so that the touch overrides below apply. If two keys share
        // a primary code, the later one replaces the earlier field value. Both -177 and -176 map
        // to globeKey, because updateSpecialKeys switches the globe key between those two codes.
        KeyboardKey key = new ThemedKey(res, parent, x, y, parser);
        switch (key.getPrimaryCode()) {
            case -188:
                modeKey = key;
                break;
            case -5:
                deleteKey = key;
                break;
            case 10:
                enterKey = key;
                break;
            case -177:
            case -176:
                globeKey = key;
                break;
            case 32:
                spaceKey = key;
                break;
            case 1390:
                emojiKey = key;
                break;
            case -2:
                symbolKey = key;
                // The parsed label is kept so that updateSpecialKeys can restore it on qwerty
                // layouts after clearing the icon.
                symbolLabel = key.label;
                break;
            default:
                break;
        }
        return key;
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public boolean setShifted(boolean isShifted) {
        if (shiftKey != null) {
            // Flags are cleared on every call, which drops any popup marking that
            // updateSpecialKeys would otherwise recognize.
            shiftKey.flags = 0;
            boolean updated = false;
            if (!isShifted) {
                updated = (shiftState != 0);
                shiftState = 0;
                shiftKey.on = false;
            } else {
                if (shiftState == 0) {
                    updated = (shiftState == 0);
                    shiftState = 1;

                }
            }

            if (isQwerty) {
                shiftKey.modifier = true;

                // Each branch sets the toolbar and candidate backgrounds plus the title and button
                // tints for one theme index. Index 0 uses the outer else branch, and indices
                // outside 1 to 8 use the final else. Only those two fallback branches also tint
                // emojiButton.
                if (RussianKeyboard_LatinIME.themeIndex != 0) {
                    if (RussianKeyboard_LatinIME.themeIndex == 1) {
                        RussianKeyboard_LatinIME.toolbarLayout.setBackgroundColor(Color.parseColor("#2a2b2d"));
                        RussianKeyboard_LatinIME.toolbarTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.candidateLayout.setBackgroundColor(Color.parseColor("#2a2b2d"));
                        RussianKeyboard_LatinIME.settingsButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.themeButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.translateButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.clipboardButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.menuButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.voiceButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.closeButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));

                    } else if (RussianKeyboard_LatinIME.themeIndex == 2) {
                        RussianKeyboard_LatinIME.toolbarTitle.setTextColor(ContextCompat.getColor(context, R.color.yellow));
                        RussianKeyboard_LatinIME.toolbarLayout.setBackgroundColor(Color.parseColor("#2a2b2d"));
                        RussianKeyboard_LatinIME.candidateLayout.setBackgroundColor(Color.parseColor("#2a2b2d"));
                        RussianKeyboard_LatinIME.settingsButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.yellow));
                        RussianKeyboard_LatinIME.themeButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.yellow));
                        RussianKeyboard_LatinIME.clipboardButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.yellow));
                        RussianKeyboard_LatinIME.translateButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.yellow));
                        RussianKeyboard_LatinIME.menuButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.yellow));
                        RussianKeyboard_LatinIME.voiceButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.yellow));
                        RussianKeyboard_LatinIME.closeButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.yellow));

                    } else if (RussianKeyboard_LatinIME.themeIndex == 3) {
                        RussianKeyboard_LatinIME.toolbarTitle.setTextColor(Color.WHITE);
                        RussianKeyboard_LatinIME.settingsButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.themeButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.translateButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.clipboardButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.menuButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.toolbarLayout.setBackgroundColor(Color.parseColor("#c62827"));
                        RussianKeyboard_LatinIME.candidateLayout.setBackgroundColor(Color.parseColor("#c62827"));
                        RussianKeyboard_LatinIME.voiceButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.closeButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));

                    } else if (RussianKeyboard_LatinIME.themeIndex == 4) {

                        RussianKeyboard_LatinIME.toolbarTitle.setTextColor(Color.WHITE);
                        RussianKeyboard_LatinIME.settingsButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.themeButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.translateButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.clipboardButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.menuButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.voiceButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.closeButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.toolbarLayout.setBackgroundColor(Color.parseColor("#15a091"));
                        RussianKeyboard_LatinIME.candidateLayout.setBackgroundColor(Color.parseColor("#15a091"));

                    } else if (RussianKeyboard_LatinIME.themeIndex == 5) {
                        RussianKeyboard_LatinIME.toolbarTitle.setTextColor(Color.WHITE);
                        RussianKeyboard_LatinIME.settingsButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.themeButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.translateButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.clipboardButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.menuButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.voiceButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.closeButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.toolbarLayout.setBackgroundColor(Color.parseColor("#ad1457"));
                        RussianKeyboard_LatinIME.candidateLayout.setBackgroundColor(Color.parseColor("#ad1457"));

                    } else if (RussianKeyboard_LatinIME.themeIndex == 6) {
                        RussianKeyboard_LatinIME.toolbarTitle.setTextColor(Color.WHITE);
                        RussianKeyboard_LatinIME.settingsButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.themeButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.translateButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.clipboardButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.menuButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.toolbarLayout.setBackgroundColor(Color.parseColor("#1764c0"));
                        RussianKeyboard_LatinIME.candidateLayout.setBackgroundColor(Color.parseColor("#1764c0"));
                        RussianKeyboard_LatinIME.voiceButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.closeButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));

                    } else if (RussianKeyboard_LatinIME.themeIndex == 7) {
                        RussianKeyboard_LatinIME.toolbarTitle.setTextColor(Color.BLACK);
                        RussianKeyboard_LatinIME.settingsButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.black));
                        RussianKeyboard_LatinIME.themeButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.black));
                        RussianKeyboard_LatinIME.translateButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.black));
                        RussianKeyboard_LatinIME.clipboardButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.black));
                        RussianKeyboard_LatinIME.menuButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.black));
                        RussianKeyboard_LatinIME.voiceButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.black));
                        RussianKeyboard_LatinIME.closeButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.black));
                        RussianKeyboard_LatinIME.toolbarLayout.setBackgroundColor(Color.parseColor("#f2f3f5"));
                        RussianKeyboard_LatinIME.candidateLayout.setBackgroundColor(Color.parseColor("#f2f3f5"));

                    } else if (RussianKeyboard_LatinIME.themeIndex == 8) {
                        RussianKeyboard_LatinIME.toolbarTitle.setTextColor(Color.WHITE);
                        RussianKeyboard_LatinIME.settingsButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.themeButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.translateButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.clipboardButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.menuButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.voiceButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.closeButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                        RussianKeyboard_LatinIME.toolbarLayout.setBackgroundColor(Color.parseColor("#2a2b2d"));
                        RussianKeyboard_LatinIME.candidateLayout.setBackgroundColor(Color.parseColor("#2a2b2d"));

                    } else {
                        RussianKeyboard_LatinIME.toolbarTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
                        RussianKeyboard_LatinIME.toolbarLayout.setBackgroundColor(Color.parseColor("#cacbcf"));
                        RussianKeyboard_LatinIME.candidateLayout.setBackgroundColor(Color.parseColor("#cacbcf"));
                        RussianKeyboard_LatinIME.settingsButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.black));
                        RussianKeyboard_LatinIME.themeButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.black));
                        RussianKeyboard_LatinIME.translateButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.black));
                        RussianKeyboard_LatinIME.clipboardButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.black));
                        RussianKeyboard_LatinIME.menuButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.black));
                        RussianKeyboard_LatinIME.emojiButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.black));
                        RussianKeyboard_LatinIME.voiceButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.black));
                        RussianKeyboard_LatinIME.closeButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.black));
                    }
                } else {
                    RussianKeyboard_LatinIME.toolbarLayout.setBackgroundColor(Color.parseColor("#f2f3f5"));
                    RussianKeyboard_LatinIME.toolbarTitle.setTextColor(Color.parseColor("#000000"));
                    RussianKeyboard_LatinIME.candidateLayout.setBackgroundColor(Color.parseColor("#f2f3f5"));
                    RussianKeyboard_LatinIME.settingsButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.black));
                    RussianKeyboard_LatinIME.themeButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.black));
                    RussianKeyboard_LatinIME.translateButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.black));
                    RussianKeyboard_LatinIME.clipboardButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.black));
                    RussianKeyboard_LatinIME.menuButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.black));
                    RussianKeyboard_LatinIME.emojiButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.black));
                    RussianKeyboard_LatinIME.voiceButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.black));
                    RussianKeyboard_LatinIME.closeButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.black));

                }

                // Runs after the theme block, so dark mode overrides its title, button tints and
                // backgrounds whatever the theme index. emojiButton keeps the tint set above.
                if (RussianKeyboard_LatinIME.darkMode){
                    RussianKeyboard_LatinIME.toolbarTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
                    RussianKeyboard_LatinIME.settingsButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                    RussianKeyboard_LatinIME.themeButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                    RussianKeyboard_LatinIME.translateButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                    RussianKeyboard_LatinIME.clipboardButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                    RussianKeyboard_LatinIME.menuButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                    RussianKeyboard_LatinIME.toolbarLayout.setBackgroundColor(Color.parseColor("#2a2b2d"));
                    RussianKeyboard_LatinIME.candidateLayout.setBackgroundColor(Color.parseColor("#2a2b2d"));
                    RussianKeyboard_LatinIME.voiceButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                    RussianKeyboard_LatinIME.closeButton.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
                }

                // A new drawable is loaded on every call, so the tint below applies only to this
                // key's icon instance.
                if (isShifted){
                    shiftKey.icon = context.getResources().getDrawable(R.drawable.ic_all_capital);
                }else {
                    shiftKey.icon = context.getResources().getDrawable(R.drawable.ic_all_small);
                }
                // The boolean preference "check_urdu" (default false) is read again on every call
                // and decides which image the language switch button shows.
                preferences = PreferenceManager.getDefaultSharedPreferences(context);
                boolean swichstate = preferences.getBoolean("check_urdu", false);
                Log.d("switchstate", "setShifted: " + swichstate);
                if (!swichstate) {
                    RussianKeyboard_LatinIME.languageSwitchButton.setImageResource(R.drawable.ic_buttonof);
                } else {
                    RussianKeyboard_LatinIME.languageSwitchButton.setImageResource(R.drawable.ic_buttonon);
                }

                    // With a non-empty accent color, themes 1, 0, 7 and 8 get fixed shift tints
                    // and any other theme uses accentColor. With an empty accent color the fixed
                    // default tint is used. Color.parseColor throws IllegalArgumentException for a
                    // malformed accent string.
                    if (!RussianKeyboard_LatinIME.accentColor.equals("")) {
                        if (RussianKeyboard_LatinIME.themeIndex == 1) {
                            shiftKey.icon.setTint(Color.parseColor("#7bb970"));
                        }else if (RussianKeyboard_LatinIME.themeIndex == 0) {
                            shiftKey.icon.setTint(Color.parseColor("#26a59a"));
                        }else if (RussianKeyboard_LatinIME.themeIndex == 7) {
                            shiftKey.icon.setTint(Color.parseColor("#3e80ca"));
                        } else if (RussianKeyboard_LatinIME.themeIndex == 8) {
                            shiftKey.icon.setTint(Color.parseColor("#ece715"));
                        }else if (RussianKeyboard_LatinIME.themeIndex != 0) {
                            shiftKey.icon.setTint(Color.parseColor(RussianKeyboard_LatinIME.accentColor));
                        }
                    } else {
                        shiftKey.icon.setTint(Color.parseColor("#26a59a"));
                    }

                shiftKey.iconScale = 0.6f;
            }
            return updated;
        } else {
            return super.setShifted(isShifted);
        }
    }

    /**
     * Uses the first entry of the base class's shiftKeyIndices, where a negative value means no
     * shift key. This is the only place shiftKey is set, so the shift state tracking in this class
     * starts only after this call. Marking the key locked makes toggleState leave its on flag
     * alone.
     */
    public void enableShiftLock() {
        final int code = shiftKeyIndices[0];
        if (code >= 0) {
            shiftKey = keys.get(code);
            if (shiftKey instanceof ThemedKey) {
                ((ThemedKey) shiftKey).isLocked = true;
            }
        }
    }

    // Returns false when no more than one language is available
    public boolean isLanguageSwitchEnabled() {
        // Requires a locale (setLanguageSwitcher leaves it null for a single language matching the
        // system one), more than one language code, and a non-compact layout. Because locale is
        // checked first, languageSwitcher is only read after setLanguageSwitcher has stored it.
        return locale != null && (languageSwitcher.languageCodes != null ? languageSwitcher.languageCodes.length : 0) > 1 && !isCompactLayout();
    }

    @Override
    public int[] getNearestKeys(int x, int y) {
        // During a slide every touch resolves to the space key alone. Otherwise the point is
        // clamped into the keyboard: with minWidth 1080, x = -20 becomes 0 and x = 1200 becomes
        // 1079.
        if (isSliding) {
            return new int[] { spaceKeyIndex };
        } else {
            x = Math.max(0, Math.min(x, (minWidth - 1)));
            y = Math.max(0, Math.min(y, (totalHeight - 1)));
            return super.getNearestKeys(x, y);
        }
    }

    @Override
    public boolean isShifted() {
        return shiftKey != null ? (shiftState != 0) : shifted;
    }

    public boolean isSpaceDragEnabled() {
        // Space-bar dragging also needs inputMode 0 or 1, whereas the globe key's switcher in
        // updateSpecialKeys accepts 0 or 2.
        return isLanguageSwitchEnabled() && (inputMode == 1 || inputMode == 0);
    }

    public boolean isCompactLayout() {
        // On these two ids, key labels are hidden and setImeOptions marks the enter key inactive.
        return keyboardId == 3 || keyboardId == 8;
    }

    /**
     * If this is not called at the end of a touch, isSliding stays true and getNearestKeys keeps
     * sending every touch to the space key. Passing Integer.MAX_VALUE to updateLanguageDrag hides
     * the language names and restores the plain feedback icon.
     */
    public void keyReleased() {
        isSliding = false;
        slideDelta = 0;
        routedKeyCode = 0;
        routedX = 0;
        routedY = 0;
        routedDistance = Integer.MAX_VALUE;
        if (spaceKey != null) {
            updateLanguageDrag(Integer.MAX_VALUE);
        }

    }

    // Turns the key into a single-character key with a popup
    public final void configurePopupKey(KeyboardKey key, String label, int resId) {
        // The key's only code becomes the label's first character, so the label must be non-empty
        // or charAt throws. Flags value 18 is the marker that the loop at the end of
        // updateSpecialKeys uses to reapply popupKeyIcon.
        key.label = label;
        key.hintLabel = null;
        key.modifier = false;
        key.codes = new int[] { label.charAt(0) };
        key.secondaryLabel = null;
        key.popupResId = resId;
        key.icon = popupKeyIcon;
        key.flags = 18;
        key.iconPreview = null;
    }

    public final boolean isRoutable(int code, int[] nearbyCodes) {
        // The bounds check comes before the array read, so negative codes such as -5 and codes
        // past the end return false instead of throwing. For example, with weights of length 128,
        // code 97 with weight 5 gives true, and code 200 gives false.
        return code < nearbyCodes.length && code >= 0 && nearbyCodes[code] > 0;
    }

    // Horizontal distance from the key's center, or Integer.MAX_VALUE when y is outside the key's row
    public final int keyDistance(KeyboardKey key, int x, int y) {
        // Both row bounds are strict, so a touch exactly on the key's top or bottom edge counts as
        // outside. For example, with key x = 100 and width = 80, a touch at x = 150 gives |40 +
        // 100 - 150| = 10.
        int top = key.y;
        if (y > top && y < top + key.height) {
            return Math.abs(key.width / 2 + key.x - x);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Storing enterId in keyboardId changes isCompactLayout and the mode-key label on the next
     * updateSpecialKeys call. Each branch calls updateDeleteIcon, so the layout must contain a
     * delete key or deleteKey will be null there.
     */
    public void setImeOptions(Resources res, int enterId, int actionId) {
        keyboardId = enterId;
        if (enterKey != null) {
            // Reset some of the rarely used attributes.
            enterKey.iconPreview = null;
            enterKey.icon = null;
            enterKey.modifier = false;
            enterKey.flags = 0;
            enterKey.showPreview = true;
            enterKey.popupCharacters = null;
            enterKey.popupResId = 0;
            enterKey.text = null;
            enterKey.label = null;
            enterKey.active = !isCompactLayout();

            // The mask keeps the action bits together with IME_FLAG_NO_ENTER_ACTION. When that
            // flag is set the value matches none of the cases, so the plain enter arrow from the
            // default branch is shown.
            int action = actionId & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            // Every branch applies the same tint rule. An empty accent color gives white, themes 7
            // and 0 give white, theme 8 gives black, and any other theme uses accentColor.
            switch (action) {
                case EditorInfo.IME_ACTION_GO:
                case EditorInfo.IME_ACTION_NEXT:
                    enterKey.icon = res.getDrawable(R.drawable.ic_baseline_arrow_forward_24);
                    updateDeleteIcon();
                    if (RussianKeyboard_LatinIME.accentColor.equals("")) {
                        enterKey.icon.setTint(Color.parseColor("#FFFFFF"));
                    } else {
                        if (RussianKeyboard_LatinIME.themeIndex == 7){
                            enterKey.icon.setTint(Color.parseColor("#FFFFFF"));
                        }else if (RussianKeyboard_LatinIME.themeIndex == 8){
                            enterKey.icon.setTint(Color.parseColor("#000000"));
                        }else if (RussianKeyboard_LatinIME.themeIndex == 0){
                            enterKey.icon.setTint(Color.parseColor("#FFFFFF"));
                        }else {
                            enterKey.icon.setTint(Color.parseColor(RussianKeyboard_LatinIME.accentColor));
                        }
                    }

                    break;
                case EditorInfo.IME_ACTION_DONE:
                    enterKey.icon = res.getDrawable(R.drawable.ic_done);
                    updateDeleteIcon();
                    if (RussianKeyboard_LatinIME.accentColor.equals("")) {
                        enterKey.icon.setTint(Color.parseColor("#FFFFFF"));
                    } else {
                        if (RussianKeyboard_LatinIME.themeIndex == 7){
                            enterKey.icon.setTint(Color.parseColor("#FFFFFF"));
                        }else if (RussianKeyboard_LatinIME.themeIndex == 8){
                            enterKey.icon.setTint(Color.parseColor("#000000"));
                        }else if (RussianKeyboard_LatinIME.themeIndex == 0){
                            enterKey.icon.setTint(Color.parseColor("#FFFFFF"));
                        }else {
                            enterKey.icon.setTint(Color.parseColor(RussianKeyboard_LatinIME.accentColor));
                        }
                    }

                    break;
                case EditorInfo.IME_ACTION_SEARCH:
                    enterKey.icon = res.getDrawable(R.drawable.ic_searching);
                    updateDeleteIcon();
                    if (RussianKeyboard_LatinIME.accentColor.equals("")) {
                        enterKey.icon.setTint(Color.parseColor("#FFFFFF"));
                    } else {
                        if (RussianKeyboard_LatinIME.themeIndex == 7){
                            enterKey.icon.setTint(Color.parseColor("#FFFFFF"));
                        }else if (RussianKeyboard_LatinIME.themeIndex == 8){
                            enterKey.icon.setTint(Color.parseColor("#000000"));
                        }else if (RussianKeyboard_LatinIME.themeIndex == 0){
                            enterKey.icon.setTint(Color.parseColor("#FFFFFF"));
                        }else {
                            enterKey.icon.setTint(Color.parseColor(RussianKeyboard_LatinIME.accentColor));
                        }
                    }

                    break;
                case EditorInfo.IME_ACTION_SEND:
                    enterKey.icon = res.getDrawable(R.drawable.ic_send);
                    if (RussianKeyboard_LatinIME.accentColor.equals("")) {
                        enterKey.icon.setTint(Color.parseColor("#FFFFFF"));
                    } else {
                        if (RussianKeyboard_LatinIME.themeIndex == 7){
                            enterKey.icon.setTint(Color.parseColor("#FFFFFF"));
                        }else if (RussianKeyboard_LatinIME.themeIndex == 8){
                            enterKey.icon.setTint(Color.parseColor("#000000"));
                        }else if (RussianKeyboard_LatinIME.themeIndex == 0){
                            enterKey.icon.setTint(Color.parseColor("#FFFFFF"));
                        }else {
                            enterKey.icon.setTint(Color.parseColor(RussianKeyboard_LatinIME.accentColor));
                        }
                    }

                    updateDeleteIcon();
                    break;
                default:
                    enterKey.icon = res.getDrawable(R.drawable.ic_enter_arrow);
                    updateDeleteIcon();
                    if (RussianKeyboard_LatinIME.accentColor.equals("")) {
                        enterKey.icon.setTint(Color.parseColor("#FFFFFF"));
                    } else {
                        if (RussianKeyboard_LatinIME.themeIndex == 7){
                            enterKey.icon.setTint(Color.parseColor("#FFFFFF"));
                        }else if (RussianKeyboard_LatinIME.themeIndex == 8){
                            enterKey.icon.setTint(Color.parseColor("#000000"));
                        }else if (RussianKeyboard_LatinIME.themeIndex == 0){
                            enterKey.icon.setTint(Color.parseColor("#FFFFFF"));
                        }else {
                            enterKey.icon.setTint(Color.parseColor(RussianKeyboard_LatinIME.accentColor));
                        }
                    }
                    // Only the default enter icon is forced to white in dark mode. The action
                    // icons keep their theme tint.
                    if (RussianKeyboard_LatinIME.darkMode){
                        enterKey.icon.setTint(Color.parseColor("#FFFFFF"));
                    }

                    break;
            }
            // The send icon keeps its previous scale
            if (action != EditorInfo.IME_ACTION_SEND) {
                enterKey.iconScale = 0.6f;
            }
            if (enterKey.iconPreview != null) {
                Drawable d = enterKey.iconPreview;
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            }
        }
    }

    /**
     * spaceHeight and verticalGap are passed on to updateSpecialKeys, which only records them in
     * lastWidth and lastHeight. inputMode and locale are stored before that call because its
     * globe-key branch reads them through isLanguageSwitchEnabled.
     */
    public void setLanguageSwitcher(LanguageSettings languageSwitcher, boolean isShifted, int spaceHeight, int verticalGap, int inputMode) {
        this.languageSwitcher = languageSwitcher;
        // An empty locale list gives no locale, which turns off the language switch and gives the
        // space bar the default label.
        Locale locale = languageSwitcher.locales.length > 0 ? languageSwitcher
                .getCurrentLocale() : null;
        if (locale != null && this.languageSwitcher.locales.length == 1
                && this.resources.getConfiguration().locale.getLanguage().equalsIgnoreCase(locale.getLanguage())) {
            // A single language matching the input locale needs no locale of its own.
            locale = null;
        }
        this.inputMode = inputMode;
        this.locale = locale;
        updateSpecialKeys(isShifted, spaceHeight, verticalGap);
    }

    /**
     * nearbyCodes is not read. The call clears the weight table and the routed key, so isInside
     * falls back to plain hit tests for letters.
     */
    public void setPreferredLetters(int[] nearbyCodes) {
        keyCodeWeights = null;
        routedKeyCode = 0;
    }

    /**
     * With auto set to true the key is on and shiftState is 2. Otherwise the key is off and the
     * state is 1, which isShifted still reports as shifted. On qwerty layouts the icon is reloaded
     * to match and tinted from the theme index and accent color.
     */
    public void setShiftLocked(boolean auto) {
        if (shiftKey != null) {
            shiftKey.flags = 0;
            if (auto) {
                shiftKey.on = true;
                shiftState = 2;
            } else {
                shiftKey.on = false;
                shiftState = 1;
            }
            if (isQwerty) {
                shiftKey.icon = context.getResources().getDrawable(auto ? R.drawable.ic_all_capital : R.drawable.ic_all_small);
                if (RussianKeyboard_LatinIME.accentColor.equals("")) {
                    shiftKey.icon.setTint(Color.parseColor("#26a59a"));
                } else {
                    if (RussianKeyboard_LatinIME.themeIndex == 1) {
                        shiftKey.icon.setTint(Color.parseColor("#7bb970"));
                    }else if (RussianKeyboard_LatinIME.themeIndex == 0) {
                        shiftKey.icon.setTint(Color.parseColor("#26a59a"));
                    }else if (RussianKeyboard_LatinIME.themeIndex == 7) {
                        shiftKey.icon.setTint(Color.parseColor("#3e80ca"));
                    }else {
                        shiftKey.icon.setTint(Color.parseColor(RussianKeyboard_LatinIME.accentColor));
                    }
                    shiftKey.icon.setTint(Color.parseColor(RussianKeyboard_LatinIME.accentColor));
                }
                shiftKey.iconScale = 0.6f;
            }
        }
    }

    /**
     * The two size parameters are only stored. The symbol, mode, space and globe keys are each
     * restyled only when the layout defined them, and then every popup-marked key gets the popup
     * icon again.
     */
    public void updateSpecialKeys(boolean isShifted, int edituidth, int editheight) {
        lastWidth = edituidth;
        lastHeight = editheight;

        if (symbolKey != null) {
            if (isQwerty) {
                symbolKey.icon = null;
                symbolKey.flags = 0;
                symbolKey.iconPreview = null;
                // Restores the label captured in createKeyFromXml, because the icon, flags and
                // preview were just cleared.
                symbolKey.label = symbolLabel;
            }
            symbolKey.showPreview = true;
        }

        if (modeKey != null) {
            // Update the label
            String label = ",";
            if (isQwerty) {
                if (keyboardId == 4){
                    label = "/";
                }else if (keyboardId == 5){
                    label = "@";
                }else {
                    label = ",";
                }
            }
            configurePopupKey(modeKey, label, R.xml.popup_settings);
        }

        if (spaceKey != null) {
            updateSpaceBarLabel();
        }

        if (globeKey != null) {
            globeKey.iconScale = 0.6f;
            globeKey.iconPreview = null;
            globeKey.showPreview = false;

            globeKey.hintLabel = null;
            globeKey.secondaryLabel = null;

            // When the switcher applies, the globe key sends -177 and opens the popup_settings
            // popup. Otherwise it sends -176 with no popup. The icon and accent tint are the same
            // either way.
            boolean showLanguageSwitcher = isLanguageSwitchEnabled() && (inputMode == 2 || inputMode == 0);
            if (showLanguageSwitcher) {
                globeKey.popupResId = R.xml.popup_settings;
                globeKey.codes = new int[] { -177 };
                globeKey.icon = context.getResources().getDrawable(R.drawable.ic_earth);
                if (!RussianKeyboard_LatinIME.accentColor.equals("")) {
                    globeKey.icon.setTint(Color.parseColor(RussianKeyboard_LatinIME.accentColor));
                }
            } else {
                globeKey.popupResId = 0;
                globeKey.codes = new int[] { -176 };
                globeKey.icon = context.getResources().getDrawable(R.drawable.ic_earth);
                if (!RussianKeyboard_LatinIME.accentColor.equals("")) {
                    globeKey.icon.setTint(Color.parseColor(RussianKeyboard_LatinIME.accentColor));
                }
            }
        }

        // Give every popup key the popup icon
        for (int i = 0; i < keys.size(); ++i) {
            KeyboardKey key = keys.get(i);
            if (key.flags == 18) {
                key.icon = popupKeyIcon;
                // Writes the same object back to its slot, so the list itself is not changed.
                keys.set(i, key);
            }
        }
    }

    public final void updateSpaceBarLabel() {
        // String.valueOf turns a null locale into "null", so a missing locale takes the else
        // branch. Only the exact locale string "ur_PK" selects the first label.
        if (String.valueOf(locale).equals("ur_PK")){
            spaceKey.label = "русский";
        }
        else{
            spaceKey.label = "English (US)";
        }
    }

    /**
     * Inner class, so each key reads its keyboard's verticalGap, slide state, routing fields and
     * languageSwitcher.
     */
    public class ThemedKey extends KeyboardKey {
        public boolean isLocked;
        /**
         * These arrays are shared and returned directly by getCurrentDrawableState, so callers
         * must not modify them.
         */
        public final int[] singleState = new int[] { android.R.attr.state_single };
        public final int[] singlePressedState = new int[] { android.R.attr.state_single, android.R.attr.state_pressed };
        public final int[] singleActiveState = new int[] { android.R.attr.state_single, android.R.attr.state_active };
        public final int[] singleActivePressedState = new int[] { android.R.attr.state_single, android.R.attr.state_active, android.R.attr.state_pressed };

        public ThemedKey(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
            super(res, parent, x, y, parser);
            // An explicitly empty popupCharacters string clears popupResId, so that key gets no
            // popup.
            if (popupCharacters != null && popupCharacters.length() == 0)
                popupResId = 0;
        }

        @Override
        public boolean isLabelVisible() {
            // Compact layouts hide labels even where the base class would show them.
            return super.isLabelVisible() && !isCompactLayout();
        }

        @Override
        public int[] getCurrentDrawableState() {
            // Only non-sticky keys marked single use the four local state sets, which are chosen
            // from active and pressed. Every other key keeps the base states.
            boolean singleKey = !sticky && single;

            if (singleKey) {
                if (active) {
                    if (pressed)
                        return singleActivePressedState;
                    else
                        return singleActiveState;
                } else {
                    if (pressed)
                        return singlePressedState;
                    else
                        return singleState;
                }
            } else
                return super.getCurrentDrawableState();
        }

        @Override
        public int centerDistanceSq(int x, int y) {
            // Half the vertical gap is added to the height, which moves the key's center down. For
            // example, with x = 0, y = 100, width 80, height 60 and gap 10, a touch at (40, 135)
            // gives dx = 0 and dy = 35 + 100 - 135 = 0, so the squared distance is 0.
            int gap = ThemedKeyboard.this.verticalGap;
            int dx = width / 2 + this.x - x;
            int dy = (height + gap) / 2 + this.y - y;
            return dy * dy + dx * dx;
        }

        @Override
        public void toggleState(boolean auto) {
            // A locked key only flips pressed and never its on flag, so a lock set through
            // enableShiftLock survives presses. The auto argument is not read.
            if (!isLocked) {
                pressed = !pressed;
                if (sticky)
                    on = !on;
            } else
                pressed = !pressed;
        }

        /**
         * There are three paths. The space bar (code 32) drives the language slide when more than
         * one locale exists. Shift (-1) and delete (-5) have their touch point nudged. Other keys
         * may be rerouted by the weight table. All remaining cases end in the plain hit test at
         * the bottom, which is skipped during a slide.
         */
        @Override
        public boolean isInside(int x, int y) {
            boolean hitKey = false;
            int code = codes[0];
            if (code != -1 && code != -5) {
                if (code == 32) {
                    // The correction is applied before the hit test and before slideStartX is
                    // recorded, so slide offsets use corrected coordinates. The next line reads
                    // languageSwitcher, so setLanguageSwitcher must have run first.
                    y += spacebarVerticalCorrection;
                    // With a single language there is no language slide on the space bar.
                    if (languageSwitcher.locales.length > 1) {
                        if (!isSliding) {
                            hitKey = hitTest(x, y);
                            if (hitKey) {
                                // Start sliding
                                isSliding = true;
                                slideStartX = x;
                                updateLanguageDrag(0);
                            }
                            // The first touch returns the hit result, and only a hit starts the
                            // slide. Every later call returns true wherever the finger is, so the
                            // space bar keeps the touch until keyReleased.
                            return hitKey;
                        }
                        int dist = x - slideStartX;
                        // The drag is redrawn only when the horizontal offset changed since the
                        // last call, which avoids invalidating the drawable on vertical-only
                        // movement.
                        if (Math.abs(dist - slideDelta) > 0) {
                            updateLanguageDrag(dist);
                        }
                        slideDelta = dist;
                        return true;
                    }
                } else {
                    // Without a weight table this branch does nothing and control falls to the
                    // plain hit test.
                    int[] weights = keyCodeWeights;
                    if (weights != null) {
                        // Only dealing with a pre-computed set of keys to re-route the touches.
                        if (routedX != x || routedY != y) {
                            // Touched a new coordinate. Reset the routed key code, a new one is computed below.
                            routedKeyCode = 0;
                            routedDistance = Integer.MAX_VALUE;
                        }
                        // A code was already chosen for this exact point, so only the chosen key
                        // claims it and every other key returns false.
                        if (routedKeyCode > 0) {
                            // No need to go further if we have a valid routed key.
                            if (routedKeyCode != code) {
                                return hitKey;
                            }
                        } else {
                            boolean inside = hitTest(x, y);
                            int[] nearestKeys = getNearestKeys(x, y);
                            List<KeyboardKey> keysAround = keys;
                            // Handle the case where the head key is a high probable one but the touch point
                            // is just at the boundary. We want to prevent the neighboring key from getting
                            // this touch event.
                            if (inside && isRoutable(code, weights)) {
                                // The key starts as its own route target at this point, and a much
                                // heavier neighbor below can still take it over.
                                routedKeyCode = code;
                                routedX = x;
                                routedY = y;

                                for (int i = 0; i < nearestKeys.length; i++) {
                                    KeyboardKey neighbor = keysAround.get(nearestKeys[i]);
                                    if (neighbor != this && isRoutable(neighbor.getPrimaryCode(), weights)) {
                                        int distance = keyDistance(neighbor, x, y);
                                        // If the neighbor key is close to the touch position (x,y),
                                        // and its weight is much higher than the head key's, it gets the touch
                                        if (distance < (int) (neighbor.width * 0.7F)) {
                                            int[] neighborCodes = neighbor.codes;
                                            // A neighbor needs more than three times the weight.
                                            // For example, if the head key weighs 2, a neighbor
                                            // weighing 7 takes the touch, but one weighing 6 does
                                            // not.
                                            if (weights[neighborCodes[0]] > weights[routedKeyCode] * 3) {
                                                routedKeyCode = neighborCodes[0];
                                                routedDistance = distance;
                                                break;
                                            }
                                        }
                                    }
                                }
                                // When no neighbor won, the head key claims the touch. Otherwise
                                // hitKey, which is still false here, is returned.
                                if (routedKeyCode == code) {
                                    return true;
                                }
                                return hitKey;
                            }

                            // Reached when the touch is outside this key or its code is not
                            // routable. The nearest routable neighbor within 85% of its own width
                            // wins. For example, a neighbor 100 px wide must be under 85 px from
                            // the touch, and each winner lowers routedDistance for the next
                            // candidates.
                            for (int i = 0; i < nearestKeys.length; i++) {
                                KeyboardKey neighbor = keysAround.get(nearestKeys[i]);
                                if (isRoutable(neighbor.codes[0], weights)) {
                                    // Switch to a routable neighbor that is reasonably close to the touch location.
                                    int distance = keyDistance(neighbor, x, y);
                                    if (distance < (int) (neighbor.width * 0.85F) && distance < routedDistance) {
                                        routedKeyCode = neighbor.codes[0];
                                        routedX = x;
                                        routedY = y;
                                        routedDistance = distance;
                                    }
                                }
                            }
                            // With no routable neighbor nearby, the plain bounds result decides.
                            if (routedKeyCode == 0) {
                                return inside;
                            }
                            // Another key won the touch, so this one returns the still-false
                            // hitKey.
                            if (routedKeyCode != code) {
                                return hitKey;
                            }
                        }
                        return true;
                    }
                }
            } else {
                // Move the touch point of the shift and delete keys towards their inner side
                y -= height / 10;
                // For example, with height 60 the point moves up 6 px, and with width 90 shift
                // shifts it 15 px right while delete shifts it 15 px left.
                if (code == -1) {
                    x += width / 6;
                }
                if (code == -5) {
                    x -= width / 6;
                }
            }

            // While a slide is active every key except the space bar reports no hit.
            if (!isSliding) {
                hitKey = hitTest(x, y);
            }

            return hitKey;
        }

        /**
         * Calls the base bounds test directly, skipping the routing and slide logic of the
         * override.
         */
        public boolean hitTest(int x, int y) {
            return super.isInside(x, y);
        }

    }

    /**
     * keyX is the offset from the slide start, or Integer.MAX_VALUE to end the drag. The method
     * does nothing unless dragging is enabled. The first active call builds the drawable from
     * spaceKey's width, so a space key must exist.
     */
    public final void updateLanguageDrag(int keyX) {
        if (!isSpaceDragEnabled()) return;

        if (languageFeedbackDrawable == null) {
            final int width = Math.max(spaceKey.width, (int) (minWidth * SPACEBAR_POPUP_MIN_RATIO));
            final int height = spaceFeedbackIcon.getIntrinsicHeight();
            languageFeedbackDrawable = new LanguageFeedbackDrawable(spaceFeedbackIcon, width, height);
            languageFeedbackDrawable.setBounds(0, 0, width, height);
            spaceKey.iconPreview = languageFeedbackDrawable;
        }
        final LanguageFeedbackDrawable drawable = languageFeedbackDrawable;
        // Ending the drag hides the names and clears currentLanguage, so the next drag recomputes
        // all three names after a language change.
        if (keyX == Integer.MAX_VALUE) {
            drawable.showLanguages = false;
            drawable.currentLanguage = null;  // Recompute language names on the strings displayed.
        } else {
            drawable.diff = keyX;
            // The offset is clamped to plus or minus the drawable width. With width 432, keyX 600
            // becomes 432 and -500 becomes -432. Once the offset passes the touch slop, the names
            // are shown until the drag ends.
            if (drawable.diff > drawable.width) drawable.diff = drawable.width;
            if (drawable.diff < -drawable.width) drawable.diff = -drawable.width;
            if (Math.abs(drawable.diff) > drawable.touchSlop) drawable.showLanguages = true;
            drawable.invalidateSelf();
        }
        // Math.abs(Integer.MAX_VALUE) is Integer.MAX_VALUE, so only the end-of-drag call restores
        // the plain feedback icon. Every other call shows the language drawable.
        spaceKey.iconPreview = (Math.abs(keyX) == Integer.MAX_VALUE) ? spaceFeedbackIcon : drawable;
        spaceKey.iconPreview.invalidateSelf();
    }

    /**
     * Draws the current, next and previous language names side by side, shifted by diff, with
     * arrows at both edges and the feedback icon centered on top. Its fields are written by
     * updateLanguageDrag and read in draw.
     */
    public class LanguageFeedbackDrawable extends Drawable {
        public int diff;
        public boolean showLanguages;
        public String currentLanguage;
        public String nextLanguage;
        public String previousLanguage;
        public ColorFilter colorFilter;
        public final Drawable centerIcon;
        public final int width;
        public final int height;
        public final TextPaint textPaint;
        public final int centerOffset;
        public final Drawable leftArrow;
        public final Drawable rightArrow;
        public final int touchSlop;

        public LanguageFeedbackDrawable(Drawable centerIcon, int width, int height) {
            this.centerIcon = centerIcon;
            centerIcon.setBounds(0, 0, centerIcon.getIntrinsicWidth(), centerIcon.getIntrinsicHeight());
            this.width = width;
            this.height = height;
            textPaint = new TextPaint();

            // Text size comes from the platform's medium text appearance, and 18 px is used if the
            // lookup throws.
            final TypedArray ta = context.getTheme().obtainStyledAttributes(android.R.style.TextAppearance_Medium,
                    new int[] { android.R.attr.textSize });
            int textSize = 18;
            try {
                textSize = ta.getDimensionPixelSize(0, 18);
            } catch (Exception | Error e) {
            }
            ta.recycle();
            textPaint.setTextSize(textSize);
            // The initial paint color is replaced in draw before any text is drawn.
            textPaint.setColor(context.getResources().getColor(R.color.transparent));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setAlpha(255);
            textPaint.setAntiAlias(true);
            // Centers the icon horizontally. For example, a width of 432 with a 48 px icon gives
            // an offset of 192.
            centerOffset = (this.width - this.centerIcon.getIntrinsicWidth()) / 2;
            leftArrow = resources.getDrawable(R.drawable.sym_keyboard_feedback_language_arrows_left);
            rightArrow = resources.getDrawable(R.drawable.sym_keyboard_feedback_language_arrows_right);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.save();

            if (showLanguages) {
                final TextPaint paint = textPaint;
                final int w = width;
                final int h = height;
                final int deltaX = diff;
                final Drawable left = leftArrow;
                final Drawable right = rightArrow;
                canvas.clipRect(0, 0, w, h);
                // Names are computed lazily once per drag. The next name uses selectedIndex + 1
                // and the previous uses selectedIndex - 1, both wrapped by the locale count. With
                // three locales and index 0, next is index 1 and previous is index 2. An empty
                // list uses defaultLocale for both.
                if (currentLanguage == null) {
                    LanguageSettings switcher = languageSwitcher;
                    currentLanguage = getLanguageName(switcher.getCurrentLocale());
                    Locale[] locale = switcher.locales;
                    nextLanguage = getLanguageName(locale.length == 0 ? switcher.defaultLocale
                            : locale[(switcher.selectedIndex + 1) % locale.length]);
                    Locale[] locale2 = switcher.locales;
                    previousLanguage = getLanguageName(locale2.length == 0 ? switcher.defaultLocale
                            : locale2[(switcher.selectedIndex - 1 + locale2.length) % locale2.length]);
                }
                final float textY = h * 0.6f - paint.descent();
                paint.setColor(resources.getColor(R.color.language_feedback_text));
                if (colorFilter != null) {
                    paint.setColorFilter(colorFilter);
                    right.setColorFilter(colorFilter);
                    left.setColorFilter(colorFilter);
                }

                // The current name is centered, the next name sits one width to the left and the
                // previous one width to the right, and all three move by deltaX. For example, with
                // w = 432 and deltaX = 200, they are drawn at 416, -16 and 848, and the clip hides
                // the parts outside.
                canvas.drawText(currentLanguage, w / 2 + deltaX, textY, paint);
                canvas.drawText(nextLanguage, -w / 2 + deltaX, textY, paint);
                canvas.drawText(previousLanguage, w + w / 2 + deltaX, textY, paint);
                left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
                right.setBounds(w - right.getIntrinsicWidth(), 0, w, right.getIntrinsicHeight());
                left.draw(canvas);
                right.draw(canvas);
            }
            if (centerIcon != null) {
                // The translation comes after the text and arrows are drawn, so it moves only the
                // center icon. The save and restore pair undoes both the clip and the translation.
                canvas.translate(centerOffset, 0);
                if (colorFilter != null) {
                    centerIcon.setColorFilter(colorFilter);
                }
                centerIcon.draw(canvas);
            }

            canvas.restore();
        }

        /**
         * The display name is written in the locale's own language. Only the country PK of
         * language "ur" gets a fixed label. A null locale passes an empty string to capitalize.
         */
        public final String getLanguageName(Locale locale) {

            String languageName = "";
            if (locale != null) {
                languageName = locale.getDisplayLanguage(locale);
                if (locale.getLanguage().equals("ur")) {
                    if (locale.getCountry().equals("PK")){
                        languageName = "русский";
                    }
                    else{
                        languageName = locale.getDisplayLanguage(locale);

                    }
                }
            }
            return LanguageSettings.capitalize(languageName);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the text and arrows leave transparent areas around
            // them.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setAlpha(int alpha) {
        }

        /**
         * The filter is stored and applied to the paint, the arrows and the center icon on the
         * next draw, which invalidateSelf requests.
         */
        @Override
        public void setColorFilter(ColorFilter cf) {
            colorFilter = cf;
            invalidateSelf();
        }

    }

    /**
     * A new cross icon is loaded on every call and tinted only when the accent color is non-empty.
     * deleteKey is dereferenced without a check, so callers need a layout that contains a delete
     * key.
     */
    public void updateDeleteIcon() {
        deleteKey.icon = context.getResources().getDrawable(R.drawable.ic_cross);
        if (!RussianKeyboard_LatinIME.accentColor.equals("")) {
            deleteKey.icon.setTint(Color.parseColor(RussianKeyboard_LatinIME.accentColor));
        }
    }

}
