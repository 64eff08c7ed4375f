// Stand-in for the ads SDK's AdListener; c is "failed to load".
package c.d.b.b.a;

public abstract class c_2 {
    public void c(l error) {
    }
}
