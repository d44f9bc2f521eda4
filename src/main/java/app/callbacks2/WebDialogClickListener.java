/*
 * Dialog button listener for WebActivity, reached through a PermissionShareListener: action id 0
 * opens app settings, and any other id shares the web link for the owner's filePath.
 */
package app.callbacks2;

import android.content.DialogInterface;

import com.valdera.quizyshow.WebActivity;

public final class WebDialogClickListener implements DialogInterface.OnClickListener {

    public final PermissionShareListener owner;

    public final int actionId;

    public WebDialogClickListener(PermissionShareListener outer, int actionId) {
        this.actionId = actionId;
        this.owner = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final PermissionShareListener owner = this.owner;
        switch(actionId) {
        case 0:
            WebActivity.openAppSettings((WebActivity) owner.activity);
            return;
        default:
            WebActivity.shareWebLink((WebActivity) owner.activity, owner.filePath);
        }
    }
}
