/*
 * Drives the home, settings, microphone permission and push message parts of the app under
 * Robolectric and checks what each leaves behind: stored preferences, dialog and finishing state,
 * the permission request, and the posted notification. Each test builds its own activity or
 * service; app() and next() come from the statically imported FirstRunTest. The settings test
 * joins a screen to the keyboard service only through the default shared preferences: the value
 * the list preference stores is the one the newly built service reads when input starts. The push
 * test finds the messaging service by querying the package for the messaging action, not by naming
 * its class.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app;

import static com.jalmenia.keyboard.russian.english.language.keyboard.app.FirstRunTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_IMESettingsActivity;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.activitiesClass.RussianKeyboard_PermissionAudioActivity;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_HomeActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Keyboard settings, exit dialog, microphone permission; push message to notification. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndPushTest {
    /**
     * The permission string is used twice: to match what the audio screen requests and to grant it
     * in the shadow application.
     */
    static final String MIC = "android.permission.RECORD_AUDIO";

    /**
     * Follows the settings button from home, builds the settings screen from the intent home
     * started, switches the languages list to English only, then starts a new keyboard service to
     * show the stored choice reaches it.
     */
    @Test public void settingsChangeReachesKeyboard() {
        RussianKeyboard_HomeActivity h = Robolectric.buildActivity(RussianKeyboard_HomeActivity.class).setup().get();
        h.findViewById(R.id.btnShowSettings).performClick();
        // The settings activity is built from the intent that next() returns for the settings
        // class, so it starts the way home launched it.
        RussianKeyboard_IMESettingsActivity s = Robolectric.buildActivity(RussianKeyboard_IMESettingsActivity.class,
                next(h, RussianKeyboard_IMESettingsActivity.class)).setup().get();
        ListPreference langs = (ListPreference) s.findPreference("selected_languages");
        assertEquals("Russian and English", langs.getEntry());
        // The value is a comma-separated list of language codes; with a single code the keyboard
        // has only English to offer.
        langs.setValue("en_US,"); // "English only"
        assertEquals("en_US,", PreferenceManager.getDefaultSharedPreferences(app()).getString("selected_languages", null));
        // The service is built after the preference is committed, so whatever it reads at create
        // or start already sees English only.
        RussianKeyboard_LatinIME ime = Robolectric.buildService(RussianKeyboard_LatinIME.class).create().get();
        ime.onCreateInputView();
        // onCreateInputView comes first so the input view exists when onStartInputView runs, the
        // order the platform uses.
        ime.onStartInputView(new android.view.inputmethod.EditorInfo(), false); // one language: no switch
        assertEquals("en_US", ime.languageSettings.getCurrentLanguage());
        assertTrue(ime.englishSelected);
    }

    /**
     * The first back press is refused through the negative button and the activity stays; the
     * second is confirmed through the positive button and the activity finishes.
     */
    @Test public void exitDialogNoStaysYesLeaves() {
        RussianKeyboard_HomeActivity h = Robolectric.buildActivity(RussianKeyboard_HomeActivity.class).setup().get();
        h.onBackPressed();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The click handlers post their work to the main looper; idling it lets the dismissal
        // happen before the asserts.
        ShadowLooper.idleMainLooper();
        assertFalse(d.isShowing());
        assertFalse(h.isFinishing());
        h.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(h.isFinishing());
    }

    /**
     * The screen asks for the microphone permission during setup and stays open; a granted result
     * (0 is PERMISSION_GRANTED) makes it finish.
     */
    @Test public void micPermissionAskedThenCloses() {
        RussianKeyboard_PermissionAudioActivity a = Robolectric.buildActivity(RussianKeyboard_PermissionAudioActivity.class).setup().get();
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{MIC}, r.requestedPermissions);
        assertFalse(a.isFinishing());
        // The grant is made in the shadow application too, so a permission check run on the result
        // agrees with the result array.
        shadowOf(app()).grantPermissions(MIC);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{0});
        assertTrue(a.isFinishing());
    }

    @Test public void pushOpensHome() throws Exception {
        List<ResolveInfo> found = app().getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app().getPackageName()), 0);
        // Exactly one service in the package must handle the messaging action; none or several
        // fails here.
        assertEquals(1, found.size());
        // The class is loaded by its manifest name, so the test keeps working whatever the service
        // class is called.
        @SuppressWarnings("unchecked") Class<? extends Service> c = (Class<? extends Service>) Class.forName(found.get(0).serviceInfo.name);
        FirebaseMessagingService s = (FirebaseMessagingService) Robolectric.buildService(c).create().get();
        s.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification("Hi", "New themes"), Collections.emptyMap()));
        NotificationManager nm = app().getSystemService(NotificationManager.class);
        // Both messages are expected under notification id 1, so the second one replaces the first
        // and is read back under the same id.
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("my_channel_1", n.getChannelId());
        // The channel must also be registered with the manager, not merely named on the
        // notification.
        assertNotNull(nm.getNotificationChannel("my_channel_1"));
        assertEquals("Hi", shadowOf(n).getContentTitle());
        assertEquals("New themes", shadowOf(n).getContentText());
        // The pending intent's saved intent must name home; building home from it shows the intent
        // opens a working screen.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(RussianKeyboard_HomeActivity.class.getName(), open.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(RussianKeyboard_HomeActivity.class, open).setup().get().findViewById(R.id.editText));
        // A data-only message still gives a notification that opens home.
        s.onMessageReceived(new RemoteMessage(null, Collections.singletonMap("k", "v")));
        // Without a notification part there is no title to show, yet a notification is still
        // posted and still leads home.
        n = shadowOf(nm).getNotification(1);
        assertNull(shadowOf(n).getContentTitle());
        assertEquals(RussianKeyboard_HomeActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
