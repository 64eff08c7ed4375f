// Stand-in for AndroidX AppCompatActivity: the same activity base as b.b.c.j_2.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends b.b.c.j_2 {
    public void setSupportActionBar(Toolbar toolbar) {
        E(toolbar);
    }
}
