package app.keyboard.input;

/**
 * Finds the key under a touch on the keyboard it was given.
 */
public abstract class KeyDetector {
    public BaseKeyboard keyboard;
    public BaseKeyboard.KeyboardKey[] keys;
    public int correctionX, correctionY, proximityThresholdSquare;
    public boolean proximityCorrectOn = true;

    /** The corrections are added to touch points to make them keyboard coordinates. */
    public void setKeyboard(BaseKeyboard keyboard, int correctionX, int correctionY) {
        this.keyboard = keyboard;
        this.correctionX = correctionX;
        this.correctionY = correctionY;
        keys = keyboard.keys.toArray(new BaseKeyboard.KeyboardKey[0]);
        int threshold = (int) (keyboard.defaultWidth * 1.4f);
        proximityThresholdSquare = threshold * threshold;
    }

    /** Index in keys of the key for the point, or -1; fills allKeys with candidate codes. */
    public abstract int nearestKey(int x, int y, int[] allKeys);

    /** How many codes nearestKey may report. */
    public abstract int getPointerCount();
}
