/*
 * Walks the themes and fonts screens through a user's clicks, checking what they store and that a
 * keyboard started afterwards shows it. The themes test applies one of nine themes and checks the
 * stored flags and the per-row labels. The fonts test crosses the screen's tabs in order, font
 * list, then size, then colour: the colour tab previews the stored font, size and colour on its
 * keys, a new keyboard then wears the same, and the reset menu clears the choices and relaunches
 * the screen.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.flags.FontColorFragment;
import app.flags.FontSizeFragment;
import app.keyboard.input.FontUtils;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_SoftKeyboardView;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_FontsActivity;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_ThemesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The themes and fonts screens store their choices, and the keyboard wears them. */
public class ThemesFontsTest extends StyleBaseTest {
    @Test
    public void themesScreenAppliesOneOfNineThemes() {
        RussianKeyboard_ThemesActivity a = Robolectric.buildActivity(RussianKeyboard_ThemesActivity.class).setup().get();
        View list = a.findViewById(R.id.cardView);
        List<View> apply = all(list, R.id.applyImageView);
        assertEquals(9, apply.size());
        // Theme 2 stores yellow key text and sets the basic theme flag while clearing the
        // background-image and other-theme flags, so one kind of look is active.
        apply.get(2).performClick();
        SharedPreferences p = prefs();
        assertEquals(2, p.getInt("keyboard_theme", -1));
        assertEquals("#efe811", p.getString("key_text_color", null));
        assertTrue(p.getBoolean("keyboard_thame_basic", false));
        assertFalse(p.getBoolean("keyboard_background_imageb", true));
        assertFalse(p.getBoolean("keyboard_theme_other", true));
        List<View> labels = all(list, R.id.applyTextView);
        // Only the applied row swaps its apply button for the Applied label.
        for (int i = 0; i < 9; i++) {
            assertEquals(i == 2 ? "Applied" : "Apply", ((TextView) labels.get(i)).getText().toString());
            assertEquals(i == 2 ? View.GONE : View.VISIBLE, apply.get(i).getVisibility());
        }
        RussianKeyboard_SoftKeyboardView kb = keyboard();
        // A keyboard started now takes its background from the theme's colour resource and its key
        // text from the stored colour.
        assertEquals(a.getColor(R.color.kb_theme_2), ((ColorDrawable) kb.getBackground()).getColor());
        assertEquals(Color.parseColor("#efe811"), kb.keyTextColor);
    }

    @Test
    public void fontsScreenStoresFontAndSizePreviewsThemAndResets() {
        // Stored before the screen opens so the colour page has a known colour to preview.
        prefs().edit().putString("key_text_color", "#efe811").commit();
        RussianKeyboard_FontsActivity a = Robolectric.buildActivity(RussianKeyboard_FontsActivity.class).setup().get();
        View pager = a.findViewById(R.id.pager);
        // Tapping the fifth title stores font 4: the row index is the stored number.
        all(pager, R.id.font_title).get(4).performClick();
        assertEquals(4, prefs().getInt("keyboard_font", -1));
        List<View> applied = all(pager, R.id.applybutton);
        // Eleven font rows; only the chosen row shows its applied marker.
        assertEquals(11, applied.size());
        assertEquals(View.VISIBLE, applied.get(4).getVisibility());
        assertEquals(View.GONE, applied.get(0).getVisibility());

        FontSizeFragment size = tab(a, 1);
        size.largeRadio.performClick();
        assertEquals("large", prefs().getString("key_text_size_radio", null));
        assertEquals(18, prefs().getInt("keyboard_key_text_size", -1));
        a.findViewById(R.id.seek_bar_up).performClick();
        assertEquals(19, prefs().getInt("keyboard_key_text_size", -1));
        // A d-pad right press moves the bar by its key step; the test only relies on it passing 19
        // and the new value being stored and shown.
        size.sizeSeekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        int dragged = size.sizeSeekBar.getProgress();
        assertTrue(dragged > 19);
        assertEquals(dragged, prefs().getInt("keyboard_key_text_size", -1));
        assertEquals("" + dragged, size.sizeLabel.getText().toString());

        // The colour page previews the stored colour, font and size.
        FontColorFragment colour = tab(a, 2);
        // Sizes are stored in sp while views apply pixels, so the expected size is converted with
        // the screen's metrics.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dragged, a.getResources().getDisplayMetrics());
        Button key = colour.keyButtons[0];
        assertEquals(Color.parseColor("#efe811"), key.getCurrentTextColor());
        assertEquals(px, key.getTextSize(), 0.01f);
        // The stored index picks from FontUtils.FONTS; checking against FONTS[0] too rules out the
        // default font matching by chance.
        assertEquals(a.getResources().getFont(FontUtils.FONTS[4]), key.getTypeface());
        assertNotEquals(a.getResources().getFont(FontUtils.FONTS[0]), key.getTypeface());
        // A touch on the colour plane, then on the brightness strip, stores each colour shown.
        touch(colour.colorGradient, 0, 0);
        // The plane's colour at its corner is not fixed here, so the stored string is checked
        // against the preview key, as six hex digits without alpha: 0xFFEFE811 gives "#EFE811".
        assertEquals(String.format("#%06X", 0xFFFFFF & key.getCurrentTextColor()), prefs().getString("key_text_color", null));
        touch(colour.bottomGradient, 0, 0);
        // The strip's top left corner gives pure red, stored and previewed.
        assertEquals("#FF0000", prefs().getString("key_text_color", null));
        assertEquals(Color.RED, key.getCurrentTextColor());

        // A keyboard started now wears red, font 4 and the dragged size.
        RussianKeyboard_SoftKeyboardView kb = keyboard();
        assertEquals(Color.RED, kb.keyTextColor);
        assertEquals(key.getTypeface(), kb.typeface);
        assertEquals(px, kb.keyTextSize, 0.01f);

        // Reset stores font 0, the medium radio, size 20 and an empty colour, then finishes the
        // screen and starts it again.
        shadowOf(a).clickMenuItem(R.id.font_reset);
        assertEquals(0, prefs().getInt("keyboard_font", -1));
        assertEquals("medium", prefs().getString("key_text_size_radio", null));
        assertEquals(20, prefs().getInt("keyboard_key_text_size", -1));
        assertEquals("", prefs().getString("key_text_color", null));
        assertTrue(a.isFinishing());
        assertEquals(RussianKeyboard_FontsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sends a single ACTION_DOWN straight to the view; the asserts after each call show the
     * pickers store on the down event alone.
     */
    private static void touch(View v, float x, float y) {
        v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }
}
