/*
 * Supplies one shared, do-nothing listener for the Mobile Ads SDK initialization callback, so
 * callers can pass INSTANCE instead of creating a new listener each time.
 */
package app.flags;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    public static final AdInitListener INSTANCE = new AdInitListener();

    @Override
    public final void onInitializationComplete(final InitializationStatus initializationStatus) {
        // Nothing to do once the ads SDK has initialized.
    }
}
