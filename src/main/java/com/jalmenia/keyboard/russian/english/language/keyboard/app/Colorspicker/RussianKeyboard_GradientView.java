/*
 * Draws either the hue and saturation field or, once linked, the brightness strip, and turns
 * touches into HSV values kept in its hsv array. A touch on the main view writes hue and
 * saturation and copies the strip's brightness into its own array. It then pushes hue and
 * saturation to the strip through follow, so both views redraw and each listener gets its
 * resulting colour. setColor works the other way, setting both views from one packed colour.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app.Colorspicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour picker strip. The main view spreads hue across and saturation down; a linked brightness
 * view shades the picked colour from full to black and follows the main view.
 */
public class RussianKeyboard_GradientView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /**
     * Seven stops with the same colour at both ends, so the strip's left and right edges meet the
     * way the hue circle does.
     */
    private static final int[] HUES = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};
    /**
     * Starts at hue 0, saturation 0, value 1; hue is in degrees, and saturation and value are in
     * 0..1.
     */
    private final float[] hsv = {0f, 0f, 1f};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RussianKeyboard_GradientView brightnessView;
    private boolean isBrightness;
    private OnColorChangedListener listener;

    public RussianKeyboard_GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        marker.setStyle(Paint.Style.STROKE);
        marker.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setBrightnessGradientView(RussianKeyboard_GradientView view) {
        brightnessView = view;
        // isBrightness is set on the view passed in, not on this one, so only that view draws the
        // brightness gradient.
        view.isBrightness = true;
        view.follow(hsv);
    }

    public void setOnColorChangedListener(OnColorChangedListener l) {
        listener = l;
    }

    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        if (brightnessView != null) {
            brightnessView.setColor(color);
        }
        invalidate();
    }

    /**
     * Copies only hue and saturation; the strip keeps its own value and reports the combined
     * colour to its listener.
     */
    private void follow(float[] picked) {
        hsv[0] = picked[0];
        hsv[1] = picked[1];
        invalidate();
        notifyColor();
    }

    private void notifyColor() {
        if (listener != null) {
            listener.onColorChanged(Color.HSVToColor(hsv));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        float mx, my = h / 2f;
        if (isBrightness) {
            int full = Color.HSVToColor(new float[]{hsv[0], hsv[1], 1f});
            paint.setShader(new LinearGradient(0, 0, w, 0, full, Color.BLACK, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, paint);
            // Brightness runs from full at the left to black at the right, so a value of 0.75 puts
            // the marker a quarter of the way across.
            mx = (1f - hsv[2]) * w;
        } else {
            paint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, paint);
            // The vertical overlay from transparent to white fades the colours toward white
            // further down, which matches my = (1 - saturation) * h.
            paint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, paint);
            mx = hsv[0] / 360f * w;
            my = (1f - hsv[1]) * h;
        }
        // Where the value is below 0.5 the strip is dark, so the ring turns white to stay visible.
        marker.setColor(isBrightness && hsv[2] < 0.5f ? Color.WHITE : Color.BLACK);
        canvas.drawCircle(mx, my, Math.min(w, h) / 6f, marker);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Math.max(1, ...) avoids dividing by a zero size before layout, and the clamp keeps drags
        // outside the view within 0..1.
        float x = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
        float y = Math.max(0f, Math.min(1f, event.getY() / Math.max(1, getHeight())));
        if (isBrightness) {
            hsv[2] = 1f - x;
        } else {
            // A touch at x 100 of 200 and y 50 of 200 gives hue 179.95 and saturation 0.75.
            hsv[0] = x * 359.9f;
            hsv[1] = 1f - y;
            if (brightnessView != null) {
                // Taking the strip's value first makes this view report the same colour the strip
                // reports.
                hsv[2] = brightnessView.hsv[2];
                brightnessView.follow(hsv);
            }
        }
        invalidate();
        notifyColor();
        return true;
    }
}
