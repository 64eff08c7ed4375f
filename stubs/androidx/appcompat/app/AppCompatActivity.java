// Stand-in for AndroidX AppCompatActivity: sets the toolbar as action bar and gives a fragment manager that follows the activity's lifecycle.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
    private final FragmentManager fragments = new FragmentManager(this);

    public void setSupportActionBar(Toolbar toolbar) {
        // Goes to the platform action bar, while AppCompat wraps the toolbar in its own action
        // bar, read through getSupportActionBar.
        setActionBar(toolbar);
    }

    public FragmentManager getSupportFragmentManager() {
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
