/*
 * Dialog button handler for the activity held by a PdfPermissionListener. Index 0 opens the app
 * settings screen; any other index runs the activity's permission-denied handling.
 */
package app.callbacks2;

import android.content.DialogInterface;

import com.valdera.quizyshow.PdfActivity;

public final class PdfDialogClickListener2 implements DialogInterface.OnClickListener {

    /**
     * Any value other than 0 takes the denied branch.
     */
    public final int index;

    public final PdfPermissionListener holder;

    public PdfDialogClickListener2(PdfPermissionListener pdfPermissionListener, int index) {
        this.index = index;
        this.holder = pdfPermissionListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.index) {
            case 0:
                PdfActivity.openAppSettings(holder.activity);
                return;
            default:
                holder.activity.handlePermissionDenied();
                return;
        }
    }
}
