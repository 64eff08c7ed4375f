// Stand-in for the ads SDK's AdSize: width, height in dp; i the fixed banner size; n the adaptive flag.
package c.d.b.b.a;

public class f_2 {
    public static final f_2 i = new f_2(320, 50);
    public final int width;
    public final int height;
    public boolean n;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
