/*
 * Helpers shared by the styling tests: preference access, finding views by id across a tree,
 * opening a tab, writing test images, waiting on background work, and starting the keyboard. A
 * subclass test changes a setting through a screen, which stores it in the default shared
 * preferences, then calls keyboard() to get a keyboard started after that change and checks what
 * it shows. Robolectric gives each test a new application, so preferences start empty in every
 * test.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.viewpager.widget.ViewPager;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_SoftKeyboardView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared setup of the styling tests (themes, fonts, backgrounds, keyboard images). */
@RunWith(RobolectricTestRunner.class)
public abstract class StyleBaseTest {
    /**
     * The same preferences file the screens write and the keyboard reads, as the subclass tests
     * show by reading back each click.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Views with this id under root, in tree (row) order. */
    static List<View> all(View root, int id) {
        // A pre-order walk: a view is added before its children, and the search keeps going inside
        // a match, so nested views with the same id all appear.
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** Taps tab i of the screen's tab bar; returns the page's fragment. */
    @SuppressWarnings("unchecked")
    static <T> T tab(Activity a, int i) {
        ((ViewGroup) a.findViewById(R.id.tab_layout)).getChildAt(i).performClick();
        // The adapter is asked for the item at i; the cast to T is unchecked, so a wrong expected
        // type only fails where the caller uses the result.
        ViewPager pager = a.findViewById(R.id.pager);
        return (T) pager.getAdapter().instantiateItem(pager, i);
    }

    /**
     * Writes a solid w by h image of one colour to f, creating its folders, and returns f so calls
     * can be nested.
     */
    static File png(File f, int w, int h, int color) throws Exception {
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Idles the main looper until c holds (background tasks post their results there). */
    static void waitFor(BooleanSupplier c) throws Exception {
        // At most 400 rounds of 25 ms, about 10 seconds; the sleep gives worker threads time and
        // each idle runs whatever they posted.
        for (int i = 0; i < 400 && !c.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more so a timeout fails as an assertion instead of returning quietly.
        assertTrue(c.getAsBoolean());
    }

    /** The keyboard service's view, shown for a text field: it wears what the screens stored. */
    static RussianKeyboard_SoftKeyboardView keyboard() {
        // A new service on each call, so a keyboard requested after a setting changes is built
        // from the changed state.
        RussianKeyboard_LatinIME ime = Robolectric.buildService(RussianKeyboard_LatinIME.class).create().get();
        ime.onCreateInputView();
        EditorInfo info = new EditorInfo();
        info.inputType = InputType.TYPE_CLASS_TEXT;
        ime.onStartInputView(info, false);
        return ime.keyboardView;
    }
}
