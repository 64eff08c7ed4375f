/*
 * Picks the single closest key to a touch, within a squared-distance limit.
 */
package app.keyboard.input;

public class NearestKeyDetector extends KeyDetector {
    public final int proximityThreshold;
    public final int maxThreshold;

    public NearestKeyDetector(float proximity) {
        // Squaring the radius lets the comparison use squaredDistanceFrom with no square root; a
        // proximity of 10 gives 100, and maxThreshold is 200.
        proximityThreshold = (int) (proximity * proximity);
        maxThreshold = proximityThreshold * 2;
    }

    @Override
    public int nearestKey(int x, int y, int[] allKeys) {
        BaseKeyboard.KeyboardKey[] keys = this.keys;
        if (keys == null) {
            throw new IllegalStateException("keyboard isn't set");
        }

        int primaryIndex = -1;
        // Touches above the keyboard get a wider threshold.
        int threshold = y < 0 ? maxThreshold : proximityThreshold;
        x += correctionX;
        y += correctionY;
        // Each hit lowers the threshold to that distance, so the closest key wins and a tie keeps
        // the earlier index; -1 means nothing was in range.
        for (int i = 0, n = keys.length; i < n; i++) {
            int dist = keys[i].squaredDistanceFrom(x, y);
            if (dist < threshold) {
                primaryIndex = i;
                threshold = dist;
            }
        }

        // Only slot 0 is written, which matches the single pointer reported below.
        if (allKeys != null && primaryIndex != -1) {
            allKeys[0] = keys[primaryIndex].getPrimaryCode();
        }

        return primaryIndex;
    }

    @Override
    public int getPointerCount() {
        return 1;
    }
}
