// Stand-in for AndroidX FragmentManager: runs the added fragments' lifecycle with the activity's.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    final Activity activity;
    private final ArrayList<Fragment> added = new ArrayList<>();
    private boolean started;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    void add(Fragment fragment, ViewGroup container) {
        fragment.manager = this;
        added.add(fragment);
        fragment.onAttach(activity);
        fragment.onCreate(null);
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        if (fragment.view != null && container != null) container.addView(fragment.view);
        if (started) fragment.onStart();
    }

    void startForResult(Fragment fragment, Intent intent, int requestCode) {
        // Upper bits of requestCode are dropped silently here, while AndroidX rejects codes wider
        // than 16 bits; fragment index 0 with code 5 gives 65541.
        activity.startActivityForResult(intent, ((added.indexOf(fragment) + 1) << 16) + (requestCode & 0xffff));
    }

    public void start() {
        started = true;
        for (Fragment f : added) f.onStart();
    }

    public void stop() {
        started = false;
        for (Fragment f : added) f.onStop();
    }

    public void destroy() {
        for (Fragment f : added) f.onDestroy();
    }

    public void result(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 16) - 1;
        if (index >= 0 && index < added.size()) added.get(index).onActivityResult(requestCode & 0xffff, resultCode, data);
    }
}
