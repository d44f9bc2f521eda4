/*
 * A WebView that shares vertical touch drags with a nested-scrolling parent through
 * NestedScrollingChildHelper, so the parent can take part of each drag before the page scrolls and
 * receive what is left afterwards. onTouchEvent drives the whole exchange: on down it starts a
 * vertical nested scroll, on each move it dispatches a pre-scroll, lets the WebView scroll a
 * shifted copy of the event, then dispatches the remainder, and on up or cancel it stops.
 * lastTouchY and nestedOffsetY carry state between the events of one gesture.
 */
package app.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public abstract class NestedScrollWebView extends WebView implements NestedScrollingChild {
    public final NestedScrollingChildHelper nestedScrollHelper;
    public final int[] scrollConsumed = new int[2];
    public final int[] scrollOffset = new int[2];
    public int lastTouchY;
    public int nestedOffsetY;

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.webViewStyle);
        nestedScrollHelper = new NestedScrollingChildHelper(this);
        // Enabled at construction so the helper dispatches to a parent from the first touch.
        setNestedScrollingEnabled(true);
    }

    @Override
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow,
                ViewCompat.TYPE_TOUCH);
    }

    @Override
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                              int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public final boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Works on a copy so offsetting never changes the caller's event; the copy is recycled
        // before returning.
        MotionEvent vs = MotionEvent.obtain(event);
        final int action = vs.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }

        // Raw Y is read before the offset is applied, so deltas are measured in unshifted
        // coordinates.
        int eventY = (int) vs.getY();
        // Adds the view's accumulated on-screen movement so the WebView sees positions as if it
        // had not moved.
        vs.offsetLocation(0, nestedOffsetY);
        boolean returnValue;
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                int deltaY = lastTouchY - eventY;
                // NestedPreScroll
                if (dispatchNestedPreScroll(0, deltaY, scrollOffset,
                        scrollConsumed)) {
                    // scrollOffset sits in the consumed slot, so its [1] is what the parent took:
                    // a 30 px drag with 20 taken leaves deltaY at 10.
                    deltaY -= scrollOffset[1];
                    // scrollConsumed sits in the offsetInWindow slot, so its [1] is how far this
                    // view moved on screen.
                    lastTouchY = eventY - scrollConsumed[1];
                    vs.offsetLocation(0, -scrollConsumed[1]);
                    nestedOffsetY += scrollConsumed[1];
                }
                returnValue = super.onTouchEvent(vs);
                //NestedScroll
                if (dispatchNestedScroll(0, scrollConsumed[1], 0,
                        deltaY, scrollConsumed)) {
                    vs.offsetLocation(0, scrollConsumed[1]);
                    nestedOffsetY += scrollConsumed[1];
                    lastTouchY -= scrollConsumed[1];
                }
                break;
            }
            case MotionEvent.ACTION_DOWN:
                returnValue = super.onTouchEvent(vs);
                lastTouchY = eventY;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                returnValue = super.onTouchEvent(vs);
                stopNestedScroll();
                break;
            default:
                // Other actions, such as extra pointers, reach neither the WebView nor the parent
                // and report the event as unhandled.
                returnValue = false;
                break;
        }
        vs.recycle();
        return returnValue;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public final boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public final void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }
}
