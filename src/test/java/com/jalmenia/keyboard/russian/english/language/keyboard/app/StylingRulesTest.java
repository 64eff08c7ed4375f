/*
 * Pins down the edge rules of the styling screens by driving their fragments and fields directly.
 * The size tests work on the fonts screen's size tab and check that the stored
 * keyboard_key_text_size, the stored radio name, the label and the seek bar agree after each step.
 * The online flags test serves a temporary folder of images over a local HTTP server and points
 * the fragment at it, first through flags.baseUrl and then through its baseUrl field, polling
 * until background results reach the main looper. The theme tests count rows labelled Applied to
 * show that theme and background choices share one marker.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app;

import static org.junit.Assert.*;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import app.flags.FontEntry;
import app.flags.FontSizeFragment;
import app.flags.OnlineFlagsFragment;
import app.flags.ThemeBackgroundFragment;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_ChangeBackgroundActivity;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_FontsActivity;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_ThemesActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the styling screens rest on: key text sizes, the online flags list, theme and background markers. */
public class StylingRulesTest extends StyleBaseTest {
    /**
     * The four preset radios in size order, shortened so case tables stay readable.
     */
    static final int S = R.id.small, M = R.id.medium, L = R.id.large, H = R.id.huge;

    /** The fonts screen's size page, as its tab shows it. */
    static FontSizeFragment sizePage() {
        // Tab 1 is the size page; a new activity on each call.
        return tab(Robolectric.buildActivity(RussianKeyboard_FontsActivity.class).setup().get(), 1);
    }

    static int storedSize() {
        // -1 means nothing stored, which no real size uses.
        return prefs().getInt("keyboard_key_text_size", -1);
    }

    // ---- FontSizeFragment ----

    @Test
    public void radiosStorePresetSizes() {
        FontSizeFragment f = sizePage();
        // Ends on small again, so a move back down is checked as well; each click must set name,
        // size, label and bar together.
        int[] ids = {S, M, L, H, S}, sizes = {10, 15, 18, 20, 10};
        String[] names = {"small", "medium", "large", "huge", "small"};
        for (int i = 0; i < ids.length; i++) {
            f.textSizeRadioGroup.findViewById(ids[i]).performClick();
            assertEquals(names[i], prefs().getString("key_text_size_radio", null));
            assertEquals(sizes[i], storedSize());
            assertEquals("" + sizes[i], f.sizeLabel.getText().toString());
            assertEquals(sizes[i], f.sizeSeekBar.getProgress());
        }
    }

    /** Half-open ranges from each preset: 10-14, 15-17, 18-19, 20; outside them the check stays; a new check snaps to its preset. */
    @Test
    public void sizeRangesPickTheRadio() {
        FontSizeFragment f = sizePage();
        // Traced: 10 and 14 check small, 15 and 17 medium, 18 and 19 large, 20 huge; 9 and 21 are
        // in no range so huge stays checked; 16 then moves the check to medium, a new check, so
        // the size snaps to 15.
        int[][] cases = {{10, S}, {14, S}, {15, M}, {17, M}, {18, L}, {19, L}, {20, H}, {9, H}, {21, H}, {16, M}};
        for (int[] c : cases) {
            f.keyTextSize = c[0];
            f.selectRadioForSize();
            assertEquals("size " + c[0], c[1], f.textSizeRadioGroup.getCheckedRadioButtonId());
        }
        // The snap from the last case is both held in the field and stored.
        assertEquals(15, f.keyTextSize);
        assertEquals(15, storedSize());
        // A preset keeps its size when the page ends: no creep to the next radio.
        f.textSizeRadioGroup.findViewById(L).performClick();
        f.onDestroy();
        // 18 is large's own preset and the lowest size in its range, so the check stays on large.
        assertEquals(18, storedSize());
        assertEquals(L, f.textSizeRadioGroup.getCheckedRadioButtonId());
    }

    /** On reload the stored radio name picks the radio: "" is medium, an unknown name keeps the stored size. */
    @Test
    public void reloadPicksRadioByStoredName() {
        FontSizeFragment f = sizePage();
        // "giant" names no radio, so the stored 16 is kept and, falling in 15 to 17, checks
        // medium.
        prefs().edit().putInt("keyboard_key_text_size", 16).putString("key_text_size_radio", "giant").commit();
        f.reloadSettings();
        assertEquals(M, f.textSizeRadioGroup.getCheckedRadioButtonId());
        assertEquals("16", f.sizeLabel.getText().toString());
        assertEquals(16, storedSize());
        // A known name overrides the stored size: huge turns 16 into 20.
        prefs().edit().putString("key_text_size_radio", "huge").commit();
        f.reloadSettings();
        assertEquals(H, f.textSizeRadioGroup.getCheckedRadioButtonId());
        assertEquals(20, storedSize());
        // An empty name counts as medium and turns 20 into 15.
        prefs().edit().putString("key_text_size_radio", "").commit();
        f.reloadSettings();
        assertEquals(M, f.textSizeRadioGroup.getCheckedRadioButtonId());
        assertEquals(15, storedSize());
    }

    /** The - and + steps move one and stop at the bar's ends (5 and 40), storing what the bar shows. */
    @Test
    public void stepsStayWithinTheBar() {
        FontSizeFragment f = sizePage();
        // The step buttons belong to the activity layout, so they are found through the activity
        // rather than the fragment.
        View down = f.getActivity().findViewById(R.id.seek_bar_down), up = f.getActivity().findViewById(R.id.seek_bar_up);
        // From 6 one step reaches the minimum 5; the next click leaves 5 in the store and the
        // label.
        f.sizeSeekBar.setProgress(6);
        down.performClick();
        assertEquals(5, storedSize());
        down.performClick();
        assertEquals(5, storedSize());
        assertEquals("5", f.sizeLabel.getText().toString());
        // From 39 the first step reaches the maximum 40 and the second leaves it there; the field
        // matches the store.
        f.sizeSeekBar.setProgress(39);
        up.performClick();
        up.performClick();
        assertEquals(40, storedSize());
        assertEquals(40, f.keyTextSize);
    }

    // ---- OnlineFlagsFragment ----

    static List<String> names(List<FontEntry> items) {
        // Compares lists by the name each entry carries, which for these flags is the server's
        // file name.
        List<String> out = new ArrayList<>();
        for (FontEntry e : items) out.add(e.fontName);
        return out;
    }

    /**
     * A failed fetch says so and lists nothing. A good one skips every server name that a downloaded flag
     * has, wherever it stands. A download that can't be decoded or saved keeps its entry and says no success.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onlineListFailsVisiblyAndSkipsLocalFlags() throws Exception {
        // The screen saves flags under external storage, so it must report as mounted; downloads
        // land in .keyboardThemes there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = Files.createTempDirectory("flags").toFile();
        // The server offers three real 8 by 8 images plus bad.png, which holds text instead of
        // image data.
        for (String n : new String[] {"a.png", "b.png", "c.png"}) png(new File(dir, n), 8, 8, 0xFF808080);
        Files.write(new File(dir, "bad.png").toPath(), "not a picture".getBytes());
        File themes = new File(Environment.getExternalStorageDirectory(), ".keyboardThemes");
        // c and b already exist locally, written in the reverse of server order, so the skip can't
        // rely on position.
        png(new File(themes, "c.png"), 8, 8, 0xFF808080);
        png(new File(themes, "b.png"), 8, 8, 0xFF808080);
        HttpServer srv = server.FlagServer.start(dir, 0);
        try {
            String base = "http://127.0.0.1:" + srv.getAddress().getPort() + "/";
            // The first address names a file the server lacks, so the initial fetch fails.
            System.setProperty("flags.baseUrl", base + "missing.png");
            RussianKeyboard_ChangeBackgroundActivity a = Robolectric.buildActivity(RussianKeyboard_ChangeBackgroundActivity.class).setup().get();
            OnlineFlagsFragment on = tab(a, 1);
            waitFor(() -> "Unable to fetch data from server".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(on.recyclerView.getAdapter());
            assertTrue(on.flagItems.isEmpty());

            // Setting baseUrl and reloading makes the fragment fetch again from the folder's root.
            on.baseUrl = base;
            on.reloadSettings();
            waitFor(() -> on.recyclerView.getAdapter() != null);
            // b and c are dropped because local copies exist; a and bad.png remain in server
            // order.
            assertEquals(Arrays.asList("a.png", "bad.png"), names(on.flagItems));
            // One download button per listed entry.
            assertEquals(2, all(on.recyclerView, R.id.downloadImage).size());

            // A directory at a.png's target path makes saving that file fail.
            assertTrue(new File(themes, "a.png").mkdir()); // a.png can't be written
            // i is 1 for bad.png, which can't be decoded, then 0 for a.png, which can't be saved;
            // each run must close its dialog, keep both entries and show the failure toast.
            for (int i = 1; i >= 0; i--) {
                all(on.recyclerView, R.id.downloadImage).get(i).performClick();
                // The progress dialog closing marks the end of the download.
                waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
                assertEquals(Arrays.asList("a.png", "bad.png"), names(on.flagItems));
                assertEquals("Unable to fetch data from server", ShadowToast.getTextOfLatestToast());
            }
            // The undecodable download leaves no file behind.
            assertFalse(new File(themes, "bad.png").exists());
        } finally {
            // Stopped with no delay, also when an assertion failed, so the port is released.
            srv.stop(0);
        }
    }

    // ---- Themes and backgrounds ----

    static int appliedRows(View list) {
        // Counts rows whose label reads Applied; each screen is expected to show at most one.
        int n = 0;
        for (View v : all(list, R.id.applyTextView)) if (((TextView) v).getText().toString().equals("Applied")) n++;
        return n;
    }

    /** Key text colour per theme: 0 and 7 black, 2 yellow, the rest white. */
    @Test
    public void themeSetsKeyTextColour() {
        RussianKeyboard_ThemesActivity a = Robolectric.buildActivity(RussianKeyboard_ThemesActivity.class).setup().get();
        List<View> apply = all(a.findViewById(R.id.cardView), R.id.applyImageView);
        // Stored colours are "#RRGGBB" strings; 5 and 8 stand for the white group.
        int[] themes = {0, 7, 5, 8};
        String[] colours = {"#000000", "#000000", "#FFFFFF", "#FFFFFF"};
        for (int i = 0; i < themes.length; i++) {
            // The button's index equals the theme number because rows are collected in tree order.
            apply.get(themes[i]).performClick();
            assertEquals(themes[i], prefs().getInt("keyboard_theme", -1));
            assertEquals(colours[i], prefs().getString("key_text_color", null));
        }
    }

    /** Only the last kind of choice is marked: a theme unmarks the backgrounds, a background unmarks the themes. */
    @Test
    public void themeAndBackgroundMarkersExcludeEachOther() {
        RussianKeyboard_ThemesActivity themes = Robolectric.buildActivity(RussianKeyboard_ThemesActivity.class).setup().get();
        View themeList = themes.findViewById(R.id.cardView);
        RussianKeyboard_ChangeBackgroundActivity bgs = Robolectric.buildActivity(RussianKeyboard_ChangeBackgroundActivity.class).setup().get();
        ThemeBackgroundFragment offline = tab(bgs, 0);
        // Before any choice, each screen shows exactly one Applied row.
        assertEquals(1, appliedRows(themeList));
        assertEquals(1, appliedRows(offline.themeList));

        // Applying theme 3 keeps one theme marked.
        all(themeList, R.id.applyImageView).get(3).performClick();
        // The background page only rereads the store on reloadSettings, so it is called before
        // counting.
        offline.reloadSettings();
        assertEquals(1, appliedRows(themeList));
        assertEquals(0, appliedRows(offline.themeList));

        // Applying background 1 unmarks every theme; a new themes screen is built so it reads the
        // new state.
        all(offline.themeList, R.id.applyImageView).get(1).performClick();
        themes = Robolectric.buildActivity(RussianKeyboard_ThemesActivity.class).setup().get();
        assertEquals(0, appliedRows(themes.findViewById(R.id.cardView)));
        assertEquals(1, appliedRows(offline.themeList));
        // The stored theme number stays 3, so the themes lose their marker through another stored
        // flag, not through a cleared number.
        assertEquals(3, prefs().getInt("keyboard_theme", -1));
    }
}
