// Stand-in for the ads SDK's native AdLoader builder: f1 sets the ad listener, b builds the loader.
package c.d.b.b.f.a;

import android.os.RemoteException;

public class ao {
    private final hq listener = new hq();

    public void O2(t40 onLoaded) throws RemoteException {
    }

    public void f1(em adListener) throws RemoteException {
        listener.a = adListener;
    }

    public void X2(pt options) throws RemoteException {
    }

    public gq b() throws RemoteException {
        return new gq(listener);
    }
}
