/*
 * Shows keyboard theme previews in a one-column RecyclerView and saves the theme the user taps.
 * onCreate() wraps each drawable of themeDrawables in a FontEntry, and ThemeAdapter copies that
 * list. Binding reads "keyboard_theme" and two flags from the default SharedPreferences to mark
 * the single applied row. A tap on a row's apply image may request an ad, turns the row position
 * into a theme index, and calls applyTheme(). applyTheme() writes the text color, index and flags,
 * commits them and rebinds every row. selectedThemeIndex is shared scratch state that both binding
 * and taps overwrite.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app.android;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;
import app.flags.FontEntry;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.utils.AdManager;

import java.util.ArrayList;
import java.util.List;

public class RussianKeyboard_ThemesActivity extends AppCompatActivity {

    /**
     * Counts apply taps for the life of this activity; an ad is requested when the count is even
     * before the increment, that is on taps 1, 3, 5 and so on.
     */
    public int  applyClickCount = 0;
    public boolean backgroundImageEnabled;
    public ThemeAdapter themeAdapter;
    public AdManager themeHelper;
    public ArrayList<Object> themeItems = new ArrayList<>();
    public RecyclerView themeList;
    public SharedPreferences.Editor preferencesEditor;
    public SharedPreferences themePreferences;
    public boolean otherThemeEnabled;
    /**
     * Set to true during binding once an ad item is seen and never cleared.
     */
    public boolean hasAdItem = false;
    /**
     * Overwritten by every bind and every tap, so it does not record the selection reliably; the
     * saved choice is "keyboard_theme".
     */
    public int selectedThemeIndex = -1;
    public GridLayoutManager layoutManager;

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage, applyImage;
        public TextView applyText;
        /**
         * shouldAdvance is per holder and starts true. Once any UnifiedNativeAd item is found it becomes false
         * and is never set back.
         */
        public boolean shouldAdvance = true;
        public TextView appliedText;

        public ThemeViewHolder(View view) {
            super(view);
            coverImage = (ImageView) view.findViewById(R.id.coverImageView);
            applyImage = (ImageView) view.findViewById(R.id.applyImageView);
            ImageView themeSwitch = (ImageView) view.findViewById(R.id.applyImageView2);
            applyText = (TextView) view.findViewById(R.id.applyTextView);
            appliedText = (TextView) view.findViewById(R.id.applybuttontheme);
            /*. عند تسجيل الضغطه  */
            applyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int selectedItemId;

                    // Example: the first tap sees 0 and calls showAd() if themeHelper exists, the
                    // second sees 1 and skips it, and the third sees 2 and calls it again.
                    if (applyClickCount % 2 == 0) {
                        if (themeHelper != null)



                        themeHelper.showAd();

                    }
                    applyClickCount++;

                    // The list built in onCreate() holds only FontEntry objects, so with it no ad
                    // is found and the tapped position passes through unchanged.
                    for (int i = 0; i < themeItems.size(); i++) {
                        if (themeItems != null && themeItems.size() > 0) {
                            if (themeItems.get(i) instanceof UnifiedNativeAd) {
                                shouldAdvance = false;
                            }
                        }
                    }
                    // With no UnifiedNativeAd items, the value of getAdapterPosition() is stored as it is.
                    if (shouldAdvance) {
                        // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) when the
                        // holder has no current position; that -1 would be passed to applyTheme()
                        // unchanged.
                        selectedThemeIndex = getAdapterPosition();
                        selectedItemId = selectedThemeIndex;
                    } else {
                        selectedThemeIndex = getAdapterPosition();
                        // With UnifiedNativeAd items present, values of 2 and up are lowered by one, so 4
                        // stores theme 3, while 0 and 1 are kept. This undoes the +1 in onBindViewHolder().
                        if (selectedThemeIndex != 0 && selectedThemeIndex != 1) {
                            selectedThemeIndex = getAdapterPosition();
                            selectedItemId = selectedThemeIndex - 1;
                            selectedThemeIndex = selectedItemId;
                        } else {
                            selectedThemeIndex = getAdapterPosition();
                            selectedItemId = selectedThemeIndex;
                        }
                    }
                    applyTheme(RussianKeyboard_ThemesActivity.this, selectedItemId);
                }
            });
        }
    }

    /**
     * Text color by index: 0 and 7 keep "#000000", 2 gives "#efe811", and any other index, 4 for
     * example, gives "#FFFFFF".
     */
    public static void applyTheme(RussianKeyboard_ThemesActivity rke, int selectedItemId) {
          /*  لتغير الستايل الكيبورد   */
        String str = "#000000";
        if (selectedItemId != 0) {
            if (selectedItemId == 2) {
                str = "#efe811";
            } else if (selectedItemId != 7) {
                str = "#FFFFFF";
            }
        }



        rke.preferencesEditor.putString("key_text_color", str);




        // The index is a row position, which is also the index into themeDrawables: position 4
        // shows ic_theam_6, because that array skips ic_theam_5.
        rke.preferencesEditor.putInt("keyboard_theme", selectedItemId);




        rke.preferencesEditor.putBoolean("keyboard_thame_basic", true);





        // Both flags are cleared because onBindViewHolder() shows "Applied" only when both are false.
        rke.preferencesEditor.putBoolean("keyboard_background_imageb", false);
        rke.preferencesEditor.putBoolean("keyboard_theme_other", false);
        // commit() writes synchronously, so rows rebound after notifyDataSetChanged() read the new
        // "keyboard_theme".
        rke.preferencesEditor.commit();
        // This needs the adapter that onCreate() attaches only when themeItems is not empty;
        // rebinding every row moves the "Applied" mark to the new theme.
        rke.themeList.getAdapter().notifyDataSetChanged();
    }


    /**
     * Nine previews, one per row; each row's position is its index here and the value stored under
     * "keyboard_theme".
     */
    public int[] themeDrawables = {R.drawable.ic_theam_1, R.drawable.ic_theam_2,
            R.drawable.ic_theam_3, R.drawable.ic_theam_4,
            R.drawable.ic_theam_6, R.drawable.ic_theam_7,
            R.drawable.ic_theam_8, R.drawable.ic_theam_9,
            R.drawable.ic_theam_10};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeHelper = new AdManager(this);
        setContentView(R.layout.activity_themes);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        });
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getDrawable(R.drawable.ic_backarrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        themeItems.clear();
        for (int themeId : themeDrawables) {
            FontEntry fontEntry = new FontEntry();
            fontEntry.fontId = themeId;

            if (themeId == 0) {

                SharedPreferences pref = getSharedPreferences("mypref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("bg_color", R.color.candidate_background_red);
                editor.apply();
            }
            themeItems.add(fontEntry);
        }

        // This is the same default preference store that the home screen writes "screenWidth" to.
        themePreferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferencesEditor = themePreferences.edit();
        // A span count of 1 puts one theme per row, so this grid behaves like a vertical list.
        layoutManager = new GridLayoutManager(this, 1);


        themeAdapter = new ThemeAdapter();

        themeList = (RecyclerView) findViewById(R.id.cardView);

        themeList.setHasFixedSize(true);


        // The adapter is attached only when there are themes; applyTheme() relies on it being set.
        if (themeItems.size() > 0 & themeList != null) {

            themeAdapter.addItems(themeItems);
            themeList.setAdapter(themeAdapter);
        }

        themeList.setLayoutManager(layoutManager);


    }


    public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Object> items = new ArrayList<>();

        /**
         * The adapter keeps its own copy. getItemViewType() and getItemCount() read items, while onBindViewHolder() reads themeItems, so
         * both lists must hold the same entries.
         */
        public void addItems(List<Object> itemList) {
            items.clear();
            items.addAll(itemList);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Every view type, ad rows included, gets the same theme row layout and holder.
            return new ThemeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_recycle_items, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Rows for which getItemViewType() returns 1, meaning UnifiedNativeAd instances, are skipped here and never cast
            // to FontEntry.
            if (getItemViewType(position) != 1) {
                ThemeViewHolder themeViewHolder = (ThemeViewHolder) holder;
                FontEntry fontEntry = (FontEntry) themeItems.get(position);

                if (fontEntry.fontFile != null) {   // eza kanet l sora fe 3amel loading mel path
                    themeViewHolder.coverImage.setImageDrawable(Drawable.createFromPath(fontEntry.fontFile));
                } else {
                    // Load from drawable resources
                    themeViewHolder.coverImage.setImageResource(fontEntry.fontId);
                }
                // Retrieve the currently selected theme from preferences
                selectedThemeIndex = themePreferences.getInt("keyboard_theme", 0);
                backgroundImageEnabled = themePreferences.getBoolean("keyboard_background_imageb", false);
                otherThemeEnabled = themePreferences.getBoolean("keyboard_theme_other", false);

                // Check whether the list contains an ad item
                for (int i = 0; i < themeItems.size(); i++) {
                    if (themeItems != null && themeItems.size() > 0) {
                        if (themeItems.get(i) instanceof UnifiedNativeAd) {
                            hasAdItem = true;
                        }
                    }
                }

                // If the list contains an ad item, increase selectedThemeIndex by 1
                if (hasAdItem) {
                    // Example: a stored index of 3 becomes position 4, matching the row shift an
                    // ad item causes; stored 0 and 1 stay as they are.
                    if (selectedThemeIndex > 1) {
                        selectedThemeIndex = selectedThemeIndex + 1;
                    }
                }

                // For example, with "keyboard_theme" set to 2 and both flags false, only row 2
                // shows "Applied"; if either flag is true, every row shows "Apply".
                if (position != selectedThemeIndex || backgroundImageEnabled || otherThemeEnabled) {
                    themeViewHolder.applyImage.setVisibility(View.VISIBLE);
                    themeViewHolder.appliedText.setVisibility(View.GONE);
                    themeViewHolder.applyText.setText("Apply");
                } else {
                    themeViewHolder.applyImage.setVisibility(View.GONE);
                    themeViewHolder.appliedText.setVisibility(View.VISIBLE);
                    themeViewHolder.applyText.setText("Applied");
                }
            }
        }
        @Override
        public int getItemViewType(int position) {
            // Type 1 marks native ad rows, which onBindViewHolder() skips; everything else is type
            // 0.
            if (items.get(position) instanceof UnifiedNativeAd) {
                return 1;
            }
            return 0;
        }

        @Override
        public int getItemCount() {
            // The count comes from the adapter's copy, not from themeItems, so the two lists must
            // stay the same length.
            return items.size();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
