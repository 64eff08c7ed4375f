// Stand-in for AndroidX ViewPager: shows the selected page's view and tells the OnPageChangeListener of a selection.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter adapter;
    private OnPageChangeListener listener;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        current = 0;
        if (adapter.getCount() > 0) show(0);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int position) {
        if (position == current) return;
        current = position;
        show(position);
        // Only onPageSelected is called; ViewPager's scroll callbacks are never made here.
        if (listener != null) listener.onPageSelected(position);
    }

    private void show(int position) {
        // Only the shown page is made, while ViewPager also keeps one neighbour on each side by
        // default.
        Object page = adapter.instantiateItem(this, position);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(adapter.isViewFromObject(getChildAt(i), page) ? VISIBLE : GONE);
        }
    }
}
