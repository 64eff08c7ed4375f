/*
 * Pager adapter for the home screen that takes its page count and titles from the titles list and
 * creates a theme-background fragment and an online-flags fragment. It tracks the live fragment
 * for each position through weak references, added when a page is instantiated and removed when it
 * is destroyed.
 */
package app.flags;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class HomePagerAdapter extends FragmentPagerAdapter {
    /**
     * Keyed by page position; weak references let callers reach live fragments without keeping
     * destroyed ones in memory.
     */
    public final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();
    public ArrayList<String> titles;

    public HomePagerAdapter(FragmentManager fragmentManager, ArrayList<String> titles) {
        super(fragmentManager);
        this.titles = titles;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the entry before the superclass detaches the fragment, so the map never holds a
        // position whose page was destroyed.
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass can return a fragment already held by the FragmentManager without calling
        // getItem, so the reference is recorded here and not in getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    /**
     * Only positions 0 and 1 yield a fragment. getCount() returns titles.size(), so titles must hold
     * exactly two entries or later pages get null.
     */
    @Override public Fragment getItem(int position) {
        switch (position) {
            case 0: return new ThemeBackgroundFragment();
            case 1: return new OnlineFlagsFragment();
            default: return null;
        }
    }
}
