/*
 * A settings screen that previews the keyboard and lets the user pick the key text color from a
 * pair of linked gradient views. onCreate opens the default shared preferences. onCreateView then
 * reads the stored theme number to paint the preview's backgrounds and points the picker at the
 * saved color. Each color pick is stored as a "#RRGGBB" string under "key_text_color" and applied
 * to the 26 letter keys at once. reloadSettings, called through the Reloadable interface,
 * reapplies the stored text size, font and color, and needs both onCreate and onCreateView to have
 * run first.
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

import app.keyboard.input.FontUtils;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.Colorspicker.RussianKeyboard_GradientView;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;

/**
 * A fragment whose reloadSettings hook lets outside code refresh the preview after other
 * preference screens change size, font or color.
 */
public class FontColorFragment extends androidx.fragment.app.Fragment implements Reloadable {
	public String defaultColor = "#000000";
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	/**
	 * keyTextSize, fontIndex and typeface are filled only by reloadSettings and keep their Java
	 * defaults until it runs.
	 */
	public int keyTextSize;
	public int fontIndex;
	public Typeface typeface;
	/**
	 * Holds the 26 letter keys of the preview. Every slot is filled in onCreateView, and reloadSettings and
	 * applyTextColor call methods on each entry, so they must only run after onCreateView has populated the
	 * array.
	 */
	public Button[] keyButtons = new Button[26];
	/**
	 * Either a "#RRGGBB" string written by the color listener or the empty string, which means no
	 * color has been chosen yet.
	 */
	public String textColor;
	/**
	 * The main picker, linked to bottomGradient, whose listener reports the final chosen color.
	 */
	public RussianKeyboard_GradientView colorGradient;
	public RussianKeyboard_GradientView bottomGradient;
	public ImageView shiftKey;
	public ImageView deleteKey;
	public ImageView spaceKey;
	public ImageView nextKey;
	public Button cstKey;
	public Button symKey;
	public Button switchLangKey;
	public LinearLayout keyboardView;
	public LinearLayout topView;
	/**
	 * Stored theme number: 0 to 4 pick a resource set below, and any other value leaves the
	 * layout's own backgrounds.
	 */
	public int theme;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(
				R.layout.tab_font_color, container, false);
		// The empty default lets the code below tell "never chosen" apart from a real color.
		textColor = prefs.getString("key_text_color", "");
		theme = prefs.getInt("keyboard_theme", 0);

		cstKey = (Button) view.findViewById(R.id.cST);
		shiftKey = (ImageView) view.findViewById(R.id.shift);
		deleteKey = (ImageView) view.findViewById(R.id.delete);
		symKey = (Button) view.findViewById(R.id.sym);
		switchLangKey = (Button) view.findViewById(R.id.switchLng);
		spaceKey = (ImageView) view.findViewById(R.id.space);
		topView = (LinearLayout) view.findViewById(R.id.top_view);
		colorGradient = (RussianKeyboard_GradientView) view
				.findViewById(R.id.top);
		// Slot order only follows the layout ids; every loop treats all 26 slots alike, so the
		// order has no effect.
		keyButtons[0] = (Button) view.findViewById(R.id.xP);
		keyButtons[1] = (Button) view.findViewById(R.id.xH);
		keyButtons[2] = (Button) view.findViewById(R.id.xY);
		keyButtons[3] = (Button) view.findViewById(R.id.Xha);
		keyButtons[4] = (Button) view.findViewById(R.id.xYY);
		keyButtons[5] = (Button) view.findViewById(R.id.xT);
		keyButtons[6] = (Button) view.findViewById(R.id.xR);
		keyButtons[7] = (Button) view.findViewById(R.id.xE);
		keyButtons[8] = (Button) view.findViewById(R.id.xW);
		keyButtons[9] = (Button) view.findViewById(R.id.xQ);
		keyButtons[10] = (Button) view.findViewById(R.id.x1L);
		keyButtons[11] = (Button) view.findViewById(R.id.x1K);
		keyButtons[12] = (Button) view.findViewById(R.id.x1J);
		keyButtons[13] = (Button) view.findViewById(R.id.x1H);
		keyButtons[14] = (Button) view.findViewById(R.id.x1G);
		keyButtons[15] = (Button) view.findViewById(R.id.x1F);
		keyButtons[16] = (Button) view.findViewById(R.id.x1D);
		keyButtons[17] = (Button) view.findViewById(R.id.x1S);
		keyButtons[18] = (Button) view.findViewById(R.id.x1A);
		keyButtons[19] = (Button) view.findViewById(R.id.X2lm);
		keyButtons[20] = (Button) view.findViewById(R.id.x2n);
		keyButtons[21] = (Button) view.findViewById(R.id.x2B);
		keyButtons[22] = (Button) view.findViewById(R.id.x2T);
		keyButtons[23] = (Button) view.findViewById(R.id.x2CH);
		keyButtons[24] = (Button) view.findViewById(R.id.x2SH);
		keyButtons[25] = (Button) view.findViewById(R.id.x2Z);
		nextKey = (ImageView) view.findViewById(R.id.next);
		keyboardView = (LinearLayout) view.findViewById(R.id.kb_view);

		// Letter keys get the "light" key drawable and the special keys get the "dark" one, so the
		// two groups contrast in every theme.
		switch (theme) {
			case 0:
				for (int i = 0; i < keyButtons.length; i++) {
					keyButtons[i].setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_light);
				}
				keyboardView.setBackgroundResource(R.color.keyboard_background_holo_dark);
				topView.setBackgroundResource(R.color.candidate_background_holo);
				shiftKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_dark);
				deleteKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_dark);
				symKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_dark);
				switchLangKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_dark);
				spaceKey.setBackgroundResource(R.drawable.btn_keyboard_key_space_normal_holo_light);
				spaceKey.setImageResource(R.drawable.sym_keyboard_space_holo_dark);
				cstKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_dark);
				nextKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_dark);
				break;

			case 1:
				for (int i = 0; i < keyButtons.length; i++) {
					keyButtons[i].setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_light);
				}
				keyboardView.setBackgroundResource(R.color.keyboard_background_red);
				topView.setBackgroundResource(R.color.candidate_background_red);
				shiftKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_dark);
				deleteKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_dark);
				symKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_dark);
				switchLangKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_dark);
				spaceKey.setBackgroundResource(R.drawable.btn_keyboard_key_space_normal_red_light);
				spaceKey.setImageResource(R.drawable.sym_keyboard_space_holo_light);
				cstKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_dark);
				nextKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_dark);
				break;

			case 2:
				for (int i = 0; i < keyButtons.length; i++) {
					keyButtons[i].setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_light);
				}
				keyboardView.setBackgroundResource(R.color.keyboard_background_blue);
				topView.setBackgroundResource(R.color.candidate_background_blue);
				shiftKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_dark);
				deleteKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_dark);
				symKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_dark);
				switchLangKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_dark);
				spaceKey.setBackgroundResource(R.drawable.btn_keyboard_key_space_normal_blue_light);
				spaceKey.setImageResource(R.drawable.sym_keyboard_space_holo_light);
				cstKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_dark);
				nextKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_dark);
				break;

			case 3:
				for (int i = 0; i < keyButtons.length; i++) {
					keyButtons[i].setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_light);
				}
				keyboardView.setBackgroundResource(R.color.keyboard_background_hex);
				topView.setBackgroundResource(R.color.candidate_background_hex);
				shiftKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark);
				deleteKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark);
				symKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark);
				switchLangKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark);
				spaceKey.setBackgroundResource(R.drawable.btn_keyboard_key_space_normal_hex_light);
				spaceKey.setImageResource(R.drawable.sym_keyboard_space_holo_light);
				cstKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark);
				nextKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark);
				break;
			// Theme 4 applies exactly the same resources as theme 3, so the two look identical in
			// the preview.
			case 4:
				for (int i = 0; i < keyButtons.length; i++) {
					keyButtons[i].setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_light);
				}
				keyboardView.setBackgroundResource(R.color.keyboard_background_hex);
				topView.setBackgroundResource(R.color.candidate_background_hex);
				shiftKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark);
				deleteKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark);
				symKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark);
				switchLangKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark);
				spaceKey.setBackgroundResource(R.drawable.btn_keyboard_key_space_normal_hex_light);
				spaceKey.setImageResource(R.drawable.sym_keyboard_space_holo_light);
				cstKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark);
				nextKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark);
				break;
			default:
				break;
		}
		bottomGradient = (RussianKeyboard_GradientView) view.findViewById(R.id.bottom);
		// Links the two gradient views; the color change is listened for on bottomGradient, not on
		// colorGradient.
		colorGradient.setBrightnessGradientView(bottomGradient);
		bottomGradient
				.setOnColorChangedListener(new RussianKeyboard_GradientView.OnColorChangedListener() {

					@Override
					public void onColorChanged(int color) {
						// The mask drops the alpha byte and %06X zero-pads to six hex digits, e.g.
						// 0xFF0012AB becomes "#0012AB", a form Color.parseColor accepts later.
						textColor = String.format("#%06X", 0xFFFFFF & color);
						// commit() writes synchronously, so a reloadSettings call right after this
						// reads the new value.
						prefsEditor.putString("key_text_color", textColor).commit();
						applyTextColor(textColor);
					}
				});
		// With no stored color the thumb is placed on the key_text_color_dark resource, while
		// applyTextColor paints black in the same case, so the picker and the keys may differ
		// until the user picks a color.
		if (textColor.equals("")) {
			int colorOnPaint = getResources().getColor(R.color.key_text_color_dark);
			colorGradient.setColor(colorOnPaint);
		} else {
			// Color.parseColor throws IllegalArgumentException for a malformed string, so this
			// relies on the stored value being in the format written at the listener.
			int colortoThumb = Color.parseColor(textColor);
			colorGradient.setColor(colortoThumb);
		}
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void reloadSettings() {
		// Falls back to size 20 and font index 0 when these keys were never stored.
		keyTextSize = prefs.getInt("keyboard_key_text_size", 20);
		fontIndex = prefs.getInt("keyboard_font", 0);
		textColor = prefs.getString("key_text_color", "");
		// Text size goes to the letter keys and cstKey only; the other special keys keep their
		// layout sizes.
		for (int i = 0; i < keyButtons.length; i++) {
			keyButtons[i].setTextSize(keyTextSize);
			cstKey.setTextSize(keyTextSize);
		}
		// FontUtils resolves the font index against the activity; the typeface is applied to the
		// letter keys but not to cstKey.
		typeface = FontUtils.getTypeface(getActivity(), fontIndex);
		for (int i = 0; i < keyButtons.length; i++) {
			keyButtons[i].setTypeface(typeface);
		}
		// The color is reapplied last, after size and typeface, using the freshly read preference.
		applyTextColor(textColor);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * The empty check tests the textColor field, not the parameter; both callers pass textColor,
	 * so the two agree, and an empty value gives black instead of reaching parseColor.
	 */
	public final void applyTextColor(String color) {
		for (int i = 0; i < keyButtons.length; i++) {
			if (textColor.equals("")) {
				keyButtons[i].setTextColor(Color.BLACK);
			} else {
				keyButtons[i].setTextColor(Color.parseColor(color));
			}
		}
	}

	/**
	 * Only delegates to the superclass; preferences are opened in onCreate, which runs after
	 * attachment, not here.
	 */
	@Override
	public void onAttach(Context paramActivity) {
		super.onAttach(paramActivity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// prefs and prefsEditor are assigned only here, yet onCreateView reads prefs on its first lines and
		// reloadSettings reads it throughout, so both depend on this having run first or they fail
		// with a NullPointerException.
		prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
		prefsEditor = prefs.edit();
	}
}
