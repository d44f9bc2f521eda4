/*
 * Global layout listener that, on each layout pass, passes its three stored objects to one static
 * method chosen by kind. The field names only fit the default branch.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.inmobi.ads.WatermarkData;
import com.inmobi.media.Ya;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;
    public final Object view;
    public final Object container;

    public LayoutListener(Object target, Object view, Object container, int kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
        this.container = container;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 0: {
                // For kind 0 the view field holds a byte array and container holds a
                // WatermarkData; both go to Ya.a with a Ya target.
                byte[] bytes = (byte[]) this.view;
                WatermarkData watermark = (WatermarkData) this.container;
                Ya.a((Ya) target, bytes, watermark);
                return;
            }
            default: {
                // Any other kind needs a View and a FrameLayout, passed along with a z0_2 target.
                View view = (View) this.view;
                FrameLayout container = (FrameLayout) this.container;
                com.applovin.impl.z0_2.a((com.applovin.impl.z0_2) target, view, container);
                return;
            }
        }
    }
}
