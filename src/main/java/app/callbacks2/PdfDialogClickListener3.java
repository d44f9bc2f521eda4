/*
 * Dialog button handler for the PDF share flow, acting through the PermissionShareListener that
 * created it. Mode 0 opens the app's system settings page, and any other mode repeats the share
 * request for the owner's file path.
 */
package app.callbacks2;

import android.content.DialogInterface;

import com.valdera.quizyshow.PdfActivity;

public final class PdfDialogClickListener3 implements DialogInterface.OnClickListener {
    public final PermissionShareListener owner;
    public final int mode;

    public PdfDialogClickListener3(PermissionShareListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0:
                PdfActivity.openAppSettings((PdfActivity) owner.activity);
                return;

            default:
                PermissionShareListener p = owner;
                PdfActivity.requestShare((PdfActivity) p.activity, p.filePath);
        }
    }
}
