/*
 * Click listener that does nothing, shared through the single NOOP instance.
 */
package app.keyboard.input;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener NOOP = new NoOpClickListener();

    @Override
    public final void onClick(View view) {

    }
}
