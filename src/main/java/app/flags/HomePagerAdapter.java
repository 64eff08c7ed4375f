package app.flags;

import android.util.SparseArray;
import android.view.ViewGroup;

import b.m.b.c0;
import b.m.b.j0;
import b.m.b.m;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class HomePagerAdapter extends j0 {
    /**
     * Weak references keyed by page position, so tracking a page never keeps its fragment alive.
     */
    public final SparseArray<WeakReference<m>> fragmentRefs = new SparseArray<>();
    public ArrayList<String> titles;

    public HomePagerAdapter(c0 fragmentManager, ArrayList<String> titles) {
        super(fragmentManager);
        this.titles = titles;
    }

    @Override public void a(ViewGroup container, int position, Object object) {
        // The entry is removed before the superclass call so the map holds no position for a
        // removed page.
        fragmentRefs.remove(position);
        super.a(container, position, object);
    }

    @Override
    public int c() {
        return titles.size();
    }

    @Override
    public CharSequence d(int position) {
        return titles.get(position);
    }

    @Override
    public Object e(ViewGroup container, int position) {
        m fragment = (m) super.e(container, position);
        fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    /**
     * Only positions 0 and 1 yield a fragment. c() returns titles.size(), so titles must hold
     * exactly two entries or later pages get null.
     */
    @Override public m k(int position) {
        switch (position) {
            case 0: return new ThemeBackgroundFragment();
            case 1: return new OnlineFlagsFragment();
            default: return null;
        }
    }
}
