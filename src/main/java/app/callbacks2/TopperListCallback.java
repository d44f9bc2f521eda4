/*
 * Serves the topper list screen in four roles: swipe refresh reloads ads, the result of a subject
 * picker sends a challenge, retry reloads challengers, and apply maps responses by mode. Mode 2
 * caches the topper count for the subject and works out challenge flags for each returned profile.
 * Other modes copy the user's sent-challenge info into the profile. Both apply branches refresh
 * the challenge state on the activity, mode 2 on every response and the others only on success.
 */
package app.callbacks2;

import android.content.Intent;

import io.reactivex.functions.Function;
import androidx.activity.result.ActivityResult;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import app.util.AppHelper;
import app.ads.ResultCallback2;
import app.ads.RetryCallback;
import helpers.SqlBuilder;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Profile;
import com.valdera.quizyshow.TopperListActivity;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;

public final class TopperListCallback implements ResultCallback2, OnRefreshListener, Function, RetryCallback {
  // Selects which response this instance maps.
  public final int mode;
  public final TopperListActivity activity;

  public TopperListCallback(TopperListActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    int count = TopperListActivity.visitCount;
    this.activity.refreshAds();
  }

  @Override
  public void onResult(Object var1) {
    ActivityResult var2 = (ActivityResult)var1;
    int var3 = TopperListActivity.visitCount;
    TopperListActivity var5 = this.activity;
    // -1 is Activity.RESULT_OK. Cancelled or failed results send nothing.
    if(var2.getResultCode() == -1) {
      Intent data = var2.getData();
      if(data != null) {
        // The challenge goes to adapter.selectedUser, which must already be set when the picker
        // returns.
        var5.sendChallenge(data.getStringExtra("subjectId"), data.getStringExtra("subjectName"), var5.adapter.selectedUser.getId(),
            var5.adapter.selectedUser.getFirstName());
      }
    }
  }

  @Override
  public void retry() {
    this.activity.loadChallengers();
  }

  @Override
  public Object apply(Object var1) {
    TopperListActivity var3 = this.activity;
    ApiResponse var4 = (ApiResponse)var1;
    switch (this.mode) {
      case 2: {
        int var2 = TopperListActivity.visitCount;
        if(var4.getStatus() && var4.getContent() != null) {
          // The count is cached only when subjectId parses to a number above zero.
          if(AppUtils.parseIntOrZero(var3.subjectId) > 0) {
            AppHelper.execSqlSafely(SqlBuilder.concat(new StringBuilder("update tbl_sbj_mcq set topper_count=")
                .append(var4.getTotalCount()).append(" where subject_id="), var3.subjectId, " and lang_id=" + BActivity.userProfile.getLangId()));
          }
          // now is taken once in UTC, so every profile is compared with the same instant.
          DateTime now = DateTime.now(DateTimeZone.UTC);
          for (int i = 0; i < var4.getContent().getProfileList().size(); i++) {
            Profile profile = (Profile) var4.getContent().getProfileList().get(i);
            DateTime receivedAt = AppUtils2.parseOrNull(profile.getLastChallengeReceiveAt());
            DateTime examAt = AppUtils2.parseOrNull(profile.getLastChallengeExamAt());
            // If the receipt time is null, the profile gets no received flags.
            if (receivedAt != null) {
              ((Profile) var4.getContent().getProfileList().get(i))
                  .setHasReceivedChallengeExpired(receivedAt.plusDays(BActivity.userProfile.getAppInfo()
                  .getMaxChallengeInterval()).isBefore(now));
              ((Profile) var4.getContent().getProfileList().get(i))
                  .setHasReceivedChallengeToday(receivedAt.toLocalDate().equals(now.toLocalDate()));
              ((Profile) var4.getContent().getProfileList().get(i))
                  .setHasChallengeExamDone(examAt != null && examAt.isAfter(receivedAt));
            }
            DateTime sentAt = AppUtils2.parseOrNull(profile.getLastChallengeSendAt());
            // When both times exist, this block runs second, so the exam-done flag is judged
            // against the send time.
            if (sentAt != null) {
              ((Profile) var4.getContent().getProfileList().get(i))
                  .setHasSentChallengeExpired(sentAt.plusDays(BActivity.userProfile.getAppInfo()
                  .getMaxChallengeInterval()).isBefore(now));
              ((Profile) var4.getContent().getProfileList().get(i))
                  .setHasSentChallengeToday(sentAt.toLocalDate().equals(now.toLocalDate()));
              ((Profile) var4.getContent().getProfileList().get(i))
                  .setHasChallengeExamDone(examAt != null && examAt.isAfter(sentAt));
            }
          }
        }
        // Runs whether or not the response succeeded.
        var3.updateChallengeState();
        return var4;
      }
      default: {
        int var2 = TopperListActivity.visitCount;
        if(var4.getStatus()) {
          BActivity.userProfile.setTotalChallengeSend(var4.getTotalChallengeSend());
          BActivity.userProfile.setLastChallengeSendTo(var4.getLastChallengeSendTo());
          BActivity.userProfile.setLastChallengeSendAt(var4.getLastChallengeSendAt());
          var3.updateChallengeState();
        }
        return var4;
      }
    }
  }
}
