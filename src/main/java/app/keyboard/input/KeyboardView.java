/*
 * Custom view that draws a BaseKeyboard and turns touches into key codes. Touches pass through the
 * key detector to pick a current key. A press schedules either a repeat loop or a long-press popup
 * on a main-thread handler, and a release cancels both. On lift, the key's text or primary code
 * goes to the listener, unless a ThemedKeyboard reports isSliding with a slideDelta wider than a
 * quarter of the key. A popup is another KeyboardView on a mini keyboard that shares this view's
 * listener and look, and it closes its owner's popup after it sends a key.
 */
package app.keyboard.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;

import app.keyboard.KeyboardStyleable;

import java.util.Arrays;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;

/**
 * Draws a keyboard's keys and turns touches into key codes for its listener. A long press opens
 * the key's popup keyboard; a repeatable key repeats while held.
 */
public class KeyboardView extends View {
    /**
     * Receives typed output: codes for ordinary keys and whole text for keys that have output
     * text.
     */
    public interface OnKeyboardActionListener {
        void onKey(int primaryCode, int[] keyCodes);

        void onText(CharSequence text);
    }

    public OnKeyboardActionListener listener;
    /**
     * Only setKeyboardState uses it, so a view without one, such as a popup, must not get that
     * call.
     */
    public InputController controller;
    public BaseKeyboard keyboard;
    /**
     * The default detector; a popup replaces it with a NearestKeyDetector built from the key
     * width.
     */
    public KeyDetector keyDetector = new ProximityCorrector();
    public Drawable keyBackground;
    public int keyTextColor, modifierTextColor;
    public float keyTextSize;
    public Typeface typeface = Typeface.DEFAULT;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The key under the finger between press and release; null when no key was hit, or after a
     * long press opened a popup.
     */
    public BaseKeyboard.KeyboardKey currentKey;
    /**
     * Candidate codes from the detector for the current press, sent along with the primary code.
     */
    public int[] currentCodes;
    public PopupWindow popup;
    /** The view whose popup shows this one, or null. */
    public KeyboardView popupOwner;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs after the long-press timeout. If a popup opens, the key is unpressed and dropped, so
     * the coming lift sends nothing.
     */
    public final Runnable longPress = () -> {
        if (currentKey != null && openPopup(currentKey)) {
            currentKey.toggleState(true);
            currentKey = null;
            invalidate();
        }
    };
    /**
     * Resends the held key every 50 ms until release removes it; press sends the first one, and
     * the loop starts 400 ms later.
     */
    public final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            sendKey(currentKey);
            handler.postDelayed(this, 50);
        }
    };

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Style attributes are resolved against KeyboardBaseView, using the index array that
        // applyStyle reads by position.
        TypedArray a = context.obtainStyledAttributes(attrs, KeyboardStyleable.KeyboardBaseView, 0, R.style.KeyboardBaseView);
        applyStyle(a);
        a.recycle();
        // A colour stored in preferences replaces the style's key text colour.
        keyTextColor = FontUtils.applyColor(context, keyTextColor);
        keyTextSize = getResources().getDimension(R.dimen.key_text_size);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void applyStyle(TypedArray a) {
        // Indices follow the layout of KeyboardStyleable. The modifier colour falls back to the
        // key text colour, which falls back to opaque black.
        keyBackground = a.getDrawable(46);
        keyTextColor = a.getColor(28, 0xFF000000);
        modifierTextColor = a.getColor(19, keyTextColor);
    }

    public void setKeyboard(BaseKeyboard keyboard) {
        // A popup from the old keyboard is closed before its keys go away.
        if (popup != null) popup.dismiss();
        this.keyboard = keyboard;
        // Negative padding turns view coordinates into keyboard coordinates for hit tests.
        keyDetector.setKeyboard(keyboard, -getPaddingLeft(), -getPaddingTop());
        // The new keyboard may be a different size, so the view is measured again.
        requestLayout();
        invalidate();
    }

    public BaseKeyboard getKeyboard() {
        return keyboard;
    }

    public void setShifted(boolean shifted) {
        keyboard.setShifted(shifted);
        invalidate();
    }

    public boolean isShifted() {
        return keyboard.isShifted();
    }

    public void invalidateAllKeys() {
        invalidate();
    }

    /**
     * Given the shown keyboard (mode, shift state, keyboard index) and the one the IME wants, shows
     * the wanted one if they differ.
     */
    public void setKeyboardState(int layoutMode, int layoutState, int layoutVariant, int mode, int state, int variant) {
        // A new mode or keyboard index rebuilds the keyboard through controller.show; a change of
        // shift alone only updates the shift, and an identical state does nothing.
        if (layoutMode != mode || layoutVariant != variant) controller.show(mode, variant, state);
        else if (layoutState != state) controller.setShiftState(state);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width asks for the keyboard width plus padding but lets the parent limit it; the
        // height ignores the spec and is always the keyboard height plus padding.
        int width = keyboard == null ? 0 : keyboard.minWidth;
        int height = keyboard == null ? 0 : keyboard.totalHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (keyboard == null) return;
        // Keys are laid out in keyboard coordinates, so the canvas is shifted by the padding once.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        for (BaseKeyboard.KeyboardKey key : keyboard.keys) {
            // The single background drawable gets a new state and bounds and is redrawn for every
            // key.
            keyBackground.setState(key.getCurrentDrawableState());
            keyBackground.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
            keyBackground.draw(canvas);
            int cx = key.x + key.width / 2, cy = key.y + key.height / 2;
            if (key.isLabelVisible()) {
                String label = key.label.toString();
                // Single-character labels show in upper case while shifted; longer labels stay as
                // written.
                if (label.length() == 1 && keyboard.isShifted()) label = label.toUpperCase();
                paint.setTypeface(typeface);
                // Multi-character labels use 60 percent of the size, so a 24-pixel text size
                // becomes 14.4 pixels.
                paint.setTextSize(label.length() > 1 ? keyTextSize * 0.6f : keyTextSize);
                paint.setColor(key.modifier ? modifierTextColor : keyTextColor);
                // Moves the baseline so the text centres vertically: ascent is negative, so half
                // of ascent plus descent is subtracted from the centre.
                canvas.drawText(label, cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
                if (key.icon != null) {
                    // With a label, the icon becomes a square corner badge a quarter of the key
                    // height on each side, centred one badge size in from the top-right corner.
                    int size = key.height / 4;
                    drawIcon(canvas, key.icon, key.x + key.width - size, key.y + size, size, size);
                }
            } else if (key.icon != null) {
                // An icon on its own is centred, scaled by iconScale and limited to the key's
                // size.
                drawIcon(canvas, key.icon, cx, cy, Math.min((int) (key.icon.getIntrinsicWidth() * key.iconScale), key.width),
                        Math.min((int) (key.icon.getIntrinsicHeight() * key.iconScale), key.height));
            }
            // A pressed key draws its preview icon at natural size on top.
            if (key.pressed && key.iconPreview != null) {
                drawIcon(canvas, key.iconPreview, cx, cy, key.iconPreview.getIntrinsicWidth(), key.iconPreview.getIntrinsicHeight());
            }
        }
    }

    /**
     * cx and cy give the centre; save and restore keep the translation from reaching later keys.
     */
    static void drawIcon(Canvas canvas, Drawable icon, int cx, int cy, int w, int h) {
        canvas.save();
        canvas.translate(cx - w / 2, cy - h / 2);
        icon.setBounds(0, 0, w, h);
        icon.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX(), y = (int) event.getY();
        // One slot for each code the detector may report, all starting at -1 so unused slots stay
        // -1.
        int[] codes = new int[keyDetector.getPointerCount()];
        Arrays.fill(codes, -1);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int index = keyDetector.nearestKey(x, y, codes);
                // A touch that hits no key presses nothing, so later events find currentKey null.
                if (index >= 0) press(keyDetector.keys[index], codes);
                break;
            case MotionEvent.ACTION_MOVE:
                index = keyDetector.nearestKey(x, y, codes);
                BaseKeyboard.KeyboardKey key = index >= 0 ? keyDetector.keys[index] : null;
                // Sliding onto another key releases the old one and presses the new one; moving
                // from no key onto a key does not start a press.
                if (key != currentKey && currentKey != null) {
                    release();
                    if (key != null) press(key, codes);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                key = currentKey;
                release();
                // Repeatable keys already sent while held, so lifting sends nothing more.
                if (key != null && !key.repeatable) {
                    ThemedKeyboard themed = keyboard instanceof ThemedKeyboard ? (ThemedKeyboard) keyboard : null;
                    // For example, with a 200-pixel key a slideDelta of 60 sends CODE_LANGUAGE,
                    // -60 sends CODE_LANGUAGE_PREVIOUS, and 40 types the key normally.
                    if (themed != null && themed.isSliding && Math.abs(themed.slideDelta) > key.width / 4) {
                        listener.onKey(themed.slideDelta > 0 ? InputController.CODE_LANGUAGE : InputController.CODE_LANGUAGE_PREVIOUS, null);
                    } else {
                        sendKey(key);
                    }
                }
                // The themed keyboard's keyReleased runs on both lift and cancel.
                if (keyboard instanceof ThemedKeyboard) ((ThemedKeyboard) keyboard).keyReleased();
                break;
            case MotionEvent.ACTION_CANCEL:
                release();
                if (keyboard instanceof ThemedKeyboard) ((ThemedKeyboard) keyboard).keyReleased();
                break;
        }
        // Every event is consumed, even one that hits no key.
        return true;
    }

    /**
     * Toggling here marks the key pressed and release toggles it again, so each press must be
     * followed by exactly one release.
     */
    void press(BaseKeyboard.KeyboardKey key, int[] codes) {
        currentKey = key;
        currentCodes = codes;
        key.toggleState(false);
        if (key.repeatable) {
            // The first repeat is sent at once, and the loop starts after 400 ms.
            sendKey(key);
            handler.postDelayed(repeat, 400);
        } else if (key.popupResId != 0 || key.popupCharacters != null) {
            // The long-press timer is armed only for keys with a popup source, and never for
            // repeatable keys.
            handler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
        }
        invalidate();
    }

    void release() {
        // Both timers are cancelled, so neither can fire for a key that is no longer held.
        handler.removeCallbacks(longPress);
        handler.removeCallbacks(repeat);
        if (currentKey != null) currentKey.toggleState(false);
        currentKey = null;
        invalidate();
    }

    /** Hands the key's text or codes to the listener, and closes the popup this view is in. */
    public void sendKey(BaseKeyboard.KeyboardKey key) {
        // Output text takes priority over codes.
        if (key.text != null) listener.onText(key.text);
        else listener.onKey(key.getPrimaryCode(), currentCodes);
        // A key chosen in a popup closes that popup through the owner that opened it.
        if (popupOwner != null) popupOwner.popup.dismiss();
    }

    /** Shows the key's popup keyboard above it; false when it has none. */
    public boolean openPopup(BaseKeyboard.KeyboardKey key) {
        if (key.popupResId == 0 && key.popupCharacters == null) return false;
        // Popup characters take priority over a popup layout; the characters become a one-row
        // keyboard whose keys match the pressed key's size.
        BaseKeyboard mini = key.popupCharacters != null
                ? new BaseKeyboard(getContext(), key.popupCharacters, key.width, key.height)
                : new BaseKeyboard(getContext(), key.popupResId, 0);
        KeyboardView view = new KeyboardView(getContext(), null);
        view.keyDetector = new NearestKeyDetector(key.width);
        view.setKeyboard(mini);
        view.listener = listener;
        view.popupOwner = this;
        // A new drawable from the shared constant state, so state changes in the popup stay
        // separate from this view's drawable.
        view.keyBackground = keyBackground.getConstantState().newDrawable();
        view.keyTextColor = keyTextColor;
        view.modifierTextColor = modifierTextColor;
        view.typeface = typeface;
        view.keyTextSize = keyTextSize;
        // The background follows the ime's current theme index.
        view.setBackgroundResource(FontUtils.themeBackgrounds[RussianKeyboard_LatinIME.themeIndex]);
        popup = new PopupWindow(view, mini.minWidth, mini.totalHeight);
        int[] at = new int[2];
        getLocationInWindow(at);
        // The popup is centred on the key's left edge and its bottom meets the key's top, clamped
        // at the window's left side: a key at x 300 with a popup 400 wide and no padding starts at
        // 100.
        popup.showAtLocation(this, Gravity.NO_GRAVITY, Math.max(0, at[0] + key.x + getPaddingLeft() - mini.minWidth / 2),
                at[1] + key.y + getPaddingTop() - mini.totalHeight);
        return true;
    }
}
