// Stand-in for AndroidX Fragment: its FragmentManager runs attach, create, create view, start, stop and destroy with the activity's, and hands it activity results.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentManager manager;
    View view;

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        // Until the manager adds this fragment, manager is null and this throws
        // NullPointerException, while AndroidX throws IllegalStateException.
        manager.startForResult(this, intent, requestCode);
    }

    public Activity getActivity() {
        return manager == null ? null : manager.activity;
    }

    public Context getContext() {
        return getActivity();
    }

    public Context requireContext() {
        Context context = getContext();
        if (context == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return context;
    }

    public Resources getResources() {
        return requireContext().getResources();
    }
}
