/*
 * Ad SDK initialization-complete listener whose callback does nothing; the shared INSTANCE lets
 * callers pass one object instead of creating a new listener each time.
 */
package app.splash;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class PrivacyPolicyListener implements OnInitializationCompleteListener {

    public static final PrivacyPolicyListener INSTANCE = new PrivacyPolicyListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // nothing to do once initialization completes
    }
}
