/*
 * A stateless touch listener whose mode picks one static handler from Ua, f7, adview.b_2 or v1_2;
 * that handler's boolean tells Android whether the event was consumed.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.applovin.impl.v1_2;
import com.inmobi.media.Ua;
import com.inmobi.media.f7;

public final class ViewTouchListener implements View.OnTouchListener {
    public final int mode;

    public ViewTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Mode 2 goes to adview.b_2.c; any value below 0 or above 2 uses v1_2.E.
        switch(this.mode) {
            case 0:
                return Ua.a(view, event);
            case 1:
                return f7.a(view, event);
            case 2:
                return com.applovin.impl.adview.b_2.c(view, event);
            default:
                return v1_2.E(view, event);
        }
    }
}
