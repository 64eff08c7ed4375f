/*
 * Wraps a click listener so it fires only after a sustained touch. The down event schedules the
 * click on a main-thread handler, and a release, a cancel or a move beyond the slop on either axis
 * removes it before it runs.
 */
package app.keyboard.gestures;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

public class TouchGestures {

    /**
     * Calls the listener once the view has been held for the timeout without the finger moving
     * farther than the slop (in pixels).
     */
    public static class LongPressTouchListener implements View.OnTouchListener {
        public final int timeout;
        public final int slop;
        public final View.OnClickListener listener;
        /**
         * Uses the main looper, so the delayed click runs on the UI thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private float downX, downY;
        private Runnable pending;

        public LongPressTouchListener(int timeout, int slop, View.OnClickListener listener) {
            this.timeout = timeout;
            this.slop = slop;
            this.listener = listener;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    // Each down makes a fresh runnable, so a later removeCallbacks cancels exactly
                    // this press.
                    pending = () -> listener.onClick(view);
                    handler.postDelayed(pending, timeout);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Slop is checked per axis against the down point: with slop 8, a move of 5 in
                    // x and 7 in y still counts as held.
                    if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                        return true;
                    }
                    // Moved too far: cancelled like a release.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handler.removeCallbacks(pending);
                    return true;
            }
            // Other actions, such as a second pointer going down, are left unhandled.
            return false;
        }
    }
}
