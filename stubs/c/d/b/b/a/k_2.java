// Stand-in for the ads SDK's FullScreenContentCallback: a dismissed, b failed to show, d shown.
package c.d.b.b.a;

public abstract class k_2 {
    public void a() {
    }

    public void b(a_2 error) {
    }

    public void d() {
    }
}
