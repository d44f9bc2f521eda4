/*
 * Serves ScoreCardActivity as the retry, refresh, Rx mapping function and activity-result
 * callback. As a Function it returns the same ApiResponse it receives, after side effects. Mode 2
 * derives challenge flags on each listed profile from UTC timestamps. Other modes copy
 * challenge-send fields into the shared profile. onResult sends a challenge for the subject picked
 * in a launched activity.
 */
package app.callbacks2;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import app.ads.ResultCallback2;
import app.ads.RetryCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import io.reactivex.functions.Function;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Profile;
import com.valdera.quizyshow.ScoreCardActivity;
import com.valdera.utils.AppUtils2;

public final class ScoreCardCallback implements RetryCallback, OnRefreshListener, Function, ResultCallback2 {
    public final int mode;
    public final ScoreCardActivity activity;

    public ScoreCardCallback(ScoreCardActivity scoreCardActivity, int i) {
        this.mode = i;
        this.activity = scoreCardActivity;
    }

    @Override
    public final void onResult(Object obj) {
        Intent intent;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = ScoreCardActivity.createCount;
        ScoreCardActivity scoreCardActivity = this.activity;
        scoreCardActivity.getClass();
        // A challenge is sent only for result code -1 with a data intent. It uses the subjectId
        // and subjectName extras plus the adapter's selectedUser id and first name.
        if (activityResult.getResultCode() == -1 && (intent = activityResult.getData()) != null) {
            scoreCardActivity.sendChallenge(intent.getStringExtra("subjectId"), intent.getStringExtra("subjectName"), scoreCardActivity.adapter.selectedUser.getId(), scoreCardActivity.adapter.selectedUser.getFirstName());
        }
    }

    @Override
    public final Object apply(Object obj) {
        ScoreCardActivity scoreCardActivity = this.activity;
        int i = this.mode;
        ApiResponse apiResponse = (ApiResponse) obj;
        switch (i) {
            case 2:
                int i2 = ScoreCardActivity.createCount;
                scoreCardActivity.getClass();
                // Flags are set only when the status is true and content is present. Either way,
                // refreshChallengeState runs and the response is returned unchanged.
                if (apiResponse.getStatus() && apiResponse.getContent() != null) {
                    DateTimeZone zone = DateTimeZone.UTC;
                    // now is taken once, in UTC, so every profile is compared against the same
                    // instant.
                    DateTime now = DateTime.now(zone);
                    for (int i3 = 0; i3 < apiResponse.getContent().getProfileList().size(); i3++) {
                        Profile profile = (Profile) apiResponse.getContent().getProfileList().get(i3);
                        DateTime parseOrNull = AppUtils2.parseOrNull(profile.getLastChallengeReceiveAt());
                        DateTime parseOrNull2 = AppUtils2.parseOrNull(profile.getLastChallengeExamAt());
                        // Received-side flags work as follows. Expired means the receive time plus
                        // maxChallengeInterval days is before now. Today means the same UTC
                        // calendar date. Exam done means the exam time is after the receive time.
                        // For example, a challenge received 3 days ago with an interval of 2 is
                        // expired.
                        if (parseOrNull != null) {
                            ((Profile) apiResponse.getContent().getProfileList().get(i3)).setHasReceivedChallengeExpired(parseOrNull.plusDays(BActivity.userProfile.getAppInfo().getMaxChallengeInterval()).isBefore(now));
                            ((Profile) apiResponse.getContent().getProfileList().get(i3)).setHasReceivedChallengeToday(parseOrNull.toLocalDate().equals(now.toLocalDate()));
                            ((Profile) apiResponse.getContent().getProfileList().get(i3)).setHasChallengeExamDone(parseOrNull2 != null && parseOrNull2.isAfter(parseOrNull));
                        }
                        // Sent-side flags use the send time the same way. When both times exist,
                        // this block runs second, so hasChallengeExamDone ends up comparing the
                        // exam time with the send time.
                        DateTime parseOrNull3 = AppUtils2.parseOrNull(profile.getLastChallengeSendAt());
                        if (parseOrNull3 != null) {
                            ((Profile) apiResponse.getContent().getProfileList().get(i3)).setHasSentChallengeExpired(parseOrNull3.plusDays(BActivity.userProfile.getAppInfo().getMaxChallengeInterval()).isBefore(now));
                            ((Profile) apiResponse.getContent().getProfileList().get(i3)).setHasSentChallengeToday(parseOrNull3.toLocalDate().equals(now.toLocalDate()));
                            ((Profile) apiResponse.getContent().getProfileList().get(i3)).setHasChallengeExamDone(parseOrNull2 != null && parseOrNull2.isAfter(parseOrNull3));
                        }
                    }
                }
                scoreCardActivity.refreshChallengeState();
                return apiResponse;
            default:
                int i4 = ScoreCardActivity.createCount;
                scoreCardActivity.getClass();
                // Only a successful response updates the total challenges sent, the last recipient
                // and the send time on the shared profile, and only then is the state refreshed.
                if (apiResponse.getStatus()) {
                    BActivity.userProfile.setTotalChallengeSend(apiResponse.getTotalChallengeSend());
                    BActivity.userProfile.setLastChallengeSendTo(apiResponse.getLastChallengeSendTo());
                    BActivity.userProfile.setLastChallengeSendAt(apiResponse.getLastChallengeSendAt());
                    scoreCardActivity.refreshChallengeState();
                }
                return apiResponse;
        }
    }

    @Override
    public final void onRefresh() {
        int i = ScoreCardActivity.createCount;
        // Swipe-to-refresh reloads ads through refreshAds, while retry goes through onAdsRefresh.
        this.activity.refreshAds();
    }

    @Override
    public final void retry() {
        this.activity.onAdsRefresh();
    }
}
