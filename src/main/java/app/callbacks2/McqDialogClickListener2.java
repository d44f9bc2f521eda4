/*
 * Handles a dialog button by asking for a permission on behalf of the owning listener's activity,
 * which must be an McqActivity.
 */
package app.callbacks2;

import android.content.DialogInterface;

import com.valdera.quizyshow.McqActivity;

public final class McqDialogClickListener2 implements DialogInterface.OnClickListener {

    public final PermissionShareListener owner;
    public final int action;

    public McqDialogClickListener2(PermissionShareListener parent, int a) {
        action = a;
        owner = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                McqActivity.requestPermission((McqActivity) owner.activity);
                break;
            }
            // Any action other than 0 asks for storage access together with the owner's file path.
            default: {
                McqActivity.requestStoragePermission((McqActivity) owner.activity, owner.filePath);
                break;
            }
        }
    }
}
