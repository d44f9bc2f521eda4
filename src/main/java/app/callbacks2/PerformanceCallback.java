/*
 * Serves PerformanceActivity in several callback roles from one object: an Rx mapping Function, an
 * Rx Consumer, an activity-result callback, a pull-to-refresh listener and an ad retry callback.
 * Only apply reads the mode. Mode 0 works out challenge flags for each profile in a response, and
 * any other mode copies sent-challenge totals into the static BActivity.userProfile. accept also
 * writes to that shared profile and saves it to preferences, so all of these callbacks update the
 * same global user state.
 */
package app.callbacks2;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import app.ads.ResultCallback2;
import app.ads.RetryCallback;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Profile;
import com.valdera.quizyshow.PerformanceActivity;
import com.valdera.utils.AppUtils2;

public final class PerformanceCallback implements Function, ResultCallback2, RetryCallback, OnRefreshListener, Consumer {
    public final PerformanceActivity activity;
    /**
     * Read only by apply. It selects the profile-list enrichment (0) or the sent-challenge update
     * (any other value).
     */
    public final int mode;

    public PerformanceCallback(PerformanceActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void accept(Object singleValue) {
        ApiResponse apiResponse = (ApiResponse) singleValue;
        int i = PerformanceActivity.INITIAL_STATE;
        PerformanceActivity activity = this.activity;
        activity.getClass();
        // Performance is saved only when the status is true, a performance payload is present and
        // subjectId is zero or negative. A per-subject load therefore never overwrites the stored
        // performance.
        if (apiResponse.getStatus() && apiResponse.getPerformance() != null && activity.subjectId <= 0) {
            BActivity.userProfile.setPerformance(apiResponse.getPerformance());
            activity.saveProfileToPrefs();
        }
    }

    @Override
    public final Object apply(Object qVar) {
        PerformanceActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                int i = PerformanceActivity.INITIAL_STATE;
                activity.getClass();
                ApiResponse apiResponse = (ApiResponse) qVar;
                if (apiResponse.getStatus() && apiResponse.getContent() != null) {
                    // Taken once in UTC, so every profile in the list is compared with the same
                    // instant.
                    DateTime now = DateTime.now(DateTimeZone.UTC);
                    for (int i2 = 0; i2 < apiResponse.getContent().getProfileList().size(); i2++) {
                        Profile profile = (Profile) apiResponse.getContent().getProfileList().get(i2);
                        DateTime lastChallengeReceiveAtLocal = AppUtils2.parseOrNull(profile.getLastChallengeReceiveAt());
                        DateTime lastChallengeExamAtLocal = AppUtils2.parseOrNull(profile.getLastChallengeExamAt());
                        // When the receive timestamp parses to null, that profile's received flags
                        // are left as they came.
                        if (lastChallengeReceiveAtLocal != null) {
                            ((Profile) apiResponse.getContent().getProfileList().get(i2)).setHasReceivedChallengeExpired(lastChallengeReceiveAtLocal.plusDays(BActivity.userProfile.getAppInfo().getMaxChallengeInterval()).isBefore(now));
                            ((Profile) apiResponse.getContent().getProfileList().get(i2)).setHasReceivedChallengeToday(lastChallengeReceiveAtLocal.toLocalDate().equals(now.toLocalDate()));
                            ((Profile) apiResponse.getContent().getProfileList().get(i2)).setHasChallengeExamDone(lastChallengeExamAtLocal != null && lastChallengeExamAtLocal.isAfter(lastChallengeReceiveAtLocal));
                        }
                        DateTime lastChallengeSendAtLocal = AppUtils2.parseOrNull(profile.getLastChallengeSendAt());
                        if (lastChallengeSendAtLocal != null) {
                            ((Profile) apiResponse.getContent().getProfileList().get(i2)).setHasSentChallengeExpired(lastChallengeSendAtLocal.plusDays(BActivity.userProfile.getAppInfo().getMaxChallengeInterval()).isBefore(now));
                            ((Profile) apiResponse.getContent().getProfileList().get(i2)).setHasSentChallengeToday(lastChallengeSendAtLocal.toLocalDate().equals(now.toLocalDate()));
                            ((Profile) apiResponse.getContent().getProfileList().get(i2)).setHasChallengeExamDone(lastChallengeExamAtLocal != null && lastChallengeExamAtLocal.isAfter(lastChallengeSendAtLocal));
                        }
                    }
                }
                // Called whatever the status is. The same response object is returned so the Rx
                // chain goes on with it.
                activity.updateChallengeState();
                return apiResponse;

            default:
                int i3 = PerformanceActivity.INITIAL_STATE;
                activity.getClass();
                ApiResponse checkResponse2 = (ApiResponse) qVar;
                // The three sent-challenge fields, and the refresh of the challenge state, change
                // only on a true status. A failed response is passed on unchanged.
                if (checkResponse2.getStatus()) {
                    BActivity.userProfile.setTotalChallengeSend(checkResponse2.getTotalChallengeSend());
                    BActivity.userProfile.setLastChallengeSendTo(checkResponse2.getLastChallengeSendTo());
                    BActivity.userProfile.setLastChallengeSendAt(checkResponse2.getLastChallengeSendAt());
                    activity.updateChallengeState();
                }
                return checkResponse2;
        }
    }

    @Override
    public void onResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        int i = PerformanceActivity.INITIAL_STATE;
        PerformanceActivity activity = this.activity;
        activity.getClass();
        // -1 is Activity.RESULT_OK. Cancelled results and results with no data intent are ignored.
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            if (data != null) {
                // Needs performanceAdapter.selectedUser to be set, because its id and first
                // name are read here.
                activity.loadSubjectPerformance(data.getStringExtra("subjectId"), data.getStringExtra("subjectName"),
                        activity.performanceAdapter.selectedUser.getId(), activity.performanceAdapter.selectedUser.getFirstName());
            }
        }
    }

    @Override
    public void onRefresh() {
        int i = PerformanceActivity.INITIAL_STATE;
        PerformanceActivity activity = this.activity;
        // Pull-to-refresh reloads performance data and then refreshes the ads.
        activity.loadPerformance();
        activity.refreshAds();
    }

    @Override
    public void retry() {
        // Ad retry requests go straight to the activity's onAdsRefresh.
        activity.onAdsRefresh();
    }
}
