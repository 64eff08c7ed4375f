// Stand-in for the shrunk AndroidX FragmentManager (b.m.b.c0): runs the added fragments' lifecycle with the activity's.
package b.m.b;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import java.util.ArrayList;

public class c0 {
    final Activity activity;
    private final ArrayList<m> added = new ArrayList<>();
    private boolean started;

    public c0(Activity activity) {
        this.activity = activity;
    }

    void add(m fragment, ViewGroup container) {
        fragment.manager = this;
        added.add(fragment);
        fragment.R(activity);
        fragment.U(null);
        fragment.view = fragment.X(activity.getLayoutInflater(), container, null);
        if (fragment.view != null && container != null) container.addView(fragment.view);
        if (started) fragment.onStart();
    }

    void startForResult(m fragment, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, ((added.indexOf(fragment) + 1) << 16) + (requestCode & 0xffff));
    }

    public void start() {
        started = true;
        for (m f : added) f.onStart();
    }

    public void stop() {
        started = false;
        for (m f : added) f.j0();
    }

    public void destroy() {
        for (m f : added) f.a0();
    }

    public void result(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 16) - 1;
        if (index >= 0 && index < added.size()) added.get(index).P(requestCode & 0xffff, resultCode, data);
    }
}
