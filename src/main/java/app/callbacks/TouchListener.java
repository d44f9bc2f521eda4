/*
 * A touch listener that hands each event and its view to one of four static Q3_2 handlers picked
 * by mode; the handler's boolean becomes the consumed flag.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Q3_2;

public final class TouchListener implements View.OnTouchListener {
    public final int mode;
    public final Q3_2 target;

    public TouchListener(Q3_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Modes 0, 1 and 2 map to a, c and b; any other value uses d.
        switch(this.mode) {
            case 0:
                return Q3_2.a(this.target, view, event);
            case 1:
                return Q3_2.c(this.target, view, event);
            case 2:
                return Q3_2.b(this.target, view, event);
            default:
                return Q3_2.d(this.target, view, event);
        }
    }
}
