package app.flags;

import android.util.SparseArray;
import android.view.ViewGroup;

import b.m.b.c0;
import b.m.b.j0;
import b.m.b.m;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Same caching scheme as TabPagerAdapter, but for two pages. titles is not final here. It should
 * hold at most two entries, since k returns null past position 1.
 */
public class AltTabPagerAdapter extends j0 {

    public ArrayList<String> titles;
    public final SparseArray<WeakReference<m>> pageRefs;

    public AltTabPagerAdapter(c0 fm, ArrayList<String> crosses) {
        super(fm);
        this.pageRefs = new SparseArray<>();
        this.titles = crosses;
    }

    @Override
    public Object e(ViewGroup container, int position) {

        System.out.println("instantiateItem()");

        m fragment = (m) super.e(container, position);

        // Weak reference, so a cached page may already be gone when read.
        pageRefs.put(position, new WeakReference<>( fragment ));//cache the fragment

        return fragment;
    }

    @Override
    public m k(int position) {
        System.out.println("getItem()");

        switch (position) {

            case 0:     return new PortraitBackgroundFragment();
            case 1:     return new LandscapeFragment();
            default:    return null;
        }
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        System.out.println("destroyItem()");

        // Removed first so no cache entry outlives the destroyed page.
        pageRefs.remove(position); //clear cache
        super.a(container, position, object);

    }

    @Override
    public int c() {
        System.out.println("getCount()");

        return titles.size();
    }

    @Override
    public CharSequence d(int position) {

        System.out.println("getPageTitle()");

        return titles.get(position);
    }
}
