// Stand-in for AndroidX AppCompatActivity: sets the toolbar as action bar and gives a fragment manager that follows the activity's lifecycle.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import b.m.b.c0;

public class AppCompatActivity extends Activity {
    private final c0 fragments = new c0(this);

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public c0 getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.start();
    }

    @Override
    protected void onStop() {
        fragments.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragments.result(requestCode, resultCode, data);
    }
}
