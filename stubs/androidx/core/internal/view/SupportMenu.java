// Stand-in for AndroidX SupportMenu: a menu.
package androidx.core.internal.view;

import android.view.Menu;

public interface SupportMenu extends Menu {
}
