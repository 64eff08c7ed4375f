/*
 * Checks home: the prefix added to the try-it field, the five navigation cards and the disable
 * card, the share, rate and privacy menu items, and back showing the exit dialog. The keyboard is
 * marked enabled first, so the disable card opens system settings instead of showing a toast.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app;

import static com.jalmenia.keyboard.russian.english.language.keyboard.app.FirstRunTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.Menu;
import android.widget.EditText;
import android.widget.Toolbar;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_IMESettingsActivity;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.*;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.utils.ExitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Home's try-it field, its six cards, its menu and back. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test public void homeFieldCardsMenuAndBack() {
        enabled(true);
        RussianKeyboard_HomeActivity h = Robolectric.buildActivity(RussianKeyboard_HomeActivity.class).setup().get();
        EditText et = h.findViewById(R.id.editText);
        et.setText("a");
        // The first character gets the two-character prefix tab and space, and the cursor ends at
        // 3, after "\t a".
        assertEquals("\t a", et.getText().toString());
        assertEquals(3, et.getSelectionEnd());
        et.append("b");
        // Later edits keep a single prefix.
        assertEquals("prefixed once", "\t ab", et.getText().toString());
        et.setText("");
        et.setText("c");
        // Emptying the field allows the prefix to be added again to the next text.
        assertEquals("emptying re-arms the prefix", "\t c", et.getText().toString());

        // The card ids line up with the activities in the next array; each click must start the
        // matching screen.
        int[] cards = {R.id.btnChangeImage, R.id.btnChangeBackgroung, R.id.btnSelectTheme, R.id.btnShowSettings, R.id.btnSelectFont};
        Class<?>[] to = {RussianKeyboard_ChangeImageActivity.class, RussianKeyboard_ChangeBackgroundActivity.class,
                RussianKeyboard_ThemesActivity.class, RussianKeyboard_IMESettingsActivity.class, RussianKeyboard_FontsActivity.class};
        for (int k = 0; k < cards.length; k++) {
            h.findViewById(cards[k]).performClick();
            next(h, to[k]);
        }
        h.findViewById(R.id.btnApps).performClick(); // disable keyboard
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(h).getNextStartedActivityForResult().intent.getAction());

        // The toolbar's menu is built on the main looper, so it has to be idled before the items
        // can be looked up.
        ShadowLooper.idleMainLooper(); // the toolbar action bar builds its menu
        Menu m = ((Toolbar) h.findViewById(R.id.toolbar)).getMenu();
        for (int id : new int[]{R.id.Sharenow, R.id.Ratenow, R.id.PvNow}) assertNotNull(m.findItem(id));
        assertTrue(shadowOf(h).clickMenuItem(R.id.Sharenow));
        Intent i = shadowOf(h).getNextStartedActivity();
        // Share wraps an ACTION_SEND whose text holds the store web link in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=" + h.getPackageName()));
        assertTrue(shadowOf(h).clickMenuItem(R.id.Ratenow));
        // Rate opens the market: URI first; the web page is only the fallback covered in
        // AppRulesTest.
        assertEquals("market://details?id=" + h.getPackageName(), shadowOf(h).getNextStartedActivity().getDataString());
        assertTrue(shadowOf(h).clickMenuItem(R.id.PvNow));
        assertEquals(Intent.ACTION_VIEW, shadowOf(h).getNextStartedActivity().getAction());

        // Back does not finish the activity; it shows an ExitDialog and waits for an answer.
        h.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ExitDialog && d.isShowing());
        assertFalse(h.isFinishing());
    }
}
