/*
 * Drives the background-picture flow on both orientation tabs. `crop` builds a picture, clicks a
 * tab's pick button and runs the crop screen that click launches, serving the picture from a
 * registered content stream. It then passes the crop result back to the change-image screen. The
 * first test checks the cropped file, the preferences written by apply, what a fresh screen shows
 * and the keyboard's background in each orientation. The second checks that a cancelled pick and
 * undecodable bytes give no result and store no picture.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_ImageCropActivity;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_ChangeImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** A picked picture is cropped to the keyboard's shape per orientation and applied. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ImagesTest extends StyleBaseTest {
    /**
     * Opaque ARGB colours; GREEN appears only in the top band, so BLUE at the crop's corner shows
     * the band was cut away.
     */
    static final int GREEN = 0xFF22AA22, BLUE = 0xFF2233CC;
    // Per tab (portrait, landscape): pick button, apply button, its label, stored key, crop size.
    static final int[] PICK = {R.id.chooseImagePortrait, R.id.btnApps2}, APPLY = {R.id.apply, R.id.apply_img},
            LABEL = {R.id.apllying, R.id.apllying2}, WIDTH = {360, 640}, HEIGHT = {224, 180};
    static final String[] KEY = {"background_portrait", "background_landscape"};

    /** A 400x300 PNG, blue with a green band on its top 20 rows (which a centred crop cuts off). */
    static byte[] picture() {
        // Keeping the full 400 width at 360:224 leaves about 249 rows, so a centred crop drops
        // about 25 from the top, more than the 20-row band; at 640:180 it keeps about 112 and
        // drops about 94.
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(BLUE);
        Paint green = new Paint();
        green.setColor(GREEN);
        new Canvas(b).drawRect(0, 0, 400, 20, green);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect and the exact colours survive to
        // the decode in the test.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Opens the crop screen from tab o, hands it data from the picker and returns its result. */
    static Intent crop(RussianKeyboard_ChangeImageActivity a, int o, byte[] data, int pickResult) {
        tab(a, o);
        a.findViewById(PICK[o]).performClick();
        // The click must start the crop screen for a result; toCrop.intent is kept so the result
        // can be routed back at the end.
        ShadowActivity.IntentForResult toCrop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(RussianKeyboard_ImageCropActivity.class.getName(), toCrop.intent.getComponent().getClassName());
        // Built from the launching intent so the crop screen gets whatever extras the change-image
        // screen attached.
        RussianKeyboard_ImageCropActivity c = Robolectric.buildActivity(RussianKeyboard_ImageCropActivity.class, toCrop.intent).setup().get();
        Intent pick = shadowOf(c).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri uri = Uri.parse("content://pictures/" + o);
        // The crop screen reads the picked uri through its content resolver, which now returns
        // these bytes; a distinct uri per tab keeps the registrations apart.
        shadowOf(c.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(data));
        // The uri is delivered even with RESULT_CANCELED, so only the result code makes that case
        // differ.
        shadowOf(c).receiveResult(pick, pickResult, new Intent().setData(uri));
        assertTrue(c.isFinishing());
        // Null when nothing was cropped, which the second test relies on.
        Intent result = shadowOf(c).getResultIntent();
        // Hands the crop screen's code and intent to the change-image screen, matched by the
        // original request intent, as the system would.
        shadowOf(a).receiveResult(toCrop.intent, shadowOf(c).getResultCode(), result);
        return result;
    }

    @Test
    public void portraitAndLandscapePicturesAreCroppedAppliedAndWorn() {
        for (int o = 0; o < 2; o++) {
            RussianKeyboard_ChangeImageActivity a = Robolectric.buildActivity(RussianKeyboard_ChangeImageActivity.class).setup().get();
            // The path under CROPPED_FILE is the saved crop, and the same path is what apply must
            // store.
            String path = crop(a, o, picture(), Activity.RESULT_OK).getStringExtra("CROPPED_FILE");
            Bitmap cropped = BitmapFactory.decodeFile(path);
            assertEquals(WIDTH[o], cropped.getWidth());
            assertEquals(HEIGHT[o], cropped.getHeight());
            assertEquals(BLUE, cropped.getPixel(0, 0));
            View apply = a.findViewById(APPLY[o]);
            assertTrue(apply.isShown());
            apply.performClick();
            // Each default below is the opposite of the expected value, so a missing key fails
            // instead of passing by default.
            SharedPreferences p = prefs();
            assertEquals(path, p.getString(KEY[o], null));
            assertTrue(p.getBoolean("keyboard_background_imageb", false));
            assertFalse(p.getBoolean("keyboard_thame_basic", true));
            assertFalse(p.getBoolean("keyboard_theme_other", true));
            assertEquals("#FFFFFF", p.getString("key_text_color", null));
            assertEquals("Applied", ((TextView) a.findViewById(LABEL[o])).getText().toString());

            // Opened again, the tab shows the applied picture.
            a = Robolectric.buildActivity(RussianKeyboard_ChangeImageActivity.class).setup().get();
            tab(a, o);
            assertEquals("Applied", ((TextView) a.findViewById(LABEL[o])).getText().toString());
            // Takes the o-th backgroundView under the pager, expecting them in tab order.
            assertNotNull(((ImageView) all(a.findViewById(R.id.pager), R.id.backgroundView).get(o)).getDrawable());
            // Applied again without a new crop, the picture stays.
            a.findViewById(APPLY[o]).performClick();
            assertEquals(path, prefs().getString(KEY[o], null));
        }
        // Both pictures are stored by now; in the default portrait configuration the keyboard
        // shows the 360-wide one.
        assertEquals(WIDTH[0], ((BitmapDrawable) keyboard().getBackground()).getBitmap().getWidth());
        // Adding the land qualifier changes the configuration, so the keyboard built next uses the
        // 640-wide landscape picture.
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(WIDTH[1], ((BitmapDrawable) keyboard().getBackground()).getBitmap().getWidth());
    }

    /** A cancelled pick or a file that is no picture returns no crop, and the tab keeps offering a pick. */
    @Test
    public void cancelledOrUnreadablePictureReturnsNothing() {
        // One screen serves both failed attempts, so the checks below cover both tabs after them.
        RussianKeyboard_ChangeImageActivity a = Robolectric.buildActivity(RussianKeyboard_ChangeImageActivity.class).setup().get();
        assertNull(crop(a, 0, picture(), Activity.RESULT_CANCELED));
        assertNull(crop(a, 1, "not a picture".getBytes(), Activity.RESULT_OK));
        int[] applyRow = {R.id.applybuttons, R.id.appChngLayout};
        for (int o = 0; o < 2; o++) {
            assertEquals(View.VISIBLE, a.findViewById(PICK[o]).getVisibility());
            assertEquals(View.GONE, a.findViewById(applyRow[o]).getVisibility());
        }
        assertFalse(prefs().contains("background_portrait") || prefs().contains("background_landscape"));
    }
}
