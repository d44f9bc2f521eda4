package app.ads;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.valdera.comp.BImageView;

/**
 * Gestures of the app's own views, picked by kind. Kind 0 (BImageView): a double tap switches the
 * picture between its natural size and the zoom it was loaded with. Kind 1 (BRecyclerView): a
 * single tap is reported, so the list's touch listener knows a row was clicked.
 */
public final class ViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final int kind;
    public final Object target;

    public ViewGestureListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The image must claim the down event, or the detector never sees its double tap.
        return kind == 0;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return kind == 1;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (kind != 0) {
            return false;
        }
        BImageView imageView = (BImageView) target;
        imageView.setZoom(imageView.zoom == 100 ? imageView.targetZoom : 100);
        return true;
    }
}
