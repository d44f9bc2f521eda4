/*
 * Receives the score card screen's API results, one mode per request kind. Mode 0 takes the exam
 * result and either stores and binds it or shows an error. Mode 1 takes the rank performance and
 * passes it, or null, to showRank. The default takes a page of ranking profiles and appends them
 * to the adapter, with ad spacers placed by the user's ad config. On failure, modes 0 and default
 * pick an offline or generic message, while mode 1 hands the throwable to showLoadError.
 */
package app.callbacks2;

import app.ads.FeedAdapter;
import databinding.ActivityScoreCardBinding;
import io.reactivex.observers.DisposableSingleObserver;
import app.quiz.adapter.RankingAdapter;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Profile;
import com.valdera.quizyshow.ScoreCardActivity;

public final class ScoreCardCallback2 extends DisposableSingleObserver {
    public final ScoreCardActivity activity;
    public final int mode;

    public ScoreCardCallback2(ScoreCardActivity activity, int i) {
        super();
        this.activity = activity;
        this.mode = i;
    }

    @Override
    public final void onError(Throwable th) {
        int errorStringId = 2131821276;
        ScoreCardActivity scoreCardActivity = this.activity;
        switch (this.mode) {
            case 0: {
                // The error text depends on BActivity.isOnline. The default branch repeats the
                // same choice.
                int i5;
                if (BActivity.isOnline) {
                    i5 = errorStringId;
                } else {
                    i5 = 2131820728;
                }
                String errMsg = scoreCardActivity.getString(i5);
                int i = ScoreCardActivity.createCount;
                // Visibility 8 is View.GONE, so the hidden content and rank title also give up
                // their layout space.
                scoreCardActivity.setToolbarSubtitle(scoreCardActivity.getString(2131821244));
                ((ActivityScoreCardBinding) scoreCardActivity.binding).contentLayout.setVisibility(8);
                ((ActivityScoreCardBinding) scoreCardActivity.binding).rankTitleText.setVisibility(8);
                // The adapter is reset before showError so the message replaces the rows rather
                // than following them, while the score content stays hidden, as in showError.
                scoreCardActivity.adapter.reset();
                scoreCardActivity.adapter.showError(errMsg);
                return;
            }
            case 1:
                ScoreCardActivity.showRank(scoreCardActivity, null);
                scoreCardActivity.showLoadError(th);
                return;
            default: {
                int i5;
                if (BActivity.isOnline) {
                    i5 = errorStringId;
                } else {
                    i5 = 2131820728;
                }
                scoreCardActivity.adapter.showError(scoreCardActivity.getString(i5));
                return;
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        int errorStringId = 2131821276;
        boolean z = false;
        ScoreCardActivity scoreCardActivity = this.activity;
        switch (this.mode) {
            case 0: {
                ApiResponse result = (ApiResponse) obj;
                // A response whose status is false counts as a failure even though the request
                // itself succeeded. The generic error is shown, and handleStatusResult receives
                // the response for its own status handling.
                if (!result.getStatus()) {
                    String errMsg = scoreCardActivity.getString(errorStringId);
                    int i = ScoreCardActivity.createCount;
                    scoreCardActivity.showError(errMsg);
                    BActivity.handleStatusResult(scoreCardActivity, result);
                    return;
                }
                scoreCardActivity.exam = result.getExam();
                scoreCardActivity.bindExamResult();
                return;
            }
            case 1: {
                ApiResponse result = (ApiResponse) obj;
                // A missing performance is handled like a false status: showRank gets null and
                // handleStatusResult still runs.
                if (!result.getStatus() || result.getPerformance() == null) {
                    ScoreCardActivity.showRank(scoreCardActivity, null);
                    BActivity.handleStatusResult(scoreCardActivity, result);
                    return;
                }
                ScoreCardActivity.showRank(scoreCardActivity, result.getPerformance());
                return;
            }
            default: {
                ApiResponse result = (ApiResponse) obj;
                // The footer is removed before any outcome, so it is gone after an error, an empty
                // result or a filled page alike.
                scoreCardActivity.adapter.removeFooter();
                if (!result.getStatus()) {
                    scoreCardActivity.adapter.showError(scoreCardActivity.getString(errorStringId));
                    BActivity.handleStatusResult(scoreCardActivity, result);
                    return;
                } else if (result.getContent().getProfileList().isEmpty()) {
                    scoreCardActivity.adapter.showEmpty(scoreCardActivity.getString(2131821063));
                } else {
                    // lastLoadCount takes the server's total, not the number of profiles in this
                    // page.
                    scoreCardActivity.lastLoadCount = result.getTotalCount();
                    // adIndex2 marks the first row this page adds, which is where the change
                    // notification at the end starts.
                    scoreCardActivity.adIndex2 = scoreCardActivity.adapter.items.size();
                    for (Profile profile : result.getContent().getProfileList()) {
                        scoreCardActivity.adapter.addItem(profile);
                        // An ad slot follows every configured number of profiles, up to the configured maximum
                        try {
                            Profile buna = BActivity.userProfile;
                            // A spacer is skipped when there is no profile, the user has paid, ads
                            // can't be requested, any of the three ad switches is off, or the
                            // adapter's itemTypeBCount has reached the maximum. Any exception from
                            // reading the ad config also skips it through the catch.
                            if (buna == null || buna.isPaid() || !BActivity.userProfile.canRequestAds() || !BActivity.userProfile.getAdConfig().showAd() || !BActivity.userProfile.getAdConfig().showAdapterAd() || !BActivity.userProfile.getAdConfig().showProfileAdapterAd() || scoreCardActivity.adapter.itemTypeBCount >= BActivity.userProfile.getAdConfig().getMaxAdapterAd()) {
                                continue;
                            }
                            // With a position of 5, a spacer follows when otherItemCount is 5, 10,
                            // 15 and so on.
                            if (scoreCardActivity.adapter.otherItemCount % BActivity.userProfile.getAdConfig().getAdapterAdPosition() != 0) {
                                continue;
                            }
                        } catch (Exception e) {
                            continue;
                        }
                        // Reached only when none of the checks above continued the loop.
                        scoreCardActivity.adapter.addItem(FeedAdapter.SPACER_ITEM);
                    }
                    // A list with items but no ad slot yet gets one at the end
                    try {
                        Profile buna2 = BActivity.userProfile;
                        if (buna2 != null && !buna2.isPaid() && BActivity.userProfile.canRequestAds() && BActivity.userProfile.getAdConfig().showAd() && BActivity.userProfile.getAdConfig().showAdapterAd() && BActivity.userProfile.getAdConfig().showProfileAdapterAd() && scoreCardActivity.adapter.itemTypeBCount < BActivity.userProfile.getAdConfig().getMaxAdapterAd()) {
                            // The extra spacer is added only while the adapter holds no
                            // itemTypeBCount items but has other rows. For example, 3 profiles
                            // with a position of 5 never hit the modulo check, so they get this
                            // one.
                            if (scoreCardActivity.adapter.itemTypeBCount <= 0 && scoreCardActivity.adapter.otherItemCount > 0) {
                                z = true;
                            }
                        }
                    } catch (Exception e2) {
                    }
                    if (z) {
                        scoreCardActivity.adapter.addItem(FeedAdapter.SPACER_ITEM);
                    }
                    RankingAdapter adapter = scoreCardActivity.adapter;
                    int i3 = scoreCardActivity.adIndex2;
                    // Only rows from adIndex2 onward are notified, so earlier pages are not
                    // redrawn.
                    adapter.notifyItemRangeChanged(i3, adapter.rangeCount);
                    return;
                }
                return;
            }
        }
    }
}
