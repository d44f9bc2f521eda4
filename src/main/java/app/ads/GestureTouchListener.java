package app.ads;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hands a view's touches to its gesture detector. Kind 0 (BImageView) lets the detector decide
 * whether the touch is used.
 */
public final class GestureTouchListener implements View.OnTouchListener {

    public final GestureDetector gestureDetector;
    public final int kind;

    public GestureTouchListener(GestureDetector gestureDetector, int kind) {
        this.gestureDetector = gestureDetector;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
