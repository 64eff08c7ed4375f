// Stand-in for the shrunk AndroidX FragmentPagerAdapter (b.m.b.j0): k item, c count, d title, e instantiate, a destroy.
package b.m.b;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class j0 {
    private final c0 manager;
    private final SparseArray<m> pages = new SparseArray<>();

    public j0(c0 manager) {
        this.manager = manager;
    }

    public abstract m k(int position);

    public abstract int c();

    public CharSequence d(int position) {
        return null;
    }

    public Object e(ViewGroup container, int position) {
        m fragment = pages.get(position);
        if (fragment == null) {
            fragment = k(position);
            pages.put(position, fragment);
            manager.add(fragment, container);
        }
        return fragment;
    }

    public void a(ViewGroup container, int position, Object object) {
        container.removeView(((m) object).view);
    }

    public boolean isViewFromObject(View view, Object object) {
        return ((m) object).view == view;
    }
}
