/*
 * Dialog button handler that forwards to the McqActivity held by owner.activity. caseIndex 0 calls
 * McqActivity.requestPermission, and any other value calls shareMcq. The clicked button index is
 * ignored. owner.activity must be an McqActivity, or the cast throws ClassCastException.
 */
package app.callbacks2;

import android.content.DialogInterface;

import com.valdera.quizyshow.McqActivity;

public final class McqDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Parent
     */
    public final ActivityPermissionListener owner;

    /**
     * Field
     */
    public final int caseIndex;

    /**
     * Constructor
     */
    public McqDialogClickListener(final ActivityPermissionListener owner,
                                  final int caseIndex) {
        super();

        // Set-up variable(s)
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface,
                        final int index) {
        // Check case
        switch (this.caseIndex) {
            case 0: {
                // Exit quiz
                McqActivity.requestPermission(((McqActivity) this.owner.activity));
                break;
            }
            default: {
                // Restart current quiz
                ((McqActivity) this.owner.activity).shareMcq();
                break;
            }
        }
    }
}
