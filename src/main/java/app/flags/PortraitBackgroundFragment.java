/*
 * Lets the user pick, crop and apply a picture as the portrait keyboard background, storing the
 * choice in the default shared preferences. onCreateView must run first: it binds the views, loads
 * the preferences and sets the temporary file that the click and result handlers use. A choose or
 * change click starts the crop activity with request code 2. Its result holds the cropped file
 * path, which is previewed with an Apply button. Apply writes that path and the theme flags, then
 * reports the temporary file's path as the activity result.
 */
package app.flags;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_ImageCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Fragment class that allows user to choose a background for keyboard in
 * portrait mode.
 */
public class PortraitBackgroundFragment extends Fragment implements View.OnClickListener {

    /**
     * Preview of either the stored background or the latest crop.
     */
    public ImageView backgroundView;
    public TextView chooseImageButton;
    public CardView APPCALL, APPCALL2, apply;
    public TextView applying;
    public ConstraintLayout applybuttons;

    /**
     * savedPath is read once in onCreateView and may be empty; croppedPath stays null until a crop
     * result arrives.
     */
    public String savedPath;
    public String croppedPath;
    public SharedPreferences.Editor preferencesEditor;
    public SharedPreferences preferences;
    public boolean hasSavedImage;
    /**
     * Points to photo_portrait.jpg in the app cache directory. Request code 1 fills it, and its
     * path is returned by apply.
     */
    public File portraitTempFile;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Opens the image cropper for the change and choose buttons, or stores the
     * cropped picture as keyboard background for the apply button.
     * @param view button or icon that is clicked.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.change:
            case R.id.chooseImagePortrait:
                openImageCropper();
                break;
            case R.id.apply:
                // Uses the preferences loaded in onCreateView, so a click before the view exists
                // would find them null.
                preferencesEditor = preferences.edit();
                // Without a new crop the applied picture stays.
                preferencesEditor.putString("background_portrait", croppedPath != null ? croppedPath : savedPath);
                // Turning the image flag on makes ThemeBackgroundFragment mark no bundled theme as
                // Applied, since its binding requires this flag to be false.
                preferencesEditor.putBoolean("keyboard_background_imageb", true);
                preferencesEditor.putBoolean("keyboard_thame_basic", false);
                preferencesEditor.putBoolean("keyboard_theme_other", false);
                preferencesEditor.putString("key_text_color", "#FFFFFF");
                // commit writes synchronously, so the values are stored before the toast and the
                // result are sent.
                preferencesEditor.commit();

                Toast.makeText(getActivity(), "Picture set to keyboard successfully", Toast.LENGTH_LONG).show();
                Intent intent2 = new Intent();
                intent2.putExtra("PATH_PORTRAIT", portraitTempFile.getPath());
                // RESULT_FIRST_USER is 1, so the caller receives result code 2.
                getActivity().setResult(Activity.RESULT_FIRST_USER + 1, intent2);
                applying.setText("Applied");

                break;
        }

    }

    public final void openImageCropper(){
        Intent intent = new Intent(getActivity(), RussianKeyboard_ImageCropActivity.class);
        // Request code 2 matches the crop branch of onActivityResult.
        intent.putExtra("ORIENTATION", 0);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Copies in 1024-byte chunks until read returns -1. Any exception, including a null data
        // intent, is only logged and can leave the file partly written.
        if (requestCode == 1) {
            // Copies the picked image into the temporary file.
            try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                 FileOutputStream out = new FileOutputStream(portraitTempFile)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1){
                    out.write(buf, 0, len);
                }


            } catch (Exception e) {
                Log.e("TAG", "Error while creating temp file", e);
            }

        }
        else if (requestCode == 2){
            // Only a non-null intent is checked, not resultCode, so a cancelled crop that returns
            // no intent changes nothing.
            if (data!=null) {
                croppedPath = data.getStringExtra("CROPPED_FILE");
                APPCALL.setVisibility(View.GONE);
                applybuttons.setVisibility(View.VISIBLE);
                applying.setText("Apply");
                // decodeFile returns null for an unreadable path, which leaves the preview empty.
                Bitmap bitmap = BitmapFactory.decodeFile(croppedPath);
                backgroundView.setImageBitmap(bitmap);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_portrait, container, false);
        backgroundView = view.findViewById(R.id.backgroundView);
        chooseImageButton = view.findViewById(R.id.chooseImagePortrait);
        APPCALL2 = view.findViewById(R.id.change);
        apply = view.findViewById(R.id.apply);
        applybuttons = view.findViewById(R.id.applybuttons);
        APPCALL = view.findViewById(R.id.btnApps);
        applying = view.findViewById(R.id.apllying);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        savedPath = preferences.getString("background_portrait", "");
        hasSavedImage = preferences.getBoolean("keyboard_background_imageb", false);
        // Both conditions are needed. After a theme is applied the image flag is false, so the
        // choose button shows even though the old path is still stored.
        if (hasSavedImage && !savedPath.equals("")) {
            Bitmap bitmap = BitmapFactory.decodeFile(savedPath);
            backgroundView.setImageBitmap(bitmap);
            APPCALL.setVisibility(View.GONE);
            applybuttons.setVisibility(View.VISIBLE);
            applying.setText("Applied");

        } else {
            applybuttons.setVisibility(View.GONE);
            chooseImageButton.setVisibility(View.VISIBLE);
        }

        File cacheDir = getActivity().getCacheDir();
        // Built after the click listeners' state but before they are attached, so any click
        // already has the file.
        portraitTempFile = new File(cacheDir.getPath()+"/photo_portrait.jpg");
        chooseImageButton.setOnClickListener(this);
        APPCALL2.setOnClickListener(this);
        apply.setOnClickListener(this);
        return view;
    }


}
