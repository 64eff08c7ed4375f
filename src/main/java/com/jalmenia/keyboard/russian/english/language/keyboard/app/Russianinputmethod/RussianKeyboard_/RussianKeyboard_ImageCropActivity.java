/*
 * Opens the system content picker with request code 1, but only on first creation, so a recreated
 * activity does not open a second picker. A returned picture is scaled to cover the target box,
 * the centre part with the box's aspect ratio is cut out, and that part is resized to exactly the
 * box. The result is written as a PNG under the app's files directory with a timestamped name.
 * Every returned result ends the activity, and a cancel or a failure leaves the default
 * RESULT_CANCELED.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Lets the user pick a picture, centre-crops it to the keyboard's shape for the given ORIENTATION
 * (0 portrait, 1 landscape), saves it and returns the file's path in CROPPED_FILE.
 */
public class RussianKeyboard_ImageCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a Uri, skips straight to finish().
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            boolean portrait = getIntent().getIntExtra("ORIENTATION", 0) == 0;
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap picture = BitmapFactory.decodeStream(in);
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
                int longSide = Math.max(dm.widthPixels, dm.heightPixels);
                // The keyboard spans the screen's width and takes about a third (portrait) or half
                // (landscape) of its height.
                int width = portrait ? shortSide : longSide;
                int height = portrait ? longSide * 35 / 100 : shortSide / 2;
                // On a 1080 x 2340 portrait screen the box is 1080 x 819. A 4000 x 3000 picture
                // then gets scale max(0.27, 0.273) = 0.273, so the crop is 3956 x 3000, starting
                // 22 pixels from the left.
                float scale = Math.max(width / (float) picture.getWidth(), height / (float) picture.getHeight());
                // Math.min stops rounding from asking for more pixels than the picture has.
                int cropWidth = Math.min(picture.getWidth(), Math.round(width / scale));
                int cropHeight = Math.min(picture.getHeight(), Math.round(height / scale));
                Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - cropWidth) / 2,
                        (picture.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
                cropped = Bitmap.createScaledBitmap(cropped, width, height, true);
                File file = new File(getFilesDir(), (portrait ? "keyboard_portrait_" : "keyboard_landscape_")
                        + System.currentTimeMillis() + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                setResult(RESULT_OK, new Intent().putExtra("CROPPED_FILE", file.getPath()));
            } catch (Exception e) {
                // Open, decode, crop and write errors all end here and are only logged, so the
                // caller gets no CROPPED_FILE.
                Log.e("ImageCrop", "Unable to crop the picture", e);
            }
        }
        finish();
    }
}
