package app.callbacks2;

import android.view.View;
import android.widget.TextView;

import com.valdera.quizyshow.WebActivity;

/**
 * The zoom buttons of the web screen's font dialog. Kind 1 enlarges the text and 0 shrinks it, by
 * ZOOM_STEP percent; the label shows the zoom that applies after the click.
 */
public final class ZoomClickListener implements View.OnClickListener {

    /**
     * Percentage points per click, so 100% goes to 110% or 90%.
     */
    private static final int ZOOM_STEP = 10;

    public final int kind;
    public final WebActivity activity;
    public final TextView label;

    public ZoomClickListener(int kind, WebActivity activity, TextView label) {
        this.kind = kind;
        this.activity = activity;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        // setTextSize2 ignores values outside 11..499, so the label is read back from textZoom.
        activity.setTextSize2(kind == 1 ? activity.textZoom + ZOOM_STEP
                : activity.textZoom - ZOOM_STEP);
        label.setText(activity.textZoom + "%");
    }
}
