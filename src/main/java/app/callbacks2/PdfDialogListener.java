/*
 * Dialog buttons acting on the activity of a PdfPermissionListener: mode 0 opens the app settings
 * through PdfActivity.openAppSettings, and any other mode calls downloadAndShowPdf.
 */
package app.callbacks2;

import android.content.DialogInterface;

import com.valdera.quizyshow.PdfActivity;

public final class PdfDialogListener implements DialogInterface.OnClickListener {
    public final PdfPermissionListener holder;
    public final int mode;

    public PdfDialogListener(PdfPermissionListener listener, int mode) {
        this.mode = mode;
        this.holder = listener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        PdfPermissionListener listener = holder;
        if (mode == 0) {
            PdfActivity.openAppSettings(listener.activity);
        } else {
            int visitCount = PdfActivity.visitCount;
            listener.activity.downloadAndShowPdf();
        }
    }
}
