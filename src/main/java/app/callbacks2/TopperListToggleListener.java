/*
 * Checkbox listener for the TopperListActivity reached through a ResponseHandler's target.
 * Checking the box turns off the request-exam dialog in the shared BActivity.userProfile, and
 * unchecking turns it back on. The activity then persists the profile through saveProfileGson.
 */
package app.callbacks2;

import android.widget.CompoundButton;

import com.valdera.comp.BActivity;
import com.valdera.quizyshow.TopperListActivity;

public final class TopperListToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ResponseHandler owner;
    public final int mode;

    public TopperListToggleListener(ResponseHandler owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        // Both modes take identical steps, so the value of mode does not change the result.
        switch (mode) {
            case 0 -> {
                final ResponseHandler owner = this.owner;
                BActivity.userProfile.setCanShowRequestExamDialog(!checked);
                ((TopperListActivity) owner.target).saveProfileGson();
            }
            default -> {
                final ResponseHandler owner = this.owner;
                BActivity.userProfile.setCanShowRequestExamDialog(!checked);
                ((TopperListActivity) owner.target).saveProfileGson();
            }
        }
    }
}
