// Stand-in for the ads SDK's InitializationStatus.
package c.d.b.b.a.w;

public class b_2 {
}
