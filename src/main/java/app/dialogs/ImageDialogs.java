package app.dialogs;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.valdera.comp.BActivity;

import dialogs.ConfigHolder;
import listeners.InputDialogListener;

/**
 * Shows a picture from the web in a dialog, as when an image inside a question is tapped. The
 * picture fills the dialog's width and keeps its proportions; minHeightDp keeps room for it while
 * Glide loads it. Title, message and buttons are optional, as in dialogs.ConfigHolder.
 */
public final class ImageDialogs {

    private ImageDialogs() {
    }

    public static void showImage(BActivity activity, String imageUrl, String title, String message, String positive, int minHeightDp, String negative, String neutral, InputDialogListener listener) {
        ImageView imageView = new ImageView(activity);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setMinimumHeight(Math.round(minHeightDp * activity.getResources().getDisplayMetrics().density));
        LinearLayout content = new LinearLayout(activity);
        content.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Glide.with(activity).load(imageUrl).into(imageView);
        AlertDialog.Builder builder = ConfigHolder.createBuilder(activity, null, title, message, neutral, negative, listener);
        if (positive != null) {
            builder.setPositiveButton(positive, (dialog, which) -> {
                if (listener != null) {
                    listener.onPositiveClick(dialog);
                }
            });
        }
        builder.setView(content);
        ConfigHolder.createDialog(builder, true, 1, 1).show();
    }
}
