package com.jalmenia.keyboard.russian.english.language.keyboard.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.keyboard.input.BaseKeyboard;
import app.keyboard.input.KeyboardView;
import app.keyboard.input.ThemedKeyboard;

/** The keyboard types into a field and wears the stored look. */
public class KeyboardTest extends ImeBaseTest {
    @Test
    public void typesRussianAndEnglishAndWearsStoredLook() {
        prefs().edit().putInt("keyboard_theme", 3).putBoolean("keyboard_thame_basic", true)
                .putString("key_text_color", "#FF0000").putInt("keyboard_font", 2).putInt("keyboard_key_text_size", 30).commit();
        start(EditorInfo.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE);
        KeyboardView kv = ime.keyboardView;
        // The stored theme, key text colour, font and size.
        assertEquals(0xFFB71C1C, ((ColorDrawable) kv.getBackground()).getColor());
        assertEquals(0xFFC62827, ((ColorDrawable) RussianKeyboard_LatinIME.toolbarLayout.getBackground()).getColor());
        assertEquals(0xFFFF0000, kv.keyTextColor);
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, ime.getResources().getDisplayMetrics()), kv.keyTextSize, 0.01f);
        assertEquals(ime.getResources().getFont(R.font.acme), kv.typeface);
        assertEquals("русский", RussianKeyboard_LatinIME.languageLabel.getText().toString());

        // Russian letters, space, one-shot shift, then caps lock until shift again, delete.
        tap('п', 'р', 'и', ' ', -1, 'д', 'а', ' ', -1, -1);
        assertEquals(2, ((ThemedKeyboard) kv.getKeyboard()).shiftState);
        tap('н', 'е', 'т', -1, 'ы');
        assertEquals(0, ((ThemedKeyboard) kv.getKeyboard()).shiftState);
        assertEquals("при Да НЕТы", text());
        tap(-5);
        // Symbols and back.
        tap(-2);
        assertNotNull(key(kv, '@'));
        tap('!', -2);
        assertNotNull(key(kv, 'й'));
        assertEquals("при Да НЕТ!", text());

        // Globe key to English.
        tap(-177);
        assertEquals("ENG", RussianKeyboard_LatinIME.languageLabel.getText().toString());
        tap('o', 'k');
        assertEquals("при Да НЕТ!ok", text());
        // A slide on the space bar moves to the next language (back to Russian) and types nothing.
        BaseKeyboard.KeyboardKey space = key(kv, ' ');
        int x = space.x + space.width / 2, y = space.y + space.height / 2;
        touch(kv, MotionEvent.ACTION_DOWN, x, y);
        touch(kv, MotionEvent.ACTION_MOVE, x + space.width / 2, y);
        // Its preview names the neighbour, Russian, as the space bar does.
        ThemedKeyboard.LanguageFeedbackDrawable preview = ((ThemedKeyboard) kv.getKeyboard()).languageFeedbackDrawable;
        preview.draw(new Canvas(Bitmap.createBitmap(preview.width, preview.height, Bitmap.Config.ARGB_8888)));
        assertEquals("Русский", preview.nextLanguage);
        touch(kv, MotionEvent.ACTION_UP, x + space.width / 2, y);
        assertFalse(ime.englishSelected);
        assertNotNull(key(kv, 'й'));
        assertEquals("при Да НЕТ!ok", text());
        // The toolbar label toggles English and back.
        RussianKeyboard_LatinIME.languageLabel.performClick();
        assertNotNull(key(kv, 'q'));
        assertTrue(prefs().getBoolean("check_urdu", false));
        RussianKeyboard_LatinIME.languageLabel.performClick();
        assertNotNull(key(kv, 'й'));

        // A long press on е opens its popup; a tap there types ё and closes it.
        BaseKeyboard.KeyboardKey e = key(kv, 'е');
        touch(kv, MotionEvent.ACTION_DOWN, e.x + 2, e.y + 2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(kv, MotionEvent.ACTION_UP, e.x + 2, e.y + 2);
        assertTrue(kv.popup.isShowing());
        KeyboardView mini = (KeyboardView) kv.popup.getContentView();
        BaseKeyboard.KeyboardKey yo = key(mini, 'ё');
        touch(mini, MotionEvent.ACTION_DOWN, yo.x + 2, yo.y + 2);
        touch(mini, MotionEvent.ACTION_UP, yo.x + 2, yo.y + 2);
        assertFalse(kv.popup.isShowing());
        assertEquals("при Да НЕТ!okё", text());

        // Enter runs the field's action; with no enter action it types a new line.
        int[] action = {-1};
        field.setOnEditorActionListener((v, a, ev) -> { action[0] = a; return true; });
        tap('\n');
        assertEquals(EditorInfo.IME_ACTION_DONE, action[0]);
        info.imeOptions |= EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        ime.onStartInputView(info, true);
        tap('\n');
        assertEquals("при Да НЕТ!okё\n", text());
    }
}
