/*
 * Base for service tests. `start` puts a focused EditText in a fresh activity and opens its input
 * connection. It hands that connection and an EditorInfo to a newly created keyboard service,
 * whose input view is then created, set and started. Subclasses drive the service through tap,
 * which sends a down and an up touch at a key's centre, and read the result with `text`. `start`
 * must run before anything that uses ime, field or info.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.utils.AppFlags;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.keyboard.input.BaseKeyboard;
import app.keyboard.input.KeyboardView;

/** Shared setup: a focused text field in an activity and the keyboard service typing into it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ImeBaseTest {
    protected RussianKeyboard_LatinIME ime;
    protected EditText field;
    protected EditorInfo info;

    protected static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    protected void start(int inputType, int imeOptions) {
        // A static flag outlives a single test in the same JVM, so it is cleared before each
        // start.
        AppFlags.selectionMode = false;
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        field = new EditText(c.get());
        c.get().setContentView(field);
        field.requestFocus();
        c.windowFocusChanged(true);
        info = new EditorInfo();
        // onCreateInputConnection fills info from the field, so inputType and imeOptions are set
        // after it or they would be overwritten.
        InputConnection ic = field.onCreateInputConnection(info);
        info.inputType = inputType;
        info.imeOptions = imeOptions;
        ime = Robolectric.buildService(RussianKeyboard_LatinIME.class).create().get();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(ic, info);
        // The input view has to be set before onStartInputView runs on it.
        ime.setInputView(ime.onCreateInputView());
        ime.onStartInputView(info, false);
        // Runs work posted to the main looper during startup before the test goes on.
        idle();
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected String text() {
        return field.getText().toString();
    }

    /** The shown key with this primary code, or null. */
    protected static BaseKeyboard.KeyboardKey key(KeyboardView v, int code) {
        // Only codes[0] is compared and the first match wins; tap expects a match for every code
        // it is given.
        for (BaseKeyboard.KeyboardKey k : v.getKeyboard().keys) if (k.codes[0] == code) return k;
        return null;
    }

    protected static void touch(KeyboardView v, int action, int x, int y) {
        // Down time, event time and meta state are all 0; only action and position matter to the
        // view.
        v.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Taps the centre of each key, given by primary code, on the keyboard view. */
    protected void tap(int... codes) {
        for (int code : codes) {
            BaseKeyboard.KeyboardKey k = key(ime.keyboardView, code);
            // A key at x 10 with width 40 is touched at x 30.
            int x = k.x + k.width / 2, y = k.y + k.height / 2;
            touch(ime.keyboardView, MotionEvent.ACTION_DOWN, x, y);
            touch(ime.keyboardView, MotionEvent.ACTION_UP, x, y);
        }
    }
}
