// Stand-in for the shrunk AppCompatActivity (b.b.c.j_2): E sets the toolbar as action bar, v gives the fragment manager.
package b.b.c;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import b.m.b.c0;

public class j_2 extends Activity {
    private final c0 fragments = new c0(this);

    public void E(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public c0 v() {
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
