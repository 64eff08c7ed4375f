// Stand-in for the ads SDK's older native ad type; lists only test whether an entry is one.
package c.d.b.b.a.t;

public abstract class f_2 {
}
