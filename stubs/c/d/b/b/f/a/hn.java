// Stand-in for the ads SDK's client builder (reached as jn.a.c).
package c.d.b.b.f.a;

public class hn {
}
