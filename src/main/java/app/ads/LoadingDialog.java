/*
 * A progress dialog built from the progress_dialog layout, showing either the title given to the
 * constructor or the please_wait_title string. Showing and dismissing are wrapped so that any
 * Throwable is swallowed. show() goes through showWithCancelable(true), which also returns early
 * when the dialog is already visible.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdera.comp.BActivity;
import com.valdera.comp.BProgressBar;
import com.valdera.quizyshow.R;
import com.bumptech.glide.c_2;

public final class LoadingDialog extends Dialog {
    /**
     * When null, onCreate shows the default string; the field is read only in onCreate.
     */
    public String title;

    public LoadingDialog(BActivity activity) {
        super(activity);
        setCancelable(true);
        // Back presses can cancel by default, while touches outside the dialog never do.
        setCanceledOnTouchOutside(false);
    }

    public LoadingDialog(Context context, String title) {
        super(context);
        this.title = title;
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public final void showWithCancelable(boolean isCancelable) {
        try {
            // A second call while the dialog is visible returns early, so it cannot change the
            // cancelability of the dialog already shown.
            if (isShowing()) {
                return;
            }
            setCancelable(isCancelable);
            super.show();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void dismiss() {
        try {
            super.dismiss();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(R.drawable.rounded_bg_rectangle2);
        }
        View inflater = getLayoutInflater().inflate(R.layout.progress_dialog, null, false);
        int id = R.id.progressBar;
        // Both the progress bar and the title view are required; a missing one throws with the
        // resource name of its ID.
        if (((BProgressBar) c_2.e(id, inflater)) == null) {
            String missingId = inflater.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.loader_title_text;
        TextView title2 = (TextView) c_2.e(id, inflater);
        if (title2 == null) {
            String missingId = inflater.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The inflated root must be a LinearLayout; it becomes the content view after the title is
        // set.
        LinearLayout layout = (LinearLayout) inflater;
        String title = this.title;
        if (title == null) {
            title = getContext().getString(R.string.please_wait_title);
        }
        title2.setText(title);
        setContentView(layout);
    }

    @Override
    public final void show() {
        showWithCancelable(true);
    }
}
