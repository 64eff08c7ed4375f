/*
 * Tests the background lists: the newer screen with offline and online tabs, and the older single
 * list. The online tab lists images served by a local HTTP server. Downloading one saves it under
 * .keyboardThemes on external storage, moves it from the online list to the offline one, and
 * applying it writes the background preferences that the keyboard view reads. The keyboard's
 * background is then checked, and the fallback to the theme colour when the file or folder is
 * gone.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.flags.OnlineFlagsFragment;
import app.flags.ThemeBackgroundFragment;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.activitiesClass.RussianKeyboard_ActivityChangeBackground;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_ChangeBackgroundActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Bundled and downloaded backgrounds, the online flags list and its downloads. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundsTest extends StyleBaseTest {
    /**
     * Opaque ARGB colours for the test images, so a pixel read back can be compared exactly.
     */
    static final int RED = 0xFFCC2222, BLUE = 0xFF2233CC;

    @Before
    public void mount() {
        // Downloads and saved backgrounds live on external storage, which must report mounted for
        // them to be written or listed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Row i's "Apply"/"Applied" label of a background list. */
    static String label(View list, int i) {
        return ((TextView) all(list, R.id.applyTextView).get(i)).getText().toString();
    }

    /**
     * Applying a background picks it by index, turns the other-theme flag on, turns the picture
     * and basic-theme flags off, and sets the key text to white. The defaults passed are the
     * opposite values, so a missing key fails.
     */
    static void assertBackgroundFlags(int index) {
        SharedPreferences p = prefs();
        assertEquals(index, p.getInt("keyboard_background", -1));
        assertTrue(p.getBoolean("keyboard_theme_other", false));
        assertFalse(p.getBoolean("keyboard_background_imageb", true));
        assertFalse(p.getBoolean("keyboard_thame_basic", true));
        assertEquals("#FFFFFF", p.getString("key_text_color", null));
    }

    @Test
    public void onlineFlagIsDownloadedThenListedOfflineAndWornByTheKeyboard() throws Exception {
        // Three images: a is 40x30 red, and b and c are 30x40 blue, so the worn background can be
        // told apart by width and colour.
        File dir = Files.createTempDirectory("flags").toFile();
        png(new File(dir, "a.png"), 40, 30, RED);
        png(new File(dir, "b.png"), 30, 40, BLUE);
        png(new File(dir, "c.png"), 30, 40, BLUE);
        // Port 0 lets the server take any free port, which is then passed to the app through the
        // flags.baseUrl system property.
        HttpServer srv = server.FlagServer.start(dir, 0);
        try {
            System.setProperty("flags.baseUrl", "http://127.0.0.1:" + srv.getAddress().getPort() + "/");
            RussianKeyboard_ChangeBackgroundActivity a = Robolectric.buildActivity(RussianKeyboard_ChangeBackgroundActivity.class).setup().get();
            ThemeBackgroundFragment offline = tab(a, 0);
            // Before any download, the offline tab lists only the 10 bundled backgrounds.
            assertEquals(10, all(offline.themeList, R.id.applyImageView).size());

            OnlineFlagsFragment online = tab(a, 1);
            waitFor(() -> online.recyclerView.getAdapter() != null);
            List<View> download = all(online.recyclerView, R.id.downloadImage);
            assertEquals(3, download.size());
            // Two to a row: the lone item of the last row is one column wide too.
            ViewGroup rows = (ViewGroup) online.recyclerView.getChildAt(0);
            // With three items in two columns, the first item of row two is alone, yet it must be
            // as wide as the first item of row one.
            assertEquals(((ViewGroup) rows.getChildAt(0)).getChildAt(0).getWidth(), ((ViewGroup) rows.getChildAt(1)).getChildAt(0).getWidth());
            download.get(0).performClick();
            File saved = new File(Environment.getExternalStorageDirectory(), ".keyboardThemes/a.png");
            waitFor(saved::exists);
            // The downloaded image leaves the online list, 3 to 2, and joins the offline list as
            // the eleventh row, index 10.
            assertEquals(2, all(online.recyclerView, R.id.downloadImage).size());

            tab(a, 0);
            List<View> apply = all(offline.themeList, R.id.applyImageView);
            assertEquals(11, apply.size());
            assertNotNull(((ImageView) all(offline.themeList, R.id.coverImageView).get(10)).getDrawable());
            apply.get(10).performClick();
            assertBackgroundFlags(10);
            assertEquals("Applied", label(offline.themeList, 10));
            assertEquals("Apply", label(offline.themeList, 0));
        } finally {
            // The server is stopped even when an assertion fails, so its port is not held by later
            // tests.
            srv.stop(0);
        }
        // After applying index 10, the keyboard wears a.png: 40 pixels wide and red.
        Bitmap worn = ((BitmapDrawable) keyboard().getBackground()).getBitmap();
        assertEquals(40, worn.getWidth());
        assertEquals(RED, worn.getPixel(5, 5));
        // Without its file, or its folder, the keyboard still opens and wears the theme's colour.
        File saved = new File(Environment.getExternalStorageDirectory(), ".keyboardThemes/a.png");
        // With the file, and then its folder, deleted, the background falls back to the theme's
        // colour instead of failing.
        assertTrue(saved.delete());
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.kb_theme_0), ((ColorDrawable) keyboard().getBackground()).getColor());
        assertTrue(saved.getParentFile().delete());
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.kb_theme_0), ((ColorDrawable) keyboard().getBackground()).getColor());
    }

    @Test
    public void olderScreenListsBundledAndDownloadedBackgroundsAndAppliesOne() throws Exception {
        // One image already on storage, so the older screen lists 10 bundled plus 1 downloaded.
        png(new File(Environment.getExternalStorageDirectory(), ".keyboardThemes/b.png"), 30, 40, BLUE);
        RussianKeyboard_ActivityChangeBackground a = Robolectric.buildActivity(RussianKeyboard_ActivityChangeBackground.class).setup().get();
        View list = a.findViewById(R.id.cardView22);
        List<View> apply = all(list, R.id.applyImageView);
        assertEquals(11, apply.size());
        // Nothing has been applied yet, so every row reads Apply.
        for (int i = 0; i < 11; i++) assertEquals("Apply", label(list, i));
        apply.get(10).performClick();
        assertBackgroundFlags(10);
        assertEquals("Applied", label(list, 10));
        // Applying another row moves the single Applied label there and resets the previous one.
        apply.get(3).performClick();
        assertBackgroundFlags(3);
        assertEquals("Applied", label(list, 3));
        assertEquals("Apply", label(list, 10));
        // Bundled index 3 is bg_show_four, so the keyboard must wear the same bitmap.
        Bitmap four = ((BitmapDrawable) a.getDrawable(R.drawable.bg_show_four)).getBitmap();
        assertTrue(four.sameAs(((BitmapDrawable) keyboard().getBackground()).getBitmap()));
    }
}
