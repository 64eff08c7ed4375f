/*
 * Shows a one-column grid of keyboard backgrounds, ten bundled drawables followed by any files in
 * a hidden themes folder on external storage, and applies the tapped one. loadThemes fills the
 * shared themeItems list, and the adapter binds rows from it. Applying stores the row position
 * under "keyboard_background" and sets the theme flags. Each bind rereads those preferences to
 * decide which row shows "Applied". reloadSettings rebuilds the list and the adapter, so folder
 * changes appear.
 */
package app.flags;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.utils.AdManager;
import androidx.fragment.app.Fragment;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Fragment class that lists the bundled keyboard backgrounds and those found
 * in the themes folder on external storage, and applies the chosen one.
 */
public class ThemeBackgroundFragment extends Fragment implements Reloadable {

    public GridLayoutManager layoutManager;
    public RecyclerView themeList;
    public SharedPreferences.Editor preferencesEditor;
    public SharedPreferences preferences;
    public ArrayList<FontEntry> themeItems;
    /**
     * -1 until a row is tapped. It is also overwritten on every bind with the stored index, whose
     * default is 0.
     */
    public int selectedIndex;
    public boolean isImageBackground;
    public boolean isBasicTheme;
    public File themesDir;
    public AdManager themeManager;

    /**
     * Counts apply taps in this instance. An ad is shown while the count is even, so on taps 1, 3
     * and 5.
     */
    public int clickCount = 0;

    /**
     * The order fixes the stored indices 0 to 9. Files from the themes folder get 10 and up.
     */
    public int[] backgroundResIds = {R.drawable.bg_show_one,R.drawable.bg_show_two,R.drawable.bg_show_three,R.drawable.bg_show_four,R.drawable.bg_show_five,R.drawable.bg_show_six,R.drawable.bg_show_seven,R.drawable.bg_show_eight,R.drawable.bg_show_nin,R.drawable.bg_show_ten};

    public ThemeBackgroundFragment() {
        themeItems = new ArrayList<>();
        selectedIndex = -1;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Created before any row exists so the apply handler can show ads.
        themeManager = new AdManager(requireContext());
        View view = inflater.inflate(R.layout.tab_flags_offline, container, false);

        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        themesDir = new File(Environment.getExternalStorageDirectory().getPath()+"/.keyboardThemes/");

        // Requires themesDir, so it must stay after the line above.
        loadThemes();

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // One editor is shared by all row clicks, and each click commits through it.
        preferencesEditor = preferences.edit();

        layoutManager = new GridLayoutManager(getActivity(),1);
        themeList = view.findViewById(R.id.cardView);
        themeList.setHasFixedSize(true);
        // loadThemes always adds the ten bundled entries, so the size test holds. The
        // non-short-circuit & evaluates both operands.
        boolean adapterCondition = themeItems.size()>0 & themeList!=null;
        if (adapterCondition)
            themeList.setAdapter(new ThemeAdapter(themeItems));
        themeList.setLayoutManager(layoutManager);
        return view;
    }

    @Override
    public void reloadSettings() {
        // Clears and refills the same list, then swaps in a new adapter so every row is rebound.
        loadThemes();
        boolean adapterCondition = themeItems.size()>0 & themeList!=null;
        if (adapterCondition)
            themeList.setAdapter(new ThemeAdapter(themeItems));
    }

    public void loadThemes(){
        // Clearing first stops a reload from appending duplicates.
        themeItems.clear();
        int i;
        for (i=0; i<backgroundResIds.length; i++){
            FontEntry entry = new FontEntry();
            entry.fontId = backgroundResIds[i];
            themeItems.add(entry);
        }
        // list() returns null when the path is missing or not a directory, hence the extra checks.
        String[] files = themesDir.list();
        // For example, two files give twelve entries at indices 10 and 11. Because the stored
        // value is only a position, a change in the folder's listing can move which file that
        // index selects.
        if (themesDir.exists() && themesDir.isDirectory() && files != null && files.length>0){
            for (i=0; i<files.length; i++){
                FontEntry entry = new FontEntry();
                // Marks the entry as file-based, which makes onBindViewHolder load it from this
                // path instead of fontId.
                entry.fontFile = themesDir+"/"+files[i];
                themeItems.add(entry);
            }
        }
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {


        public ImageView coverImage, applyImage, applyImageAlt;
        public TextView applyText, applyThemeText;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.coverImageView);
            applyImage = itemView.findViewById(R.id.applyImageView);
            applyText = itemView.findViewById(R.id.applyTextView);
            applyImageAlt = itemView.findViewById(R.id.applyImageView2);
            applyThemeText = itemView.findViewById(R.id.applybuttontheme);

            applyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An ad is shown on every second apply.
                    if (clickCount%2==0){
                        if (themeManager!=null){
                            themeManager.showAd();
                        }
                    }
                    clickCount++;
                    // The row position becomes the stored background index read by
                    // onBindViewHolder.
                    selectedIndex = getAdapterPosition();
                    preferencesEditor.putInt("keyboard_background", selectedIndex);
                    // The image and basic flags are cleared and "other" is set. Together with the
                    // index, these let the matching row show Applied.
                    preferencesEditor.putBoolean("keyboard_background_imageb", false);
                    preferencesEditor.putBoolean("keyboard_thame_basic", false);
                    preferencesEditor.putBoolean("keyboard_theme_other", true);
                    preferencesEditor.putString("key_text_color", "#FFFFFF");

                    preferencesEditor.commit();
                    // Rebinding every row makes each one reread the new preferences, moving the
                    // Applied label.
                    themeList.getAdapter().notifyDataSetChanged();
                }
            });

        }

    }

    public class ThemeAdapter extends RecyclerView.Adapter {

        public ArrayList<FontEntry> items;

        public ThemeAdapter(ArrayList<FontEntry> fileNames){
            // Both callers pass themeItems, which onBindViewHolder also reads directly.
            this.items = fileNames;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.off_line_recycle_items, viewGroup, false);
            return new ThemeViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
            ThemeViewHolder themeViewHolder = (ThemeViewHolder) holder;
            if(themeItems.get(i).fontFile!=null){
                Drawable d = Drawable.createFromPath(themeItems.get(i).fontFile);
                themeViewHolder.coverImage.setImageDrawable(d);
            }
            else {
                themeViewHolder.coverImage.setImageResource(themeItems.get(i).fontId);
            }

            // Read on every bind rather than cached, so rows always reflect the latest commit from
            // either fragment.
            selectedIndex = preferences.getInt("keyboard_background", 0);
            isImageBackground = preferences.getBoolean("keyboard_background_imageb", false);
            isBasicTheme = preferences.getBoolean("keyboard_thame_basic", false);

            // For example, with a stored index of 3 and both flags false, only row 3 hides the
            // apply icon and shows Applied. If either flag is true, every row offers Apply.
            if (!(i==selectedIndex && !isImageBackground && !isBasicTheme)){
                themeViewHolder.applyImageAlt.setVisibility(View.GONE);
                themeViewHolder.applyImage.setVisibility(View.VISIBLE);
                themeViewHolder.applyThemeText.setVisibility(View.GONE);
                themeViewHolder.applyText.setText("Apply");
            }
            else {
                themeViewHolder.applyImageAlt.setVisibility(View.GONE);
                themeViewHolder.applyImage.setVisibility(View.GONE);
                themeViewHolder.applyThemeText.setVisibility(View.VISIBLE);
                themeViewHolder.applyText.setText("Applied");
            }


        }



        @Override
        public int getItemCount() {
            // Follows the shared list, so a reload that changes its size must be followed by a new
            // adapter or a notify call.
            return items.size();
        }
    }


}
