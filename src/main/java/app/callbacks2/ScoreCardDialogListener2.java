package app.callbacks2;

import android.content.DialogInterface;

import com.valdera.quizyshow.ScoreCardActivity;

/**
 * Button handler for the score card permission dialog. Type 0 (permission refused for good) opens
 * the app's settings, and any other value asks for the permission again on the listener's
 * ScoreCardActivity.
 */
public final class ScoreCardDialogListener2 implements DialogInterface.OnClickListener {

    public final int type;
    public final ActivityPermissionListener listener;

    public ScoreCardDialogListener2(ActivityPermissionListener permissionListener, int i) {
        this.type = i;
        this.listener = permissionListener;
    }

    @Override
    public final void onClick(DialogInterface _dialog, int _which) {
        switch (type) {
            case 0:
                ScoreCardActivity.openAppSettings((ScoreCardActivity) this.listener.activity);
                return;
            default:
                ((ScoreCardActivity) this.listener.activity).saveScoreCard();
                return;
        }
    }
}
