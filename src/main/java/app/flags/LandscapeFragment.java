/*
 * Lets the user pick, crop and apply a landscape keyboard background. onCreateView reads
 * background_landscape and keyboard_background_imageb from default preferences to show either the
 * pick button or the saved image with change and apply controls. The pick and change buttons open
 * the crop activity with ORIENTATION 1 under request code 2. The result's CROPPED_FILE path is
 * previewed and kept in croppedPath. Apply writes that path, or the saved one, plus the image and
 * theme flags and white key text, in one commit.
 */
package app.flags;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_ImageCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Acts as the click listener for all three buttons and tells them apart by view id in onClick.
 */
public class LandscapeFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {
    public ImageView backgroundView;
    public CardView pickButton;
    public CardView changeButton;
    public CardView applyButton;
    public ConstraintLayout changeLayout;
    /**
     * Target file for request code 1 results; set in onCreateView before any result can arrive.
     */
    public File tempFile;
    /**
     * Null until a crop returns; apply falls back to savedPath while it is null.
     */
    public String croppedPath;
    public TextView applyText;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    /**
     * Empty string when no landscape background has been stored.
     */
    public String savedPath;
    public boolean imageApplied;

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Request code 1 copies a picked image into tempFile, code 2 takes a cropped file, and any
        // other code only reaches super.
        if (i != 1) {
            // A crop that returns no intent leaves the preview and croppedPath as they were.
            if (i == 2 && intent != null) {
                croppedPath = intent.getStringExtra("CROPPED_FILE");
                pickButton.setVisibility(View.GONE);
                changeLayout.setVisibility(View.VISIBLE);
                applyText.setText("Apply");
                // decodeFile returns null when the file cannot be decoded, and
                // setImageBitmap(null) then clears the preview.
                Bitmap bitmap = BitmapFactory.decodeFile(croppedPath);
                backgroundView.setImageBitmap(bitmap);
            }
        } else {
            // Copy the picked image into the cache file
            try (InputStream inputStream = getActivity().getContentResolver().openInputStream(intent.getData());
                 FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                // Copies in 1024-byte chunks and writes only the count actually read, so a
                // 2500-byte image goes out as 1024, 1024 and 452 bytes; read returns -1 at end of
                // stream.
                byte[] bArr = new byte[1024];
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(bArr, 0, read);
                }
            } catch (Exception e2) {
                // Any failure here, including a null intent, is logged and the copy is abandoned;
                // try-with-resources still closes whichever streams had opened.
                Log.e("ContentValues", "Error while creating temp file", e2);
            }
        }
        // Called after the fragment's own handling, for every request code.
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // btnApps2 and change_img both start a new crop; only apply_img writes preferences.
        int id = view.getId();
        if (id != R.id.apply_img) {
            if (id == R.id.btnApps2 || id == R.id.change_img) {
                startCrop();
            }
        } else {
            editor = preferences.edit();
            // Without a new crop the applied picture stays.
            editor.putString("background_landscape", croppedPath != null ? croppedPath : savedPath);
            // Image flag true and keyboard_thame_basic and keyboard_theme_other false are written
            // together with key_text_color white, so all four land in one commit.
            editor.putBoolean("keyboard_background_imageb", true);
            editor.putBoolean("keyboard_thame_basic", false);
            editor.putBoolean("keyboard_theme_other", false);
            editor.putString("key_text_color", "#FFFFFF");
            // commit writes synchronously, so the toast and the Applied text appear only after the
            // values are stored.
            editor.commit();
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(getActivity(), "Picture set to keyboard successfully", 1).show();
            applyText.setText("Applied");
        }
    }

    /**
     * Shared by the pick and change buttons; each call starts a fresh crop, and a returned crop
     * replaces croppedPath.
     */
    public final void startCrop() {
        Intent intent = new Intent(getActivity(), RussianKeyboard_ImageCropActivity.class);
        intent.putExtra("ORIENTATION", 1);
        // Request code 2 routes the result to the crop branch of onActivityResult.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.tab_landscape, viewGroup, false);
        backgroundView = (ImageView) inflate.findViewById(R.id.backgroundView);
        pickButton = (CardView) inflate.findViewById(R.id.btnApps2);
        changeButton = (CardView) inflate.findViewById(R.id.change_img);
        applyButton = (CardView) inflate.findViewById(R.id.apply_img);
        changeLayout = (ConstraintLayout) inflate.findViewById(R.id.appChngLayout);
        applyText = (TextView) inflate.findViewById(R.id.apllying2);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        savedPath = preferences.getString("background_landscape", "");
        imageApplied = preferences.getBoolean("keyboard_background_imageb", false);
        // The saved image is shown only when the flag is true and a path is stored. A stored path
        // with keyboard_background_imageb false still shows the pick button.
        if (!imageApplied || savedPath.equals("")) {
            changeLayout.setVisibility(View.GONE);
            pickButton.setVisibility(View.VISIBLE);
        } else {
            backgroundView.setImageBitmap(BitmapFactory.decodeFile(savedPath));
            pickButton.setVisibility(View.GONE);
            changeLayout.setVisibility(View.VISIBLE);
            applyText.setText("Applied");
        }
        // Rebuilt on each view creation; this only names the file, and the FileOutputStream in the
        // code 1 branch creates it.
        tempFile = new File(getActivity().getCacheDir().getPath() + "/photo_landscape.jpg");
        // All three buttons share this fragment's onClick.
        pickButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        return inflate;
    }
}
