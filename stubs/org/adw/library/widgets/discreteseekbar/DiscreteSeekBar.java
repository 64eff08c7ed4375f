// Stand-in for the discrete-seekbar library's DiscreteSeekBar: Android's SeekBar (android:min/android:max), whose
// shown value goes through the NumericTransformer and whose changes reach the OnProgressChangeListener.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DiscreteSeekBar extends SeekBar {
    public abstract static class NumericTransformer {
        public abstract int transform(int value);
    }

    /**
     * Only onProgressChanged here; the library's listener also has the two tracking callbacks.
     */
    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);
    }

    private NumericTransformer transformer;
    private OnProgressChangeListener listener;

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showValue();
                if (listener != null) listener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setNumericTransformer(NumericTransformer transformer) {
        this.transformer = transformer;
        showValue();
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    private void showValue() {
        int value = getProgress();
        // The transformed value only sets the state description; the library shows it in a value
        // bubble.
        setStateDescription(String.valueOf(transformer == null ? value : transformer.transform(value)));
    }
}
