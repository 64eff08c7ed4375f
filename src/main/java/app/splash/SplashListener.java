/*
 * Ad SDK initialization-complete listener that ignores the reported status; callers can pass the
 * single shared INSTANCE rather than building a new one.
 */
package app.splash;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class SplashListener implements OnInitializationCompleteListener {

    public final static SplashListener INSTANCE = new SplashListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // nothing to do once initialization completes
    }
}
