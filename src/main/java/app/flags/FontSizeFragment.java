/*
 * Shows a preview keyboard and lets the user choose its key text size, either with four preset
 * radios or with a seek bar and two step buttons, storing the result in default SharedPreferences.
 * onCreateView binds the views, tints the preview by the stored theme and wires the listeners.
 * reloadSettings needs the prefs set there; it reads font, color, size and radio name and pushes
 * them to the 26 letter keys. Every size change ends in keyTextSize: updateKeyTextSizes redraws
 * the preview and syncs the label and bar, and saveKeyTextSize stores the number. Only the radio
 * listener stores a radio name, so after a seek-bar change the stored size and radio name can
 * disagree.
 */
package app.flags;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.keyboard.input.FontUtils;

import androidx.fragment.app.Fragment;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Implements OnClickListener so the two step buttons and the seek bar share one handler, onClick.
 */
public class FontSizeFragment extends Fragment implements Reloadable, View.OnClickListener {

    /**
     * Preview widgets, all bound in onCreateView and null before it runs.
     */
    public LinearLayout topLayout;
    public TextView sizeLabel;
    public RadioGroup textSizeRadioGroup;
    public RadioButton smallRadio;
    public RadioButton mediumRadio;
    public RadioButton largeRadio;
    public RadioButton hugeRadio;
    public LinearLayout keyboardLayout;
    public ImageView deleteView;
    public ImageView shiftView;
    public ImageView nextView;
    public Button symButton;
    public Button cstButton;
    public Button switchLngButton;
    public ImageView spaceView;
    public SharedPreferences prefs;
    /**
     * One editor shared by the radio listener and saveKeyTextSize; each ends with commit, which
     * writes synchronously before returning.
     */
    public SharedPreferences.Editor prefsEditor;

    /**
     * Holds the 26 letter keys of the preview. Every loop over it assumes onCreateView has filled all slots
     * first; a null slot throws NullPointerException.
     */
    public Button[] keyButtons = new Button[26];
    public Typeface keyTypeface;

    /**
     * Current key text size. TextView.setTextSize(float) reads it as sp, and the seek bar progress
     * carries the same number.
     */
    public int keyTextSize;
    public int keyboardFont;
    public String keyTextColor;
    public int keyboardTheme;
    /**
     * Stored radio name, one of small, medium, large or huge; reloadSettings treats an empty name
     * as medium.
     */
    public String keyTextSizeRadio;
    public DiscreteSeekBar sizeSeekBar;
    /**
     * Theme used when keyboard_theme has never been stored.
     */
    public static final int DEFAULT_THEME = 0;

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.tab_font_size, container, false);

        // prefs is assigned only here, so reloadSettings and every save must come after
        // onCreateView.
        prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());

        prefsEditor = prefs.edit();

        keyboardTheme = prefs.getInt("keyboard_theme", DEFAULT_THEME);

        sizeLabel = (TextView) root.findViewById(R.id.key_text_size);
        textSizeRadioGroup = (RadioGroup) root.findViewById(R.id.text_size_radio_group);
        smallRadio = (RadioButton) root.findViewById(R.id.small);
        mediumRadio = (RadioButton) root.findViewById(R.id.medium);
        largeRadio = (RadioButton) root.findViewById(R.id.large);
        hugeRadio = (RadioButton) root.findViewById(R.id.huge);

        cstButton = (Button) root.findViewById(R.id.cST);
        shiftView = (ImageView) root.findViewById(R.id.shift);
        deleteView = (ImageView) root.findViewById(R.id.delete);
        symButton = (Button) root.findViewById(R.id.sym);
        switchLngButton = (Button) root.findViewById(R.id.switchLng);
        spaceView = (ImageView) root.findViewById(R.id.space);
        nextView = (ImageView) root.findViewById(R.id.next);
        keyboardLayout = (LinearLayout) root.findViewById(R.id.kb_view);
        topLayout = (LinearLayout) root.findViewById(R.id.top_view);


        sizeSeekBar = (DiscreteSeekBar) root.findViewById(R.id.discrete_seekbar);

        // Identity transform: the bar's indicator shows the raw progress, which is also the size
        // in sp.
        sizeSeekBar.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
            @Override
            public int transform(int value) {
                int size = value * 1;
                return size;
            }
        });

        sizeSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Only changes the bar reports as user-made are handled. They go through onClick,
                // whose switch matches neither step id for the bar, so it just takes the new
                // progress as the size.
                if (fromUser) onClick(seekBar);
            }
        });

        // Slots 0–9, 10–18 and 19–25 are the three preview rows. The theme loops right below touch
        // every slot, so all 26 must be bound first.
        keyButtons[0] = (Button) root.findViewById(R.id.xP);
        keyButtons[1] = (Button) root.findViewById(R.id.xH);
        keyButtons[2] = (Button) root.findViewById(R.id.xY);
        keyButtons[3] = (Button) root.findViewById(R.id.Xha);
        keyButtons[4] = (Button) root.findViewById(R.id.xYY);
        keyButtons[5] = (Button) root.findViewById(R.id.xT);
        keyButtons[6] = (Button) root.findViewById(R.id.xR);
        keyButtons[7] = (Button) root.findViewById(R.id.xE);
        keyButtons[8] = (Button) root.findViewById(R.id.xW);
        keyButtons[9] = (Button) root.findViewById(R.id.xQ);

        keyButtons[10] = (Button) root.findViewById(R.id.x1L);
        keyButtons[11] = (Button) root.findViewById(R.id.x1K);
        keyButtons[12] = (Button) root.findViewById(R.id.x1J);
        keyButtons[13] = (Button) root.findViewById(R.id.x1H);
        keyButtons[14] = (Button) root.findViewById(R.id.x1G);
        keyButtons[15] = (Button) root.findViewById(R.id.x1F);
        keyButtons[16] = (Button) root.findViewById(R.id.x1D);
        keyButtons[17] = (Button) root.findViewById(R.id.x1S);
        keyButtons[18] = (Button) root.findViewById(R.id.x1A);

        keyButtons[19] = (Button) root.findViewById(R.id.X2lm);
        keyButtons[20] = (Button) root.findViewById(R.id.x2n);
        keyButtons[21] = (Button) root.findViewById(R.id.x2B);
        keyButtons[22] = (Button) root.findViewById(R.id.x2T);
        keyButtons[23] = (Button) root.findViewById(R.id.x2CH);
        keyButtons[24] = (Button) root.findViewById(R.id.x2SH);
        keyButtons[25] = (Button) root.findViewById(R.id.x2Z);


        // Themes 0 to 3 each give the letter keys a light key drawable, the function keys a dark
        // one, and the key area and top bar matching colors. Theme 0 pairs its space key with a
        // dark icon, the others with a light one. Any other value keeps the layout's own
        // backgrounds.
        switch (keyboardTheme) {
            case 0:
                for (int j = 0; j < keyButtons.length; j++) {
                    keyButtons[j].setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_light);
                }
                keyboardLayout.setBackgroundResource(R.color.keyboard_background_holo_dark);
                topLayout.setBackgroundResource(R.color.candidate_background_holo);
                shiftView.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_dark);
                deleteView.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_dark);
                symButton.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_dark);
                switchLngButton.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_dark);
                spaceView.setBackgroundResource(R.drawable.btn_keyboard_key_space_normal_holo_light);
                spaceView.setImageResource(R.drawable.sym_keyboard_space_holo_dark);
                cstButton.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_dark);
                nextView.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_dark);
                break;

            case 1:
                for (int j = 0; j < keyButtons.length; j++) {
                    keyButtons[j].setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_light);
                }
                keyboardLayout.setBackgroundResource(R.color.keyboard_background_red);
                topLayout.setBackgroundResource(R.color.candidate_background_red);
                shiftView.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_dark);
                deleteView.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_dark);
                symButton.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_dark);
                switchLngButton.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_dark);
                spaceView.setBackgroundResource(R.drawable.btn_keyboard_key_space_normal_red_light);
                spaceView.setImageResource(R.drawable.sym_keyboard_space_holo_light);
                cstButton.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_dark);
                nextView.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_dark);
                break;

            case 2:
                for (int j = 0; j < keyButtons.length; j++) {
                    keyButtons[j].setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_light);
                }
                keyboardLayout.setBackgroundResource(R.color.keyboard_background_blue);
                topLayout.setBackgroundResource(R.color.candidate_background_blue);
                shiftView.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_dark);
                deleteView.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_dark);
                symButton.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_dark);
                switchLngButton.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_dark);
                spaceView.setBackgroundResource(R.drawable.btn_keyboard_key_space_normal_blue_light);
                spaceView.setImageResource(R.drawable.sym_keyboard_space_holo_light);
                cstButton.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_dark);
                nextView.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_dark);
                break;

            case 3:
                for (int j = 0; j < keyButtons.length; j++) {
                    keyButtons[j].setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_light);
                }
                keyboardLayout.setBackgroundResource(R.color.keyboard_background_hex);
                topLayout.setBackgroundResource(R.color.candidate_background_hex);
                shiftView.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark);
                deleteView.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark);
                symButton.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark);
                switchLngButton.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark);
                spaceView.setBackgroundResource(R.drawable.btn_keyboard_key_space_normal_hex_light);
                spaceView.setImageResource(R.drawable.sym_keyboard_space_holo_light);
                cstButton.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark);
                nextView.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark);
                break;

            default:
                break;

        }

        // At first creation keyboardFont still holds the field default 0, because only
        // reloadSettings reads keyboard_font.
        loadTypeface(getActivity(), keyboardFont);

        root.findViewById(R.id.seek_bar_down).setOnClickListener(this);
        root.findViewById(R.id.seek_bar_up).setOnClickListener(this);

        // A preset sets keyTextSize (small 10, medium 15, large 18, huge 20), stores the radio
        // name, then redraws the preview and stores the size. Any other id leaves keyTextSize
        // unchanged and textSizePref null, and that null is still written.
        textSizeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                String textSizePref = null;

                switch (checkedId) {
                    case R.id.small:
                        textSizePref = "small";
                        keyTextSize = 10;
                        break;

                    case R.id.medium:
                        textSizePref = "medium";
                        keyTextSize = 15;
                        break;

                    case R.id.large:
                        textSizePref = "large";
                        keyTextSize = 18;
                        break;

                    case R.id.huge:
                        textSizePref = "huge";
                        keyTextSize = 20;
                        break;
                }

                prefsEditor.putString("key_text_size_radio", textSizePref);
                prefsEditor.commit();

                updateKeyTextSizes();

                saveKeyTextSize();
            }
        });

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Picks the radio from the numeric size, not from the stored radio name. If this changes
        // the checked radio, the group listener replaces keyTextSize with that radio's preset and
        // saves it. For example, 16 checks medium and becomes 15; a preset keeps its own radio.
        selectRadioForSize();
    }

    /**
     * Reapplies font and color to the letter keys, then the stored size to the whole preview, then
     * checks the radio named in prefs. All of this relies on views and prefs from onCreateView.
     */
    @Override
    public void reloadSettings() {
        keyboardFont = prefs.getInt("keyboard_font", 0);
        keyTextColor = prefs.getString("key_text_color", "");
        keyTextSize = prefs.getInt("keyboard_key_text_size", 15);
        keyTextSizeRadio = prefs.getString("key_text_size_radio", "medium");

        loadTypeface(getActivity(), keyboardFont);

        for (int j = 0; j < keyButtons.length; j++) {
            // An empty color selects the dark default resource. Anything else goes through
            // Color.parseColor, which throws IllegalArgumentException on an unparseable string.
            if (keyTextColor.equals("")) {
                keyButtons[j].setTextColor(getResources().getColor(R.color.key_text_color_dark));
            } else {
                keyButtons[j].setTextColor(Color.parseColor(keyTextColor));
            }
        }

        updateKeyTextSizes();

        RadioButton radio;

        // Checking a radio that is not yet checked fires the group listener, which replaces
        // keyTextSize with that preset and saves it. For example, a stored size of 16 with radio
        // medium not yet checked becomes 15. A radio already checked fires nothing and keeps 16.
        // An unknown name returns and leaves the group unchanged.
        if (keyTextSizeRadio.equals("small")) {
            radio = smallRadio;
        } else if (keyTextSizeRadio.equals("medium") || keyTextSizeRadio.equals("")) {
            radio = mediumRadio;
        } else if (keyTextSizeRadio.equals("large")) {
            radio = largeRadio;
        } else if (keyTextSizeRadio.equals("huge")) {
            radio = hugeRadio;
        } else {
            return;
        }

        radio.setChecked(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Ranges are half-open and start at each radio's preset: 10–14 small, 15–17 medium, 18–19
     * large, 20 huge. Values below 10, and above 20, return without changing the group.
     */
    public void selectRadioForSize() {
        RadioButton radio = null;

        if(keyTextSize >= 10 && keyTextSize < 15) {
            radio = smallRadio;
        }
        else if(keyTextSize >= 15 && keyTextSize < 18) {
            radio = mediumRadio;
        }
        else if(keyTextSize >= 18 && keyTextSize < 20) {
            radio = largeRadio;
        }
        else if(keyTextSize >= 20 && keyTextSize < 21) {
            radio = hugeRadio;
        }
        else {
            return;
        }

        radio.setChecked(true);
    }

    /**
     * Stores only the number; the radio name is written separately, by the group listener.
     */
    public void saveKeyTextSize() {
        prefsEditor.putInt("keyboard_key_text_size", keyTextSize);
        prefsEditor.commit();
    }

    /**
     * Gets the Typeface for typefaceIndex from FontUtils and applies it to the 26 letter keys
     * only; the function keys keep their own typeface.
     */
    public final void loadTypeface(Context context, int typefaceIndex) {
        keyTypeface = FontUtils.getTypeface(context, typefaceIndex);

        for (int j = 0; j < keyButtons.length; j++) {
            keyButtons[j].setTypeface(keyTypeface);
        }
    }

    /**
     * Gives each letter key keyTextSize, and sets cstButton, the number label and the seek bar to
     * the same value, so all four agree. Those three are set again on each pass with the same
     * number.
     */
    public final void updateKeyTextSizes() {
        for (int j = 0; j < keyButtons.length; j++) {
            keyButtons[j].setTextSize(keyTextSize);
            cstButton.setTextSize(keyTextSize);
            sizeLabel.setText("" + keyTextSize);
            sizeSeekBar.setProgress(keyTextSize);
        }
    }

    @Override
    public void onClick(View v) {
        // The step buttons move the bar by one. For any other view, such as the bar itself,
        // nothing matches and the current progress is used as it stands.
        switch (v.getId()) {
            case R.id.seek_bar_up:
                sizeSeekBar.setProgress(sizeSeekBar.getProgress() + 1);
                break;

            case R.id.seek_bar_down:
                sizeSeekBar.setProgress(sizeSeekBar.getProgress() - 1);
                break;
        }

        // The size is read back from the bar after the step. Example: progress 15 and seek_bar_up
        // gives 16, so every key is drawn at 16 sp and 16 is saved under keyboard_key_text_size.
        keyTextSize = sizeSeekBar.getProgress();
        sizeLabel.setText("" + keyTextSize);

        updateKeyTextSizes();
        saveKeyTextSize();
    }
}
