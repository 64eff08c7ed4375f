package app.splash;

import c.d.b.b.a.w.b_2;
import c.d.b.b.a.w.c_2;

public final class SplashListener implements c_2 {

    /**
     * Holds no state, so every caller can share the one INSTANCE.
     */
    public final static SplashListener INSTANCE = new SplashListener();

    @Override
    public final void a(b_2 initializationStatus) {
        // nothing to do once initialization completes
    }
}
