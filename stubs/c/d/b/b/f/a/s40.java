// Stand-in for the ads SDK's native ad implementation: a the ad (b its headline), c_4 the icon (b its
// drawable), d the AdChoices info. No ad is served, so none is ever made.
package c.d.b.b.f.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class s40 extends NativeAd {
    public Ad a;
    public Icon c_4;
    public Object d;

    public interface Ad {
        String b() throws RemoteException;
    }

    public static class Icon {
        public Drawable b;
    }
}
