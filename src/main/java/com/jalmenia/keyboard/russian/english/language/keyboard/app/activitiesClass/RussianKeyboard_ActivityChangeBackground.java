/*
 * Lists keyboard backgrounds in a one-column grid and stores the one the user picks in the default
 * SharedPreferences. onCreate builds the list from ten bundled drawables followed by each file in
 * a .keyboardThemes folder on external storage, then hands it to BackgroundAdapter. A row's apply
 * image calls applyBackground, which writes the preference keys and redraws the list, and binding
 * reads the same keys back to mark the applied row. Interstitial ads are loaded into
 * mInterstitialAd from the lifecycle methods and from the row click, which also shows a loaded ad
 * on alternate clicks. adapter.items and resultList_1 hold the same entries, and binding indexes
 * resultList_1, so positions in the two lists must agree.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app.activitiesClass;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;
import app.splash.ChangeBackgroundAdCallbackNested;
import app.splash.ChangeBackgroundAdCallbackA;
import app.splash.ChangeBackgroundAdCallbackC;
import app.splash.ChangeBackgroundAdCallbackE;
import app.flags.FontEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RussianKeyboard_ActivityChangeBackground extends AppCompatActivity {

    GridLayoutManager gridLayoutManager;
    /**
     * Entries are FontEntry objects: a bundled one carries fontId and a file one carries fontFile.
     * Binding and the click handler also test entries for UnifiedNativeAd.
     */
    ArrayList<Object> resultList_1;
    int[] myImageList_1;
    public InterstitialAd mInterstitialAd;
    private RecyclerView mrecycles;
    private BackgroundAdapter adapter;
    /**
     * Both flags are reloaded from preferences on every bind and decide whether a row may show
     * Applied.
     */
    boolean theme, image;
    private SharedPreferences prefs;
    /**
     * The editor is created once in onCreate and reused by every applyBackground call.
     */
    private SharedPreferences.Editor editor;
    /**
     * The click handler and binding share this field. The handler writes the index to store, and
     * binding overwrites it with the stored index, which is -1 when nothing has been stored yet.
     */
    int appliedBackground = -1;
    File dictionaryDir;

    /**
     * Stores position as the chosen background and writes the image and basic-theme flags as
     * false, other-theme as true and key text color as white. These are the keys binding checks,
     * so once notifyDataSetChanged rebinds the rows, the matching row shows Applied.
     */
    public static void applyBackground(RussianKeyboard_ActivityChangeBackground background, int position) {
        background.editor.putInt("keyboard_background", position);
        background.editor.putBoolean("keyboard_background_imageb", false);
        background.editor.putBoolean("keyboard_thame_basic", false);
        background.editor.putBoolean("keyboard_theme_other", true);
        background.editor.putString("key_text_color", "#FFFFFF");
        background.editor.commit();
        background.mrecycles.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_change);
        // Initialization completion is ignored, and the interstitial load below starts without
        // waiting for it.
        OnInitializationCompleteListener initializationListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        };
        MobileAds.initialize(this, initializationListener);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        // Each of onCreate, onRestart and onResume starts its own load. onAdFailedToLoad() clears
        // mInterstitialAd and onAdLoaded() stores the result, so the field holds whichever callback
        // ran last.
        InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError interstitialAd) {
                Log.i("interstaitialad", interstitialAd.getMessage());
                mInterstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialad) {
                RussianKeyboard_ActivityChangeBackground.this.mInterstitialAd = interstitialad;
                Log.i("interstaitialad", "onAdLoaded");
                if (RussianKeyboard_ActivityChangeBackground.this.mInterstitialAd != null) {
                    // Each load site attaches its own wrapper: A here, C in onRestart, E in
                    // onResume and the nested one in the row click. Each wrapper leads back to
                    // this activity.
                    RussianKeyboard_ActivityChangeBackground.this.mInterstitialAd.setFullScreenContentCallback(new ChangeBackgroundAdCallbackA(new AdCallbackA()));
                }
            }
        });
        Toolbar tb = findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        tb.setNavigationIcon(ContextCompat.getDrawable(this,R.drawable.ic_backarrow));
        // The toolbar's back arrow closes this screen.
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Custom backgrounds are read from a hidden folder at the root of external storage, and
        // each name listed there becomes one more row.
        dictionaryDir = new File(Environment.getExternalStorageDirectory().getPath() + "/.keyboardThemes/");
        resultList_1 = new ArrayList<>();
        resultList_1.clear();


        // Bundled backgrounds are added first, so rows 0 to 9 are these ten drawables in this
        // order, and any files start at row 10.
        myImageList_1 = new int[]{
                R.drawable.bg_show_one,
                R.drawable.bg_show_two,
                R.drawable.bg_show_three,
                R.drawable.bg_show_four,
                R.drawable.bg_show_five,
                R.drawable.bg_show_six,
                R.drawable.bg_show_seven,
                R.drawable.bg_show_eight,
                R.drawable.bg_show_nin,
                R.drawable.bg_show_ten
        };
        for (int i = 0; i < myImageList_1.length; i++) {
            FontEntry item = new FontEntry();
            item.fontId = myImageList_1[i];
            resultList_1.add(item);
        }
        if (dictionaryDir.exists() && dictionaryDir.isDirectory()) {
            String[] strings = dictionaryDir.list();
            // list() is null when the folder can't be read.
            if (strings != null && strings.length > 0) {
                for (int i = 0; i < strings.length; i++) {
                    FontEntry item = new FontEntry();
                    // Files keep the order that list() returns; they are not sorted here.
                    item.fontFile = dictionaryDir + "/" + strings[i];
                    resultList_1.add(item);
                }
            }
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        editor = prefs.edit();
        adapter = new BackgroundAdapter();
        // A span count of 1 makes the grid a single column.
        gridLayoutManager = new GridLayoutManager(this, 1);
        mrecycles = findViewById(R.id.cardView22);
        mrecycles.setHasFixedSize(true);
        // The ten bundled entries are added unconditionally, so the size test passes whenever it
        // runs.
        if (resultList_1.size() > 0 & mrecycles != null) {
            adapter.items.clear();
            adapter.items.addAll(resultList_1);
            adapter.notifyDataSetChanged();
            mrecycles.setAdapter(adapter);
        }
        mrecycles.setLayoutManager(gridLayoutManager);
    }

    /**
     * This load starts before super.onRestart(). onResume always follows onRestart and starts
     * another load, so returning to this screen issues two loads.
     */
    @Override
    protected void onRestart() {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError interstitialAd) {
                Log.i("interstaitialad", interstitialAd.getMessage());
                mInterstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialad) {
                RussianKeyboard_ActivityChangeBackground.this.mInterstitialAd = interstitialad;
                Log.i("interstaitialad", "onAdLoaded");
                if (RussianKeyboard_ActivityChangeBackground.this.mInterstitialAd != null) {
                    RussianKeyboard_ActivityChangeBackground.this.mInterstitialAd.setFullScreenContentCallback(new ChangeBackgroundAdCallbackC(new AdCallbackC()));
                }
            }
        });
        super.onRestart();
    }

    /**
     * onResume also runs right after onCreate, so a first launch starts two loads, one from
     * onCreate and one from here.
     */
    @Override
    protected void onResume() {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError interstitialAd) {
                Log.i("interstaitialad", interstitialAd.getMessage());
                mInterstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialad) {
                RussianKeyboard_ActivityChangeBackground.this.mInterstitialAd = interstitialad;
                Log.i("interstaitialad", "onAdLoaded");
                if (RussianKeyboard_ActivityChangeBackground.this.mInterstitialAd != null) {
                    RussianKeyboard_ActivityChangeBackground.this.mInterstitialAd.setFullScreenContentCallback(new ChangeBackgroundAdCallbackE(new AdCallbackE()));
                }
            }
        });
        super.onResume();

    }

    /** Owners of the app.splash ad callbacks: each leads back to this activity. */
    public class AdCallbackA { public RussianKeyboard_ActivityChangeBackground activity = RussianKeyboard_ActivityChangeBackground.this; }
    /**
     * C and E add nothing to A. Each is a separate type so that the matching app.splash wrapper
     * can take it.
     */
    public class AdCallbackC extends AdCallbackA {}
    public class AdCallbackE extends AdCallbackA {}
    public class AdCallbackF extends AdCallbackA {
        /**
         * Each level keeps a reference to the object that encloses it, so a NestedAdCallback
         * reaches the activity through outerA.outerF.activity.
         */
        public class AdCallbackFA { public AdCallbackF outerF = AdCallbackF.this;
            public class NestedAdCallback { public AdCallbackFA outerA = AdCallbackFA.this; } }
    }

    /**
     * Set true during binding when any entry is a UnifiedNativeAd and not reset in this class.
     * While it is true, stored indices above 1 are shifted by one.
     */
    boolean hasCustomTheme = false;
    /**
     * Holds the entry of the row bound most recently.
     */
    FontEntry selectedTheme;

    private class BackgroundViewHolder extends RecyclerView.ViewHolder {

        BackgroundViewHolder(View view) {
            super(view);

            coverImageView = (ImageView) view.findViewById(R.id.coverImageView);
            applyImageView = (ImageView) view.findViewById(R.id.applyImageView);
            applyTextView = (TextView) view.findViewById(R.id.applyTextView);
            ImageView applyImageView2 = (ImageView) view.findViewById(R.id.applyImageView2);
            appliedTextView = (TextView) view.findViewById(R.id.applybuttontheme);
            applyImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCustomTheme starts true and is only ever set false here, and only when the
                    // list holds a UnifiedNativeAd entry. Once false, it stays false for this holder.
                    for (int i = 0; i < resultList_1.size(); i++) {
                        if (resultList_1 != null && resultList_1.size() > 0 && resultList_1.get(i) instanceof UnifiedNativeAd) {
                            isCustomTheme = false;
                        }
                    }
                    // Show the loaded ad on every second click, otherwise load a new one
                    if (mInterstitialAd != null && clickCount % 2 == 0) {
                        mInterstitialAd.show(RussianKeyboard_ActivityChangeBackground.this);
                        // clickCount rises on both branches. Starting at 0 with no ad loaded,
                        // click one loads (count becomes 1), click two loads (2), and click three
                        // shows the ad if one has arrived (3).
                        clickCount++;
                    } else {
                        clickCount++;
                        AdRequest.Builder builder = new AdRequest.Builder();
                        AdRequest adRequest = new AdRequest(builder);
                        InterstitialAd.load(RussianKeyboard_ActivityChangeBackground.this, "ca-app-pub-3940256099942544/1033173712", adRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError interstitialAd) {
                                Log.i("interstaitialad", interstitialAd.getMessage());
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdLoaded(InterstitialAd interstitialad) {
                                RussianKeyboard_ActivityChangeBackground.this.mInterstitialAd = interstitialad;
                                Log.i("interstaitialad", "onAdLoaded");
                                if (RussianKeyboard_ActivityChangeBackground.this.mInterstitialAd != null) {
                                    RussianKeyboard_ActivityChangeBackground.this.mInterstitialAd.setFullScreenContentCallback(new ChangeBackgroundAdCallbackNested(new AdCallbackF().new AdCallbackFA().new NestedAdCallback()));
                                }
                            }
                        });
                    }
                    // Ad entries in the list shift the stored background index
                    if (isCustomTheme) {
                        // With no ad entries in the list, the row position is stored unchanged.
                        appliedBackground = getAdapterPosition();
                    } else {
                        appliedBackground = getAdapterPosition();
                        // Positions 0 and 1 are stored as they are, while row 3 is stored as 2.
                        // Binding turns a stored 2 back into row 3.
                        appliedBackground = (appliedBackground == 0 || appliedBackground == 1) ? getAdapterPosition() : getAdapterPosition() - 1;
                    }
                    // Writes the choice and redraws every row, so the Applied mark moves to the
                    // clicked row.
                    applyBackground(RussianKeyboard_ActivityChangeBackground.this, appliedBackground);
                }
            });
        }

        ImageView coverImageView;
        ImageView applyImageView;
        TextView applyTextView;
        TextView appliedTextView;
        boolean isCustomTheme = true;
        /**
         * clickCount and isCustomTheme belong to each holder, so the alternate-click rule counts
         * clicks on one recycled row view, not across the whole list.
         */
        int clickCount = 0;
    }

    /**
     * Entries of type UnifiedNativeAd get view type 1 and every other entry type 0. Only type 0 is filled in
     * when bound.
     */
    private class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        BackgroundAdapter() {
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        /**
         * Filled from resultList_1 in onCreate. The item count comes from this list, while binding
         * reads resultList_1 at the same position.
         */
        List<Object> items = new ArrayList<Object>();

        @Override
        public int getItemViewType(int position) {

            if (items.get(position) instanceof UnifiedNativeAd) {
                return 1;

            }
            return 0;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.off_line_recycle_items, parent, false);
            // Every view type gets the same layout and holder; type 1 rows are simply left
            // unfilled when bound.
            return new BackgroundViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            int viewtype = getItemViewType(position);
            if (viewtype != 1) {
                final BackgroundViewHolder viewHolder = (BackgroundViewHolder) holder;
                // View type 0 covers every entry that is not a UnifiedNativeAd, and such entries
                // are cast to FontEntry here.
                selectedTheme = (FontEntry) resultList_1.get(position);
                if (selectedTheme.fontFile != null) {
                    // The file is decoded on every bind. If createFromPath returns null, the image
                    // view is left empty.
                    Drawable theme = Drawable.createFromPath(selectedTheme.fontFile);
                    viewHolder.coverImageView.setImageDrawable(theme);
                } else {
                    viewHolder.coverImageView.setImageResource(selectedTheme.fontId);
                }

                // -1 when no background has been stored, so no row can match.
                appliedBackground = prefs.getInt("keyboard_background", -1);
                image = prefs.getBoolean("keyboard_background_imageb", false);
                theme = prefs.getBoolean("keyboard_thame_basic", false);
                for (int i = 0; i < resultList_1.size(); i++) {
                    if (resultList_1 != null && resultList_1.size() > 0 && resultList_1.get(i) instanceof UnifiedNativeAd) {
                        hasCustomTheme = true;
                    }
                }
                if (hasCustomTheme) {
                    // With an ad entry in the list, a stored 4 marks row 5, while a stored 0 or 1
                    // marks rows 0 and 1.
                    if (appliedBackground > 1) {
                        appliedBackground = appliedBackground + 1;
                    }
                }
                // If either the image flag or the basic-theme flag is true, every row shows Apply,
                // even when the position matches.
                if (position == appliedBackground && !image && !theme) {
                    viewHolder.applyImageView.setVisibility(View.GONE);
                    viewHolder.appliedTextView.setVisibility(View.VISIBLE);
                    viewHolder.applyTextView.setText("Applied");
                } else {
                    // Both branches set all three views, because a recycled holder may still show
                    // the previous row's state.
                    viewHolder.applyImageView.setVisibility(View.VISIBLE);
                    viewHolder.appliedTextView.setVisibility(View.GONE);
                    viewHolder.applyTextView.setText("Apply");
                }
            }
        }

    }
}
