// Stand-in for the shrunk AndroidX SupportMenu (b.i.e.a.a_2): a menu.
package b.i.e.a;

import android.view.Menu;

public interface a_2 extends Menu {
}
