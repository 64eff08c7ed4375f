package com.jalmenia.keyboard.russian.english.language.keyboard.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.SharedPreferences;
import android.view.inputmethod.EditorInfo;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Locale;

import app.keyboard.input.BaseKeyboard;
import app.keyboard.input.KeyDetector;
import app.keyboard.input.LanguageSettings;
import app.keyboard.input.NearestKeyDetector;
import app.keyboard.input.ProximityCorrector;
import app.keyboard.input.ThemedKeyboard;

/** Rules the keyboard rests on: ThemedKeyboard, LanguageSettings, the key detectors. */
public class KeyboardRulesTest extends ImeBaseTest {
    private ThemedKeyboard kb() {
        return (ThemedKeyboard) ime.keyboardView.getKeyboard();
    }

    private void assertShift(int state, boolean on) {
        assertEquals(state, kb().shiftState);
        assertEquals(on, kb().shiftKey.on);
        assertEquals(state != 0, kb().isShifted());
    }

    // ---- ThemedKeyboard ----

    @Test
    public void themedKeyboardShiftStates() {
        start(EditorInfo.TYPE_CLASS_TEXT, 0);
        ThemedKeyboard kb = kb();
        assertSame(kb.keys.get(kb.shiftKeyIndices[0]), kb.shiftKey);
        // setShifted(true) moves only 0 to 1; setShifted(false) reports a change only from 1 or 2.
        assertTrue(kb.setShifted(true));
        assertShift(1, false);
        assertFalse(kb.setShifted(true));
        kb.setShiftLocked(true);
        assertShift(2, true);
        assertFalse(kb.setShifted(true));
        assertShift(2, true);
        // Pressing the locked shift key only flips pressed.
        kb.shiftKey.toggleState(false);
        assertTrue(kb.shiftKey.pressed && kb.shiftKey.on);
        kb.shiftKey.toggleState(false);
        assertTrue(kb.setShifted(false));
        assertShift(0, false);
        assertFalse(kb.setShifted(false));
        kb.setShiftLocked(false);
        assertShift(1, false);

        // Symbols have no shift lock: shift swaps the two symbol pages and the base flag holds the state.
        ime.onKey(-2, null);
        assertNull(kb().shiftKey);
        assertNotNull(key(ime.keyboardView, '@'));
        ime.onKey(-1, null);
        assertNotNull(key(ime.keyboardView, '\\'));
        assertTrue(kb().setShifted(true));
        assertTrue(kb().isShifted() && kb().shifted);
        ime.onKey(-1, null);
        assertNotNull(key(ime.keyboardView, '@'));
        ime.onKey(-2, null);
        assertNotNull(kb().shiftKey);
    }

    @Test
    public void themedKeyboardTouchRouting() {
        start(EditorInfo.TYPE_CLASS_TEXT, 0);
        ThemedKeyboard kb = kb();
        BaseKeyboard.KeyboardKey a = key(ime.keyboardView, 'й'), b = key(ime.keyboardView, 'ц');
        int y = a.y + a.height / 2, edge = b.x - 2;
        int[] weights = new int[0x500];
        kb.keyCodeWeights = weights;
        // Inside й near ц: a much likelier ц takes the touch, a slightly likelier one does not.
        weights['й'] = 1;
        weights['ц'] = 10;
        assertFalse(a.isInside(edge, y));
        assertTrue(b.isInside(edge, y));
        kb.keyReleased();
        tapAt(edge, y);
        weights['й'] = 5;
        tapAt(edge, y);
        // An unweighted key hands a touch to a weighted neighbour within 85% of its width,
        // and keeps one farther away.
        weights['й'] = 0;
        tapAt(edge, y);
        tapAt(a.x + a.width / 2, y);
        assertEquals("цйцй", text());
        kb.keyCodeWeights = null;

        // Shift and delete take touches only towards their inner side.
        BaseKeyboard.KeyboardKey shift = kb.shiftKey, del = kb.deleteKey;
        int sy = shift.y + shift.height / 2;
        assertTrue(shift.isInside(shift.x + 2, sy));
        assertFalse(shift.isInside(shift.x + shift.width - 2, sy));
        assertFalse(shift.isInside(shift.x + 2, shift.y + 1));
        assertTrue(del.isInside(del.x + del.width - 2, sy));
        assertFalse(del.isInside(del.x + 2, sy));

        // The space bar reaches a little upwards; a hit starts a slide that holds the touch.
        BaseKeyboard.KeyboardKey space = kb.spaceKey;
        assertTrue(space.isInside(space.x + 10, space.y - 2));
        assertTrue(kb.isSliding);
        assertFalse(a.isInside(a.x + 5, y));
        assertTrue(space.isInside(space.x + 70, 0));
        assertEquals(60, kb.slideDelta);
        assertArrayEquals(new int[] {kb.spaceKeyIndex}, kb.getNearestKeys(0, 0));
        kb.keyReleased();
        assertFalse(kb.isSliding);
        assertTrue(a.isInside(a.x + 5, y));
    }

    private void tapAt(int x, int y) {
        touch(ime.keyboardView, android.view.MotionEvent.ACTION_DOWN, x, y);
        touch(ime.keyboardView, android.view.MotionEvent.ACTION_UP, x, y);
    }

    // ---- LanguageSettings ----

    @Test
    public void languageSettingsLoadLanguages() {
        RussianKeyboard_LatinIME service = Robolectric.buildService(RussianKeyboard_LatinIME.class).create().get();
        LanguageSettings ls = new LanguageSettings(service);
        SharedPreferences p = prefs();
        // The default list ends in a comma: two languages, the first selected.
        assertTrue(ls.loadLanguages(p));
        assertArrayEquals(new Locale[] {new Locale("ur", "PK"), new Locale("en", "US")}, ls.locales);
        assertEquals("ur_PK", ls.getCurrentLanguage());
        assertFalse(ls.loadLanguages(p));
        // A stored input language selects its entry; a code without country has none.
        p.edit().putString("selected_languages", "ru,en_US,de_DE").putString("input_language", "en_US").commit();
        assertTrue(ls.loadLanguages(p));
        assertArrayEquals(new Locale[] {new Locale("ru"), new Locale("en", "US"), new Locale("de", "DE")}, ls.locales);
        assertEquals(1, ls.selectedIndex);
        assertEquals(new Locale("en", "US"), ls.getCurrentLocale());
        // An unknown input language falls back to the first.
        p.edit().putString("selected_languages", "de_DE,ru").putString("input_language", "xx").commit();
        assertTrue(ls.loadLanguages(p));
        assertEquals(0, ls.selectedIndex);
        // An empty list falls back to the system locale; only leaving a list reports a change.
        p.edit().putString("selected_languages", "").commit();
        assertTrue(ls.loadLanguages(p));
        assertEquals(0, ls.locales.length);
        Locale system = service.getResources().getConfiguration().locale;
        assertEquals(system, ls.getCurrentLocale());
        assertEquals(system.getLanguage() + "_" + system.getCountry(), ls.getCurrentLanguage());
        assertFalse(ls.loadLanguages(p));
        // The list set back as it was before the fallback counts again.
        p.edit().putString("selected_languages", "de_DE,ru").commit();
        assertTrue(ls.loadLanguages(p));
        assertEquals(2, ls.locales.length);

        // The service starts in the stored input language.
        p.edit().remove("selected_languages").putString("input_language", "en_US").commit();
        start(EditorInfo.TYPE_CLASS_TEXT, 0);
        assertTrue(ime.englishSelected);
        assertNotNull(key(ime.keyboardView, 'q'));
        assertEquals("English (US)", kb().spaceKey.label);
    }

    // ---- Key detectors ----

    private static void assertUnset(KeyDetector d) {
        try {
            d.nearestKey(0, 0, null);
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    private static int[] codes() {
        int[] c = new int[12];
        Arrays.fill(c, -1);
        return c;
    }

    /** One row: space at x 0-20, a at 20-40, b at 40-60, all 20 high. */
    private static BaseKeyboard row() {
        return new BaseKeyboard(RuntimeEnvironment.getApplication(), " ab", 20, 20);
    }

    @Test
    public void nearestKeyDetector() {
        NearestKeyDetector d = new NearestKeyDetector(15);
        assertUnset(d);
        d.setKeyboard(row(), 0, 0);
        int[] c = codes();
        assertEquals(2, d.nearestKey(48, 10, c));
        assertEquals('b', c[0]);
        assertEquals(-1, c[1]);
        // A tie keeps the earlier key; a distance equal to the threshold is too far.
        assertEquals(1, d.nearestKey(40, 10, null));
        assertEquals(-1, d.nearestKey(30, 25, null));
        // Above the keyboard the threshold doubles.
        assertEquals(1, d.nearestKey(30, -5, null));
        // The correction is added to the touch.
        d.setKeyboard(row(), 20, 0);
        assertEquals(2, d.nearestKey(30, 10, null));
    }

    @Test
    public void proximityCorrector() {
        ProximityCorrector d = new ProximityCorrector();
        assertUnset(d);
        d.setKeyboard(row(), 0, 0);
        // The key under the touch wins; candidates are sorted by distance, space never one.
        int[] c = codes();
        assertEquals(2, d.nearestKey(45, 10, c));
        assertArrayEquals(new int[] {'b', 'a', -1}, Arrays.copyOf(c, 3));
        c = codes();
        assertEquals(0, d.nearestKey(5, 10, c));
        assertArrayEquals(new int[] {'a', -1}, Arrays.copyOf(c, 2));
        // Outside every key the nearest within 1.4 key widths wins.
        assertEquals(2, d.nearestKey(75, 10, null));
        assertEquals(-1, d.nearestKey(82, 10, null));
        // Without proximity correction only the key under the touch counts.
        d.proximityCorrectOn = false;
        c = codes();
        assertEquals(1, d.nearestKey(35, 10, c));
        assertArrayEquals(new int[] {'a', -1}, Arrays.copyOf(c, 2));
        assertEquals(-1, d.nearestKey(75, 10, null));
        d.proximityCorrectOn = true;
        d.setKeyboard(row(), 20, 0);
        assertEquals(1, d.nearestKey(15, 10, null));

        // On the keyboard, a shifted keyboard offers the capital letter.
        start(EditorInfo.TYPE_CLASS_TEXT, 0);
        BaseKeyboard.KeyboardKey k = key(ime.keyboardView, 'й');
        KeyDetector kd = ime.keyboardView.keyDetector;
        c = codes();
        kd.nearestKey(k.x + k.width / 2, k.y + k.height / 2, c);
        assertEquals('й', c[0]);
        ime.onKey(-1, null);
        c = codes();
        assertSame(k, kd.keys[kd.nearestKey(k.x + k.width / 2, k.y + k.height / 2, c)]);
        assertEquals('Й', c[0]);
        // A touch at either end of the wide space bar is still the space bar.
        BaseKeyboard.KeyboardKey space = key(ime.keyboardView, ' ');
        assertSame(space, kd.keys[kd.nearestKey(space.x + 2, space.y + space.height / 2, null)]);
        assertSame(space, kd.keys[kd.nearestKey(space.x + space.width - 2, space.y + space.height / 2, null)]);
    }
}
