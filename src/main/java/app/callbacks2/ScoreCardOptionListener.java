package app.callbacks2;

import android.content.DialogInterface;

import com.valdera.quizyshow.ScoreCardActivity;

/**
 * Type 0 opens the app's settings in the same way as the permission dialog. Any other value asks
 * again for the permission to share the file at the listener's filePath from its
 * ScoreCardActivity.
 */
public final class ScoreCardOptionListener implements DialogInterface.OnClickListener {

    public final int type;
    public final PermissionShareListener listener;

    public ScoreCardOptionListener(PermissionShareListener permissionShareListener, int i) {
        this.type = i;
        this.listener = permissionShareListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                ScoreCardActivity.openAppSettings((ScoreCardActivity) this.listener.activity);
                return;
            default:
                ScoreCardActivity.requestStoragePermission((ScoreCardActivity) this.listener.activity, this.listener.filePath);
                return;
        }
    }
}
