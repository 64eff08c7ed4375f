// Stand-in for the ads SDK's loader slot holding the ad listener (a) that load results go to.
package c.d.b.b.f.a;

public class hq {
    public em a;
}
