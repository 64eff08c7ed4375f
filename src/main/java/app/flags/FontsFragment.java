/*
 * Shows a one-column list of font previews and stores the picked row position in default shared
 * preferences under keyboard_font. onCreateView builds the AdManager, preferences and editor,
 * refills the static fontNames list and attaches a FontsAdapter to the RecyclerView. Each bind
 * picks a typeface by position and API level, reads keyboard_font back and shows the apply label
 * only on the matching row. Tapping a row title saves its position with commit and calls
 * notifyDataSetChanged, so every visible row rebinds and the label moves; reloadSettings installs
 * a fresh adapter over the same list.
 */
package app.flags;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.utils.AdManager;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

/**
 * reloadSettings is its Reloadable hook; it does nothing until onCreateView has set recyclerView.
 */
public class FontsFragment extends androidx.fragment.app.Fragment implements Reloadable {
    /**
     * Static, so it is shared by every instance. onCreateView assigns it, and the row click listener writes
     * through it.
     */
    public static SharedPreferences.Editor editor;
    /**
     * Static, so it outlives the view. onCreateView clears and refills it, and the adapter's row count is its
     * size.
     */
    public static ArrayList<String> fontNames = new ArrayList<>();
    /**
     * Null until onCreateView runs, which is why reloadSettings checks it before use.
     */
    public RecyclerView recyclerView;
    /**
     * Created in each onCreateView; the title click listener shows an ad through it on even click
     * counts.
     */
    public AdManager adManager;
    public SharedPreferences preferences;
    // Position of the currently applied font
    public int selectedFont;
    /**
     * Receives the rewarded_font_position string set on each bind; entries are compared with
     * String.valueOf(position), so they hold positions as decimal strings.
     */
    public ArrayList<String> rewardedFonts;
    /**
     * Counts title taps for this fragment instance only; it is not saved, and a new instance
     * starts again at 0.
     */
    public int clickCount;

    /**
     * selectedFont starts at -1, which matches no row; each bind overwrites it from preferences.
     */
    public FontsFragment() {
        selectedFont = -1;
        rewardedFonts = new ArrayList<>();
        clickCount = 0;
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

    /**
     * Holds one row's four text views and wires the title and apply-label clicks; the listeners
     * read the fragment's fields at click time, not at bind time.
     */
    public class FontViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView applyButton;
        public final TextView labelView;
        public final TextView previewText;

        @SuppressLint("NewApi")
        public FontViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.font_title);
            // setLetterSpacing exists from API 21 on, and the NewApi suppression above silences
            // lint for it. The value is in ems: at a 20px text size, 0.05 adds 1px per letter.
            titleView.setLetterSpacing(0.05f);
            applyButton = (TextView) view.findViewById(R.id.applybutton);
            labelView = (TextView) view.findViewById(R.id.textView5);
            previewText = (TextView) view.findViewById(R.id.font_text);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FontsFragment fragment = FontsFragment.this;
                    // An ad is shown on every other selection
                    if (fragment.adManager != null && fragment.clickCount % 2 == 0) {
                        fragment.adManager.showAd();
                    }
                    // Worked example: with clickCount 0, 1, 2, 3 the ad shows on the first and
                    // third taps; the count still rises when adManager is null.
                    fragment.clickCount++;
                    // getAdapterPosition returns RecyclerView.NO_POSITION, -1, while the row's
                    // position is pending an update; -1 then matches no row on rebind.
                    fragment.selectedFont = FontViewHolder.this.getAdapterPosition();
                    editor.putInt("keyboard_font", fragment.selectedFont);
                    // commit() writes synchronously, so the rebind that follows reads the new
                    // position back in onBindViewHolder.
                    editor.commit();
                    // requireNonNull throws NullPointerException at once if the list has no
                    // adapter, before the notify call.
                    RecyclerView.Adapter adapter = fragment.recyclerView.getAdapter();
                    Objects.requireNonNull(adapter);
                    // Notify the adapter's observers that the data changed
                    adapter.notifyDataSetChanged();
                }
            });
            // The apply label is visible only on the selected row, so tapping it only reports the
            // current state; toast duration 0 is Toast.LENGTH_SHORT.
            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    Toast.makeText(FontsFragment.this.getContext(), "Already Applied", 0).show();
                }
            });
        }
    }

    /**
     * The list's size sets the row count, but each row's content comes from its position alone;
     * the list's strings are never read.
     */
    public class FontsAdapter extends RecyclerView.Adapter {
        /**
         * Kept across binds, so a position with no switch case keeps whatever typeface the
         * previous bind chose.
         */
        public Typeface typeface;
        public final ArrayList<String> fonts;

        public FontsAdapter(ArrayList<String> arrayList) {
            fonts = arrayList;
        }

        @Override
        public int getItemCount() {
            return fonts.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
            // so the row XML's layout params are resolved against it.
            return new FontViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.font_recycle_items, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            FontViewHolder holder = (FontViewHolder) viewHolder;
            // Older releases use a separate set of font files
            if (Build.VERSION.SDK_INT >= 28) {
                // API 28 and up uses one set of font resources; below it, positions map to a
                // second set, except position 0, which uses nastaliq in both switches. A position
                // must point at matching entries in both switches to keep the list order the same
                // on every API level.
                switch (i) {
                    case 0:
                        typeface = ResourcesCompat.getFont(FontsFragment.this.requireContext(), R.font.nastaliq);
                        break;
                    case 1:
                        typeface = ResourcesCompat.getFont(FontsFragment.this.requireContext(), R.font.allerta_stencil);
                        break;
                    case 2:
                        typeface = ResourcesCompat.getFont(FontsFragment.this.requireContext(), R.font.acme);
                        break;
                    case 3:
                        typeface = ResourcesCompat.getFont(FontsFragment.this.requireContext(), R.font.adamina);
                        break;
                    case 4:
                        typeface = ResourcesCompat.getFont(FontsFragment.this.requireContext(), R.font.give_you_glory);
                        break;
                    case 5:
                        typeface = ResourcesCompat.getFont(FontsFragment.this.requireContext(), R.font.alike_angular);
                        break;
                    case 6:
                        typeface = ResourcesCompat.getFont(FontsFragment.this.requireContext(), R.font.allan);
                        break;
                    case 7:
                        typeface = ResourcesCompat.getFont(FontsFragment.this.requireContext(), R.font.artifika);
                        break;
                    case 8:
                        typeface = ResourcesCompat.getFont(FontsFragment.this.requireContext(), R.font.atomic_age);
                        break;
                    case 9:
                        typeface = ResourcesCompat.getFont(FontsFragment.this.requireContext(), R.font.autour_one);
                        break;
                    case 10:
                        typeface = ResourcesCompat.getFont(FontsFragment.this.requireContext(), R.font.copse);
                        break;
                    case 11:
                        typeface = ResourcesCompat.getFont(FontsFragment.this.requireContext(), R.font.courgette);
                        break;
                    default:
                        break;
                }
            } else {
                switch (i) {
                    case 0:
                        typeface = ResourcesCompat.getFont(FontsFragment.this.requireContext(), R.font.nastaliq);
                        break;
                    case 1:
                        typeface = ResourcesCompat.getFont(FontsFragment.this.requireContext(), R.font.allertaatencilregular);
                        break;
                    case 2:
                        typeface = ResourcesCompat.getFont(FontsFragment.this.requireContext(), R.font.acme2);
                        break;
                    case 3:
                        typeface = ResourcesCompat.getFont(FontsFragment.this.requireContext(), R.font.adamina2);
                        break;
                    case 4:
                        typeface = ResourcesCompat.getFont(FontsFragment.this.requireContext(), R.font.glory);
                        break;
                    case 5:
                        typeface = ResourcesCompat.getFont(FontsFragment.this.requireContext(), R.font.alike2);
                        break;
                    case 6:
                        typeface = ResourcesCompat.getFont(FontsFragment.this.requireContext(), R.font.allan2);
                        break;
                    case 7:
                        typeface = ResourcesCompat.getFont(FontsFragment.this.requireContext(), R.font.artifika2);
                        break;
                    case 8:
                        typeface = ResourcesCompat.getFont(FontsFragment.this.requireContext(), R.font.atomicage2);
                        break;
                    case 9:
                        typeface = ResourcesCompat.getFont(FontsFragment.this.requireContext(), R.font.autour2);
                        break;
                    case 10:
                        typeface = ResourcesCompat.getFont(FontsFragment.this.requireContext(), R.font.copse2);
                        break;
                    case 11:
                        typeface = ResourcesCompat.getFont(FontsFragment.this.requireContext(), R.font.courgate2);
                        break;
                    default:
                        break;
                }
            }
            // Only the preview line gets the chosen typeface; the title and label keep their
            // layout font.
            holder.previewText.setTypeface(typeface);
            // Re-read on every bind, so the highlighted row follows the stored value; the default
            // 0 marks the first row when nothing is saved yet.
            FontsFragment.this.selectedFont = FontsFragment.this.preferences.getInt("keyboard_font", 0);
            // With a null default, a missing key adds nothing; the returned set is only read here,
            // never changed.
            Set<String> stringSet = FontsFragment.this.preferences.getStringSet("rewarded_font_position", null);
            if (stringSet != null) {
                FontsFragment.this.rewardedFonts.addAll(stringSet);
            }
            // Example: with keyboard_font 3, row 3 shows the apply label and hides title and
            // label, while every other row shows title and label. Both branches set all three
            // views because holders are reused across positions.
            if (i == FontsFragment.this.selectedFont) {
                holder.applyButton.setVisibility(View.VISIBLE);
                holder.titleView.setVisibility(View.GONE);
                holder.labelView.setVisibility(View.GONE);
            } else {
                holder.applyButton.setVisibility(View.GONE);
                holder.titleView.setVisibility(View.VISIBLE);
                holder.labelView.setVisibility(View.VISIBLE);
            }
            if (i != 0 && i != 1) {
                FontsFragment.this.rewardedFonts.contains(String.valueOf(i));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A new AdManager is built each time the view is created, using the fragment's current
        // context.
        adManager = new AdManager(requireContext());
        View inflate = layoutInflater.inflate(R.layout.tab_fonts, viewGroup, false);
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        editor = preferences.edit();
        // The completion callback is empty, so nothing waits for initialization and the list is
        // built straight away.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        // Clearing first keeps the static list at 11 entries when the view is recreated; without
        // it entries would pile up and the row count would grow.
        fontNames.clear();
        fontNames.add("font1");
        fontNames.add("font2");
        fontNames.add("font3");
        fontNames.add("font4");
        fontNames.add("font5");
        fontNames.add("font6");
        fontNames.add("font7");
        fontNames.add("font8");
        fontNames.add("font9");
        fontNames.add("font10");
        fontNames.add("font11");
        // Span count 1 makes the grid a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        // Tells RecyclerView that adapter changes never alter its own size, so it can skip
        // re-measuring itself when rows change.
        recyclerView.setHasFixedSize(true);
        // The size check always passes after the adds above; if tab_fonts has no recyclerView id,
        // recyclerView is null and neither adapter nor layout manager is set.
        if (fontNames.size() > 0 && recyclerView != null) {
            recyclerView.setAdapter(new FontsAdapter(fontNames));
        }
        RecyclerView list = recyclerView;
        if (list != null) {
            list.setLayoutManager(gridLayoutManager);
        }
        return inflate;
    }

    @Override
    public void reloadSettings() {
        // A new adapter rather than a notify, so every row is bound from scratch over the same
        // static list that the last onCreateView filled.
        if (fontNames.size() > 0 && recyclerView != null) {
            recyclerView.setAdapter(new FontsAdapter(fontNames));
        }
    }
}
