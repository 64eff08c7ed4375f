package app.splash;

import c.d.b.b.a.w.b_2;
import c.d.b.b.a.w.c_2;

/**
 * Holds no state, so every caller can share the one INSTANCE.
 */
public final class PrivacyPolicyListener implements c_2 {

    public static final PrivacyPolicyListener INSTANCE = new PrivacyPolicyListener();

    @Override
    public final void a(b_2 initializationStatus) {
        // nothing to do once initialization completes
    }
}
