/*
 * Feeds a two-page pager with a PortraitBackgroundFragment and a LandscapeFragment, taking the
 * page count and tab titles from titles. instantiateItem lets FragmentPagerAdapter reuse or build
 * the page, then records it in pageRefs; destroyItem drops that record before the superclass
 * detaches the page. pageRefs therefore tracks live pages by position.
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
 * Same caching scheme as TabPagerAdapter, but for two pages. titles is not final here. It should
 * hold at most two entries, since getItem returns null past position 1.
 */
public class AltTabPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<String> titles;
    /**
     * Weak references let a page be collected once the FragmentManager releases it, so a lookup
     * may return a cleared reference.
     */
    public final SparseArray<WeakReference<Fragment>> pageRefs;

    public AltTabPagerAdapter(FragmentManager fm, ArrayList<String> crosses) {
        super(fm);
        this.pageRefs = new SparseArray<>();
        this.titles = crosses;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        System.out.println("instantiateItem()");

        Fragment fragment = (Fragment) super.instantiateItem(container, position);

        // The superclass calls getItem only when the FragmentManager holds no fragment for this
        // position, so a restored page is cached too.
        pageRefs.put(position, new WeakReference<>( fragment ));//cache the fragment

        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        System.out.println("getItem()");

        switch (position) {

            case 0:     return new PortraitBackgroundFragment();
            case 1:     return new LandscapeFragment();
            default:    return null;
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
