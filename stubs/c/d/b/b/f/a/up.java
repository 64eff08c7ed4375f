// Stand-in for the ads SDK's built ad request.
package c.d.b.b.f.a;

public class up {
    public up(tp builder) {
    }
}
