/*
 * Robolectric checks of behaviour the first-run, home and settings screens depend on: banner sizes
 * by container width, the enable and select steps, the microphone permission result, and home's
 * card and menu handling when nothing can serve an intent. Helpers such as app(), enabled(),
 * setDefault(), ownIme() and next() come from FirstRunTest. banner() swaps in an AdView that
 * records the size home asks for, lays the container out at a given pixel width, and fires the
 * layout listener twice to check that setup runs only once.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app;

import static com.jalmenia.keyboard.russian.english.language.keyboard.app.FirstRunTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.activitiesClass.RussianKeyboard_PermissionAudioActivity;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_EnableKeyboardActivity;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Rules first run, home and settings rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppRulesTest {
    static RussianKeyboard_HomeActivity home() {
        return Robolectric.buildActivity(RussianKeyboard_HomeActivity.class).setup().get();
    }

    /** Banner size (dp) home's own layout listener asks for when the ad container is containerPx wide. */
    static String banner(RussianKeyboard_HomeActivity h, int containerPx) {
        // A one-slot array lets the anonymous AdView write back the size it was given.
        AdSize[] got = new AdSize[1];
        h.adView = new AdView(h) {
            @Override public void setAdSize(AdSize size) { got[0] = size; super.setAdSize(size); }
        };
        h.findViewById(R.id.ad_view_container).layout(0, 0, containerPx, 10);
        // Clearing the flag lets the layout listener run its setup again for this width.
        h.isSetupDone = false;
        h.findViewById(R.id.ad_view_container).getViewTreeObserver().dispatchOnGlobalLayout();
        assertTrue("adaptive", got[0].n);
        String s = got[0].getWidth() + "x" + got[0].getHeight();
        // After a reset, a second layout pass must not set a size again, which shows that the
        // listener stops after its first setup.
        got[0] = null;
        h.findViewById(R.id.ad_view_container).getViewTreeObserver().dispatchOnGlobalLayout();
        assertNull("set up only once", got[0]);
        return s;
    }

    @Test public void bannerHeight_byWidthBand_cappedAndFloored() {
        // At xhdpi one dp is two pixels, so 1400 px is 700 dp, and 700*90/728 = 86.5 gives 87.
        // 1200 px is 600 dp, and 600*60/468 = 76.9 gives 77. 0 px falls back to the 360 dp screen
        // width, and 360*50/320 = 56.25 gives 56.
        RuntimeEnvironment.setQualifiers("w360dp-h800dp-xhdpi");
        RussianKeyboard_HomeActivity h = home();
        assertEquals("700x87", banner(h, 1400)); // > 655 dp: scales from 728x90
        assertEquals("640x81", banner(h, 1280)); // 633..655: fixed 81
        assertEquals("600x77", banner(h, 1200)); // 527..632: scales from 468x60
        assertEquals("500x68", banner(h, 1000)); // 433..526: fixed 68
        assertEquals("360x56", banner(h, 0));    // not laid out: screen width, scales from 320x50
        assertEquals("1000x90", banner(h, 2000)); // at most 90
        // With a 300 dp tall screen the height cap is 15% of 300 = 45, below the 50 dp floor, so
        // 784 px = 392 dp yields 50.
        RuntimeEnvironment.setQualifiers("w360dp-h300dp-xhdpi");
        assertEquals("392x50", banner(home(), 784)); // 15% of 300 = 45, floor 50 wins
    }

    @Test public void enableSteps_followEnabledAndDefault() {
        // With another keyboard as default and this one not enabled, only the enable step is
        // pending, so its button animates and focus does not animate the select button.
        setDefault("com.other/.Ime"); // neither enabled nor default: only the enable button shakes
        ActivityController<RussianKeyboard_EnableKeyboardActivity> c = Robolectric.buildActivity(RussianKeyboard_EnableKeyboardActivity.class).setup();
        RussianKeyboard_EnableKeyboardActivity e = c.get();
        assertNotNull(e.enableButton.getAnimation());
        c.windowFocusChanged(true);
        assertNull(e.setInputButton.getAnimation());
        assertNull(shadowOf(e).getNextStartedActivity());

        enabled(true); // enabled, another default: enable step done, select button shakes, no move on
        // Pausing and resuming makes the activity check the enabled state again, which stops the
        // enable animation.
        c.pause().resume();
        assertNull(e.enableButton.getAnimation());
        e.enableButton.performClick();
        // Once the keyboard is enabled, the enable button no longer opens system settings.
        assertNull(shadowOf(e).getNextStartedActivityForResult());
        c.windowFocusChanged(true);
        assertNotNull(e.setInputButton.getAnimation());
        assertNull(shadowOf(e).getNextStartedActivity());
        assertFalse(e.isFinishing());

        // If this keyboard is already the default when the activity starts, it goes straight to
        // home and finishes, without the privacy page.
        setDefault(ownIme()); // already the default at start: straight on to home
        RussianKeyboard_EnableKeyboardActivity a = Robolectric.buildActivity(RussianKeyboard_EnableKeyboardActivity.class).setup().get();
        next(a, RussianKeyboard_HomeActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test public void micPermission_resultBranches() {
        String mic = "android.permission.RECORD_AUDIO";
        // If the permission is already granted, nothing is requested and the activity closes at
        // once.
        shadowOf(app()).grantPermissions(mic); // already granted: nothing asked, closes
        RussianKeyboard_PermissionAudioActivity a = Robolectric.buildActivity(RussianKeyboard_PermissionAudioActivity.class).setup().get();
        assertNull(shadowOf(a).getLastRequestedPermission());
        assertTrue(a.isFinishing());

        shadowOf(app()).denyPermissions(mic);
        a = Robolectric.buildActivity(RussianKeyboard_PermissionAudioActivity.class).setup().get();
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        // A result with a request code other than the one asked for is ignored.
        a.onRequestPermissionsResult(r.requestCode + 1, r.requestedPermissions, new int[]{0});
        assertFalse("other request codes ignored", a.isFinishing());
        // A result of -1 in the grant array is a denial, which shows the toast and closes the
        // activity.
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{-1});
        assertEquals("denial says why", "This app need permission for speach to text conversation", ShadowToast.getTextOfLatestToast());
        assertTrue("denial closes", a.isFinishing());
    }

    @Test public void home_disableCardWhenNotEnabled_menuWithoutStoreOrBrowser() {
        // No enabled() call here, so the keyboard is not enabled and the disable card only shows a
        // toast instead of opening settings.
        RussianKeyboard_HomeActivity h = home();
        h.findViewById(R.id.btnApps).performClick();
        assertNull(shadowOf(h).getNextStartedActivityForResult());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Keyboard is Already Disabled"));

        // checkActivities(true) makes starting an activity fail when nothing resolves the intent.
        // Only a browser is registered for the web store page, so rate falls back to it.
        shadowOf(app()).checkActivities(true); // only a browser for the web store page exists
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + h.getPackageName()));
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "b";
        ri.activityInfo.name = "b.Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(web, ri);
        assertTrue(shadowOf(h).clickMenuItem(R.id.Ratenow));
        assertEquals("no market app: web store page", web.getData(), shadowOf(h).getNextStartedActivity().getData());
        assertTrue(shadowOf(h).clickMenuItem(R.id.PvNow));
        assertTrue(shadowOf(h).clickMenuItem(R.id.Sharenow));
        // Privacy and share have nothing to resolve them, so their start attempts fail without
        // crashing and without starting anything.
        assertNull("failures swallowed", shadowOf(h).getNextStartedActivity());
    }
}
