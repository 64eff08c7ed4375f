// Stand-in for AndroidX FragmentPagerAdapter: one fragment per page, made by getItem and added to the manager once.
package androidx.fragment.app;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager manager;
    private final SparseArray<Fragment> pages = new SparseArray<>();

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = pages.get(position);
        if (fragment == null) {
            fragment = getItem(position);
            pages.put(position, fragment);
            manager.add(fragment, container);
        }
        return fragment;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed, and the fragment stays in pages, while AndroidX detaches the
        // fragment in a transaction.
        container.removeView(((Fragment) object).view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).view == view;
    }
}
