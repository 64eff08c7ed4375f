/*
 * Walks the first run from splash through the enable-keyboard steps and the privacy page to home,
 * and provides static helpers that the other tests import. The helpers fake the system's enabled
 * keyboard list and the default input method setting, and next() checks which activity was
 * started. The walk is also repeated with a fake interstitial that fails to show, checking that
 * the splash still moves on. The static AdManager.interstitialAd is reset in a finally block
 * because it is shared across tests.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.activitiesClass.PrivacyPolicy;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.activitiesClass.SplashScreen;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_EnableKeyboardActivity;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_HomeActivity;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.utils.AdManager;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Splash -> enable-keyboard steps -> privacy page -> home. Static helpers are shared by the other tests. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    static Application app() { return RuntimeEnvironment.getApplication(); }

    /** The activity the given one started next, checked to be of class c. */
    static Intent next(Activity a, Class<?> c) {
        // Taking the next started intent removes it from the shadow's queue, so each call checks a
        // later start.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started, expected " + c.getSimpleName(), i);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The system lists this keyboard as enabled (true) or lists no keyboard (false). */
    static void enabled(boolean on) {
        // A singleton list with an InputMethodInfo for this package's service class counts as
        // enabled; an empty list counts as no keyboard at all.
        shadowOf(app().getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(on
                ? Collections.singletonList(new InputMethodInfo(app().getPackageName(), RussianKeyboard_LatinIME.class.getName(), "kb", null))
                : Collections.emptyList());
    }

    static void setDefault(String id) {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, id);
    }

    /**
     * The short flattened form is package/.Class, the form in which the default input method
     * setting is compared with this keyboard.
     */
    static String ownIme() { return new ComponentName(app(), RussianKeyboard_LatinIME.class).flattenToShortString(); }

    @Test public void splashThroughSetupAndPrivacyToHome() {
        SplashScreen s = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // 3900 ms is not yet the 4 s delay; the following 200 ms brings the total to 4100 ms, past
        // it.
        ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
        assertNull("splash waits 4 s", shadowOf(s).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // AdManager.interstitialAd is null here, so no ad is shown before moving on.
        Intent i = next(s, RussianKeyboard_EnableKeyboardActivity.class); // no ad: goes straight on
        assertTrue(s.isFinishing());

        ActivityController<RussianKeyboard_EnableKeyboardActivity> c = Robolectric.buildActivity(RussianKeyboard_EnableKeyboardActivity.class, i).setup();
        RussianKeyboard_EnableKeyboardActivity e = c.get();
        e.findViewById(R.id.btnEnableKeyboard).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(e).getNextStartedActivityForResult().intent.getAction());
        enabled(true); // user enables it in system settings and comes back
        // Resuming re-reads the enabled list that was just changed, which sets keyboardEnabled.
        c.pause().resume();
        assertTrue(e.keyboardEnabled);
        e.findViewById(R.id.btnSetInputMethod).performClick();
        setDefault(ownIme()); // user picks it in the input method picker
        // Regaining focus after the picker lets the activity see that it is the default and move
        // on to the privacy page.
        c.windowFocusChanged(true);
        i = next(e, PrivacyPolicy.class);
        assertTrue(e.isFinishing());
        // Completing the steps records a count of 1 under easyboscount.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app()).getInt("easyboscount", 0));

        PrivacyPolicy p = Robolectric.buildActivity(PrivacyPolicy.class, i).setup().get();
        p.findViewById(R.id.ivCustomize).performClick();
        i = next(p, RussianKeyboard_HomeActivity.class);
        assertTrue(p.isFinishing());
        assertNotNull(Robolectric.buildActivity(RussianKeyboard_HomeActivity.class, i).setup().get().findViewById(R.id.editText));

        // An ad that fails to show lets the splash go on as well.
        AdManager.interstitialAd = new InterstitialAd() {
            // The fake reports a show failure as soon as a callback is attached, and show() does
            // nothing, so the splash only goes on through the failure path.
            @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) { callback.onAdFailedToShowFullScreenContent(null); }
            @Override public void show(Activity activity) { }
        };
        try {
            s = Robolectric.buildActivity(SplashScreen.class).setup().get();
            // The full 4000 ms delay then leads to the same next step as with no ad.
            ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
            next(s, RussianKeyboard_EnableKeyboardActivity.class);
            assertTrue(s.isFinishing());
        } finally {
            AdManager.interstitialAd = null;
        }
    }
}
