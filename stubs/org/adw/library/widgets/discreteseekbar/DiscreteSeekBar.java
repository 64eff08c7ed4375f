// Stand-in for the discrete-seekbar library's DiscreteSeekBar: Android's SeekBar (android:min/android:max), whose
// shown value goes through the numeric transformer (f_2) and whose changes reach the listener (g_2).
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DiscreteSeekBar extends SeekBar {
    public abstract static class f_2 {
        public abstract int a(int value);
    }

    public interface g_2 {
        default void a(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        }
    }

    private f_2 transformer;
    private g_2 listener;

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showValue();
                if (listener != null) listener.a(DiscreteSeekBar.this, progress, fromUser);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setNumericTransformer(f_2 transformer) {
        this.transformer = transformer;
        showValue();
    }

    public void setOnProgressChangeListener(g_2 listener) {
        this.listener = listener;
    }

    private void showValue() {
        int value = getProgress();
        setStateDescription(String.valueOf(transformer == null ? value : transformer.a(value)));
    }
}
