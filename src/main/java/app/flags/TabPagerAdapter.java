/*
 * Supplies three pages to a pager: FontsFragment, FontSizeFragment and FontColorFragment, at
 * positions 0, 1 and 2. The page count and tab titles come from titles. instantiateItem lets
 * FragmentPagerAdapter reuse a page or build one through getItem, then records it in pageRefs
 * under its position. destroyItem removes that entry before the superclass detaches the page, so
 * pageRefs mirrors the live pages.
 */
package app.flags;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Pager adapter for the font tabs. The page count comes from titles, while getItem builds only positions
 * 0–2 and returns null beyond them, so titles should hold three entries.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<String> titles;
    /**
     * Weak references keyed by position. An entry does not keep its page alive, so
     * get(position).get() may be null even while the entry exists.
     */
    public final SparseArray<WeakReference<Fragment>> pageRefs;

    public TabPagerAdapter(FragmentManager fm, ArrayList<String> crosses) {
        super(fm);
        this.pageRefs = new SparseArray<>();
        this.titles = crosses;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        System.out.println("instantiateItem()");

        // The superclass returns the fragment the FragmentManager already holds for this position,
        // and calls getItem only when it holds none.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);

        pageRefs.put(position, new WeakReference<>( fragment ));//cache the fragment

        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        System.out.println("getItem()");

        switch (position) {
            case 0:
                return new FontsFragment();

            case 1:
                return new FontSizeFragment();
            case 2:
                return new FontColorFragment();
            default:
                return null;
        }
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        System.out.println("destroyItem()");

        pageRefs.remove(position); //clear cache

        super.destroyItem(container, position, object);
    }


    @Override
    public int getCount() {
        System.out.println("getCount()");

        return titles.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {

        System.out.println("getPageTitle()");

        // Throws IndexOutOfBoundsException for any position at or beyond titles.size().
        return titles.get(position);
    }
}
