// Stand-in for the ads SDK's native ad loader: a load finds no ad and tells the listener so.
package c.d.b.b.f.a;

import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

public class gq {
    private final hq slot;

    public gq(hq slot) {
        this.slot = slot;
    }

    public void W(up request) throws RemoteException {
        if (slot.a != null) slot.a.a.onAdFailedToLoad(LoadAdError.noAd());
    }
}
