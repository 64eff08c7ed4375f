package app.flags;

import android.util.SparseArray;
import android.view.ViewGroup;

import b.m.b.c0;
import b.m.b.j0;
import b.m.b.m;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Pager adapter for the font tabs. The page count comes from titles, while k builds only positions
 * 0–2 and returns null beyond them, so titles should hold three entries.
 */
public class TabPagerAdapter extends j0 {
    public final ArrayList<String> titles;
    public final SparseArray<WeakReference<m>> pageRefs;

    public TabPagerAdapter(c0 fm, ArrayList<String> crosses) {
        super(fm);
        this.pageRefs = new SparseArray<>();
        this.titles = crosses;
    }

    @Override
    public Object e(ViewGroup container, int position) {

        System.out.println("instantiateItem()");

        m fragment = (m) super.e(container, position);

        // Weak references let a cached page be collected once it is released elsewhere. An entry
        // may therefore read null later.
        pageRefs.put(position, new WeakReference<>( fragment ));//cache the fragment

        return fragment;
    }

    @Override
    public m k(int position) {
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
    public void a(ViewGroup container, int position, Object object) {
        System.out.println("destroyItem()");

        // Removed before teardown so the cache no longer points at this position's page.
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
