/*
 * Checkbox listener that saves the opposite of the checked state as a user profile flag, then
 * writes the profile to preferences. Mode 0 sets the invite friends flag through an
 * ExamConfigCallback's activity. Any other mode sets the auto-next dialog flag on a McqActivity
 * target. target must match mode, since each branch casts it.
 */
package app.callbacks2;

import android.widget.CompoundButton;

import com.valdera.comp.BActivity;
import com.valdera.quizyshow.McqActivity;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final Object target;

    public SettingsToggleListener(Object target, int i) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode){
            default:
                // Checking the box stores false, so the dialog stops appearing; unchecking it
                // stores true.
                BActivity.userProfile.setCanShowAutoNextQuizDialog(!isChecked);
                ((McqActivity) target).saveProfileToPrefs();
                break;
            case 0:
                BActivity.userProfile.setCanShowInviteFriendsDialog(!isChecked);
                ((ExamConfigCallback) target).activity.saveProfileToPrefs();
                break;
        }
    }
}
