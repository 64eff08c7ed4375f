// Stand-in for the shrunk AndroidX Fragment (b.m.b.m): R attach, U create, X create view, a0/j0 lifecycle ends,
// P(int,int,Intent) result, field P the called-super flag, H0 start for result.
package b.m.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m {
    public boolean P;
    c0 manager;
    View view;

    public void R(Context context) {
        P = true;
    }

    public void U(Bundle savedInstanceState) {
        P = true;
    }

    public View X(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
        P = true;
    }

    public void j0() {
        P = true;
    }

    public void a0() {
        P = true;
    }

    public void P(int requestCode, int resultCode, Intent data) {
    }

    public void H0(Intent intent, int requestCode) {
        manager.startForResult(this, intent, requestCode);
    }

    public Activity j() {
        return manager == null ? null : manager.activity;
    }

    public Context q() {
        return j();
    }

    public Context u0() {
        Context context = q();
        if (context == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return context;
    }

    public Resources F() {
        return u0().getResources();
    }
}
