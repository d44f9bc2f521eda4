package app.callbacks2;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Profile;
import com.valdera.quizyshow.PerformanceActivity;
import com.valdera.utils.AppUtils2;

/**
 * One object serves several callback interfaces for the performance screen. The mode only matters
 * in apply.
 */
public final class PerformanceCallback implements E5.c_2, m1.v_2, m1.f0_2, G0.j_2, E5.b_2 {
    public final PerformanceActivity activity;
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
        // Saved to the profile and prefs only when no subject is selected (subjectId <= 0). A
        // response for a positive subjectId does not replace the stored performance.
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
                    // Taken once, so every profile in the list is compared against the same
                    // instant.
                    O6.m_2 now = O6.m_2.k(O6.h_2.b);
                    for (int i2 = 0; i2 < apiResponse.getContent().getProfileList().size(); i2++) {
                        Profile profile = (Profile) apiResponse.getContent().getProfileList().get(i2);
                        O6.m_2 lastChallengeReceiveAtLocal = AppUtils2.parseOrNull(profile.getLastChallengeReceiveAt());
                        P6.e_2 lastChallengeExamAtLocal = AppUtils2.parseOrNull(profile.getLastChallengeExamAt());
                        // Flags change only when the timestamp parses. Otherwise a profile keeps
                        // the flags it arrived with.
                        if (lastChallengeReceiveAtLocal != null) {
                            ((Profile) apiResponse.getContent().getProfileList().get(i2)).setHasReceivedChallengeExpired(lastChallengeReceiveAtLocal.l(BActivity.userProfile.getAppInfo().getMaxChallengeInterval()).h(now));
                            ((Profile) apiResponse.getContent().getProfileList().get(i2)).setHasReceivedChallengeToday(lastChallengeReceiveAtLocal.m().equals(now.m()));
                            ((Profile) apiResponse.getContent().getProfileList().get(i2)).setHasChallengeExamDone(lastChallengeExamAtLocal != null && lastChallengeExamAtLocal.g(lastChallengeReceiveAtLocal));
                        }
                        // When both timestamps parse, this branch overwrites the exam-done flag
                        // set from the receive time.
                        O6.m_2 lastChallengeSendAtLocal = AppUtils2.parseOrNull(profile.getLastChallengeSendAt());
                        if (lastChallengeSendAtLocal != null) {
                            ((Profile) apiResponse.getContent().getProfileList().get(i2)).setHasSentChallengeExpired(lastChallengeSendAtLocal.l(BActivity.userProfile.getAppInfo().getMaxChallengeInterval()).h(now));
                            ((Profile) apiResponse.getContent().getProfileList().get(i2)).setHasSentChallengeToday(lastChallengeSendAtLocal.m().equals(now.m()));
                            ((Profile) apiResponse.getContent().getProfileList().get(i2)).setHasChallengeExamDone(lastChallengeExamAtLocal != null && lastChallengeExamAtLocal.g(lastChallengeSendAtLocal));
                        }
                    }
                }
                // Runs whether or not the response succeeded. The response is returned unchanged.
                activity.updateChallengeState();
                return apiResponse;

            default:
                int i3 = PerformanceActivity.INITIAL_STATE;
                activity.getClass();
                ApiResponse checkResponse2 = (ApiResponse) qVar;
                // Profile send counters change only on success. The response is returned either
                // way for the rest of the chain.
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
    public void a(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        int i = PerformanceActivity.INITIAL_STATE;
        PerformanceActivity activity = this.activity;
        activity.getClass();
        // -1 is Activity.RESULT_OK. Cancelled results and results with no data are ignored.
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            if (data != null) {
                // Needs performanceAdapter.selectedProfile to be set, because its id and first
                // name are read here.
                activity.loadSubjectPerformance(data.getStringExtra("subjectId"), data.getStringExtra("subjectName"),
                        activity.performanceAdapter.selectedProfile.getId(), activity.performanceAdapter.selectedProfile.getFirstName());
            }
        }
    }

    @Override
    public void b() {
        int i = PerformanceActivity.INITIAL_STATE;
        PerformanceActivity activity = this.activity;
        // Reloads the data before refreshing ads.
        activity.loadPerformance();
        activity.refreshAds();
    }

    @Override
    public void p() {
        activity.onAdsRefresh();
    }
}
