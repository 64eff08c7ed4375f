/*
 * Finds the key for a touch among the keyboard's nearby keys and, when requested, fills allKeys
 * with up to twelve candidate codes ordered by distance. The distances array runs parallel to
 * allKeys and is reset on every call, so each call starts with no candidates.
 */
package app.keyboard.input;

import java.util.Arrays;

public class ProximityCorrector extends KeyDetector {
    public int[] distances = new int[12];

    @Override
    public int getPointerCount() {
        return 12;
    }

    @Override
    public int nearestKey(int x, int y, int[] allKeys) {
        BaseKeyboard.KeyboardKey[] keys = this.keys;
        if (keys == null) {
            throw new IllegalStateException("keyboard isn't set");
        }

        int primaryIndex = -1;
        int closestIndex = -1;
        x += correctionX;
        y += correctionY;
        final int touchRadius = proximityThresholdSquare;
        int closestDist = touchRadius + 1;
        final int[] distances = this.distances;
        Arrays.fill(distances, Integer.MAX_VALUE);
        // Only keys the keyboard reports as near the point are examined, not the whole key array.
        int[] nearby = keyboard.getNearestKeys(x, y);
        for (int i = 0, n = nearby.length; i < n; i++) {
            BaseKeyboard.KeyboardKey key = keys[nearby[i]];
            boolean isInside = key.isInside(x, y);
            if (isInside) {
                primaryIndex = nearby[i];
            }

            int dist = 0;
            // Because && binds tighter than ||, the distance is computed only when correction is
            // on; a key containing the point still qualifies with dist left at 0 when correction
            // is off.
            if (proximityCorrectOn && (dist = key.squaredDistanceFrom(x, y)) < proximityThresholdSquare || isInside) {
                final int code = key.getPrimaryCode();
                // Codes of 32 or below, which include space, never become candidates and never set
                // closestIndex.
                if (code <= 32) {
                    continue;
                }

                final int count = key.codes.length;
                if (dist < closestDist) {
                    closestDist = dist;
                    closestIndex = nearby[i];
                }

                if (allKeys == null) {
                    continue;
                }

                // Insert this key's codes into the candidates, kept sorted by distance.
                for (int j = 0; j < distances.length; j++) {
                    // Insertion point is the first slot with a larger distance, and later entries
                    // shift right by count, dropping the tail. For example, distances 50, 90 and
                    // one new code at 70 give 50, 70, 90.
                    if (distances[j] > dist) {
                        System.arraycopy(distances, j, distances, j + count,
                                distances.length - j - count);
                        System.arraycopy(allKeys, j, allKeys, j + count,
                                allKeys.length - j - count);
                        // Shifted codes replace the normal ones only when the keyboard is shifted
                        // and the key has exactly one shifted code.
                        int[] codes = (!key.keyboard.isShifted() || key.shiftedCodes == null
                                || key.shiftedCodes.length != 1) ? key.codes : key.shiftedCodes;
                        System.arraycopy(codes, 0, allKeys, j, count);
                        Arrays.fill(distances, j, j + count, dist);
                        break;
                    }
                }
            }
        }

        // The key containing the point wins; otherwise the closest qualifying key is used, or -1
        // if none qualified.
        return primaryIndex == -1 ? closestIndex : primaryIndex;
    }
}
