/*
 * Shows one of two dialogs on the topper list screen held by the owner's target. Type 0 shows the
 * challenge dialog with a TopperListToggleListener of type 1, and other types show the promo
 * dialog with one of type 0. The target must be a TopperListActivity, or the cast fails.
 */
package app.callbacks2;

import com.valdera.quizyshow.TopperListActivity;

public final class TopperListRunnable implements Runnable {

    public final int type;
    public final ResponseHandler owner;

    public TopperListRunnable(ResponseHandler owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                TopperListActivity topperListActivity = ((TopperListActivity) owner.target);
                topperListActivity.showChallengeDialog(false, new TopperListToggleListener(owner, 1));
                break;
            default:
                topperListActivity = ((TopperListActivity) owner.target);
                topperListActivity.showPromoDialog(false, new TopperListToggleListener(owner, 0));
                break;
        }
    }
}
