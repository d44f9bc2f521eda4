/*
 * Observes single results for three cases chosen by type, and data holds the value the request was
 * made with. Type 0 handles a profile name update on MainActivity: it shows a status toast and, on
 * success, writes the trimmed name and reloads the avatar into the navigation header. Type 1
 * stores a newly saved address on the shared user profile and stops location updates. Any other
 * type receives an MCQ count for McqActivity and decides which question to show.
 */
package app.callbacks2;

import android.widget.TextView;

import app.binding.DrawerBinding;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.Address;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Mcq;
import com.valdera.quizyshow.MainActivity;
import com.valdera.quizyshow.McqActivity;
import com.valdera.utils.AppUtils;
import toast.ToastHelper;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

public final class McqResultCallback extends DisposableSingleObserver {

    // Selects which result this callback handles
    public final int type;
    public final BActivity activity;
    public final Object data;

    public McqResultCallback(BActivity mainActivity, Object obj, int i) {
        super();
        this.type = i;
        this.activity = mainActivity;
        this.data = obj;
    }

    @Override
    public final void onError(Throwable throwable) {
        switch (type) {
            case 0:
                ((MainActivity) this.activity).loadingDialog.dismiss();
                ((MainActivity) this.activity).showLoadError(throwable);
                return;
            case 1:
                // Address save errors do nothing, so location updates are not removed on failure.
                break;
            default:
                ((McqActivity) this.activity).handleLoadError(null, throwable);
                break;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (type) {
            case 0:
                ApiResponse apiResponse = (ApiResponse) obj;
                if (!com.google.android.gms.measurement.internal.a_2.w(((MainActivity) this.activity).loadingDialog, apiResponse)) {
                    BActivity.handleStatusResult(this.activity, apiResponse);
                } else {
                    // The status picks both the icon and the message: true picks the first icon
                    // and string, false picks the second.
                    ToastHelper.show(this.activity, apiResponse.getStatus().booleanValue() ? 2131231040 : 2131231021, 1, ((MainActivity) this.activity).getString(apiResponse.getStatus().booleanValue() ? 2131821290 : 2131821127));
                    if (apiResponse.getStatus().booleanValue()) {
                        ((TextView) ((DrawerBinding) ((MainActivity) this.activity).binding).navBinding.nameView).setText(((String) this.data).trim());
                        Glide.with((CircleImageView) ((DrawerBinding) ((MainActivity) this.activity).binding).navBinding.avatarView).load(BActivity.userProfile.getImgUrl()).dontAnimate().apply(((MainActivity) this.activity).circleOptions).into((CircleImageView) ((DrawerBinding) ((MainActivity) this.activity).binding).navBinding.avatarView);
                    }
                }
                return;
            case 1:
                ApiResponse apiResponse2 = (ApiResponse) obj;
                // Nothing is stored unless the status is true and a profile exists. The server id
                // is copied onto the Address passed in data before the profile is saved to prefs
                // and marked updated.
                if (apiResponse2.getStatus().booleanValue() && BActivity.userProfile != null) {
                    Address address2 = (Address) this.data;
                    address2.setId(apiResponse2.getId());
                    BActivity.userProfile.setProfileAddress(address2);
                    ((MainActivity) this.activity).saveProfileToPrefs();
                    BActivity.userProfile.setAddressUpdated(true);
                    ((MainActivity) this.activity).fusedLocationClient.removeLocationUpdates(((MainActivity) this.activity).locationCallback);
                }
                return;
            default:
                Integer num = (Integer) obj;
                // When a subject is set, the toolbar shows its formatted quiz total followed by a
                // label.
                if (((McqActivity) this.activity).subject != null) {
                    ((McqActivity) this.activity).setToolbarTitle(AppUtils.formatDecimal(((McqActivity) this.activity).subject.getTotalQuiz()) + " " + ((McqActivity) this.activity).getString(2131821001));
                }
                // A current question is shown again. Otherwise the first item of data, a List of
                // Mcq, is taken when the count is positive; if there is still none, questions are
                // loaded from startMcqId.
                if (((McqActivity) this.activity).currentMcq == null) {
                    if (num.intValue() > 0) {
                        ((McqActivity) this.activity).currentMcq = (Mcq) ((List) this.data).get(0);
                    }
                    if (((McqActivity) this.activity).currentMcq != null) {
                        ((McqActivity) this.activity).showMcq(((McqActivity) this.activity).currentMcq.getMcqId());
                    } else {
                        ((McqActivity) this.activity).loadMcqs(((McqActivity) this.activity).startMcqId, false);
                    }
                } else {
                    ((McqActivity) this.activity).showMcq(((McqActivity) this.activity).currentMcq.getMcqId());
                }
                return;
        }
    }
}
