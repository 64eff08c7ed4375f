// Stand-in for the ads SDK's mediation adapter creator.
package c.d.b.b.f.a;

public class q10 {
}
