package app.flags;

import c.d.b.b.a.w.b_2;
import c.d.b.b.a.w.c_2;

public final class AdInitListener implements c_2 {
    /**
     * One shared instance is enough because the listener keeps no state.
     */
    public static final AdInitListener INSTANCE = new AdInitListener();

    @Override
    public final void a(final b_2 initializationStatus) {
        // Nothing to do once the ads SDK has initialized.
    }
}
