// Stand-in for the ads SDK's InterstitialAdLoadCallback: a failed (with a message), b loaded.
package c.d.b.b.a.y;

import c.d.b.b.a.l;

public abstract class b_2 {
    public void a(l error) {
    }

    public void b(Object ad) {
    }
}
