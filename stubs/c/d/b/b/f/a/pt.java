// Stand-in for the ads SDK's native ad options.
package c.d.b.b.f.a;

public class pt {
    public pt(int version, boolean returnUrls, int imageOrientation, boolean multipleImages, int adChoicesPlacement,
              Object videoOptions, boolean customMute, int mediaAspectRatio) {
    }
}
