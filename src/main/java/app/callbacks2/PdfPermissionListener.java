/*
 * Reacts to a Dexter single-permission request from the PDF screen, with mode choosing the flow.
 * In mode 0 a grant starts sharing the current page, either as a screenshot written to a file and
 * shown in a share dialog, or as text in a confirm dialog. In any other mode a grant checks
 * storage and loads the PDF. A denial shows an alert whose button listener depends on whether the
 * denial is permanent, and the rationale callback continues the request in both modes.
 */
package app.callbacks2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.valdera.quizyshow.PdfActivity;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils2;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.io.FileOutputStream;

import databinding.PdfActivityBinding;
import dialogs.ConfigHolder;
import toast.ToastHelper;

public final class PdfPermissionListener implements PermissionListener {
    public final int mode;
    public final PdfActivity activity;

    public PdfPermissionListener(PdfActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse response) {
        switch (mode) {
            case 0: {
                PdfActivity activity = this.activity;

                try {
                    // With shareWithoutScreenshot false the whole window is captured; otherwise
                    // only text is shared.
                    if (!activity.shareWithoutScreenshot) {
                        // Hide the overlay so it is not captured in the screenshot
                        activity.findViewById(R.id.progress_dialog).setVisibility(View.GONE);
                        View v = activity.getWindow().getDecorView().getRootView();

                        v.setDrawingCacheEnabled(true);
                        // createBitmap copies the drawing cache, so the copy stays valid after the
                        // cache is disabled on the next line.
                        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
                        v.setDrawingCacheEnabled(false);

                        // Every share writes the same Screenshare/temp.jpg, replacing the previous
                        // screenshot.
                        File file = AppUtils2.getQuizyShowFile("Screenshare", "temp.jpg");

                        FileOutputStream fos = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();

                        // The overlay is shown again only after the file is written, so it does
                        // not appear in the saved image.
                        activity.findViewById(R.id.progress_dialog).setVisibility(View.VISIBLE);

                        // For parent Physics, name Unit 1, current page Motion and page 3, the
                        // message reads "Physics : Unit 1,\nMotion,\n", then the page_num string,
                        // a newline and 3. The middle line is left out when currentPage is null.
                        String message = activity.pdfInfo.getParentName() + " : " +
                                activity.pdfInfo.getName() + "," +
                                (activity.currentPage != null ? "\n" + activity.currentPage.getName() + "," : "") +
                                "\n" +
                                activity.getString(R.string.page_num) +
                                "\n" +
                                ((PdfActivityBinding) activity.binding).pdfView.getCurrentPage();


                        // The preview bitmap is decoded back from the saved file, so the dialog
                        // shows what was written to disk.
                        Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());

                        // The saved file is passed to ActivityFileCallback in mode 1, which
                        // handles the dialog's buttons.
                        ConfigHolder.showShareDialog(activity, null, null, message, bm,
                                40, activity.getString(R.string.screen_share),
                                activity.getString(R.string.file_manager),
                                new ActivityFileCallback(activity, file, 1));

                    } else {
                        String message = activity.pdfInfo.getParentName() + " : " +
                                activity.pdfInfo.getName() + "," +
                                (activity.currentPage != null ? "\n" + activity.currentPage.getName() + "," : "") +
                                "\n" +
                                activity.getString(R.string.page_num) +
                                "\n" +
                                ((PdfActivityBinding) activity.binding).pdfView.getCurrentPage();

                        // Without a screenshot, the same text goes to a confirm dialog handled by
                        // PdfResultConsumer in mode 1.
                        ConfigHolder.showConfirmDialog(activity,
                                null,
                                message,
                                activity.getString(R.string.screen_share),
                                activity.getString(R.string.file_manager),
                                null,
                                true, new PdfResultConsumer(activity, 1));
                    }
                } catch (Throwable throwable) {
                    // Any failure in either branch, including file I/O, ends in one generic
                    // warning toast, with the overlay shown again.
                    View hiddenView = activity.findViewById(R.id.progress_dialog);
                    if (!activity.shareWithoutScreenshot && hiddenView != null) {
                        hiddenView.setVisibility(View.VISIBLE);
                    }
                    ToastHelper.show(activity, R.drawable.ic_warning_orange, Toast.LENGTH_LONG, activity.getString(R.string.err_something_wrong));
                }

                return;
            }

            default: {
                int i = PdfActivity.visitCount;
                activity.checkStorageAndLoad();
                return;
            }
        }
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse response) {
        PdfActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // A permanent denial gets the general permission message with listener mode 0. A
                // plain denial gets the storage message with mode 1.
                if (response.isPermanentlyDenied())
                    ConfigHolder.showAlert(
                            activity,
                            activity.getString(R.string.permission_denied),
                            activity.getString(R.string.msg_permission),
                            new PdfDialogClickListener2(this, 0));
                else
                    ConfigHolder.showAlert(activity,
                            activity.getString(R.string.permission_denied),
                            activity.getString(R.string.msg_permission_storage),
                            new PdfDialogClickListener2(this, 1));

                return;
            }

            default: {
                // Same split as mode 0 but using PdfDialogListener; the error view is also set to
                // say that permission is required.
                if (response.isPermanentlyDenied())
                    ConfigHolder.showAlert(
                            activity,
                            activity.getString(R.string.permission_denied),
                            activity.getString(R.string.msg_permission),
                            new PdfDialogListener(this, 0));
                else
                    ConfigHolder.showAlert(activity,
                            activity.getString(R.string.permission_denied_storage),
                            activity.getString(R.string.msg_permission_storage),
                            new PdfDialogListener(this, 1));

                int i = PdfActivity.visitCount;
                activity.showError(activity.getString(R.string.permission_required), null);
                return;
            }
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        switch (mode) {
            case 0: {
                // The request always continues, so no custom rationale is shown first in either
                // mode.
                token.continuePermissionRequest();
                return;
            }

            default: {
                token.continuePermissionRequest();
                return;
            }
        }
    }
}
