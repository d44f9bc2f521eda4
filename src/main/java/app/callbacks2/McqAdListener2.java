/*
 * Handles the Vungle SDK callbacks for McqActivity, with case 0 covering the interstitial ad and
 * any other case id covering the rewarded ad. A loaded ad is played if the activity still holds it
 * and it can play; otherwise the flow moves on as if the ad had ended. Finished or skipped ads
 * clear the activity's reference and call proceedAfterAd. On failure the interstitial path retries
 * with a growing failure count, while the rewarded path retries on the network nextAdNetwork
 * picks. Impressions are recorded on the activity and, when present, in the shared
 * BActivity.adPriority.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.quizyshow.McqActivity;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BaseAd;
import com.vungle.ads.InterstitialAdListener;
import com.vungle.ads.VungleError;

public final class McqAdListener2 implements InterstitialAdListener, BannerAdListener
{
	/**
	 * Picks which activity fields each callback touches: interstitialAd for 0, vungleRewardedAd
	 * for anything else.
	 */
	public final int caseId;
	public final McqActivity activity;

	public McqAdListener2(McqActivity activity, int caseId)
	{
		this.caseId = caseId;
		this.activity = activity;
	}

	/**
	 * Clicks, starts and leaving the app are ignored for both ad kinds.
	 */
	@Override
	public final void onAdClicked(BaseAd baseAd)
	{
		switch (caseId)
		{
			case 0:
				break;

			default:
				break;
		}
	}

	@Override
	public final void onAdEnd(BaseAd baseAd)
	{
		// Both branches drop the finished ad's reference before continuing through proceedAfterAd.
		switch (caseId)
		{
			case 0:
				int random = McqActivity.randomSeed;
				McqActivity activity = this.activity;
				activity.clearInterstitialAd();
				activity.proceedAfterAd();
				break;

			default:
				random = McqActivity.randomSeed;
				activity = this.activity;
				activity.clearRewardedAd();
				activity.proceedAfterAd();
				break;
		}
	}

	@Override
	public final void onAdFailedToLoad(BaseAd baseAd, VungleError vungleError)
	{
		switch (caseId)
		{
			case 0:
				int random = McqActivity.randomSeed;
				McqActivity activity = this.activity;
				activity.clearInterstitialAd();
				// The count is incremented before the call, so the first failure passes 1 and a
				// count of 2 passes 3.
				activity.loadInterstitialAd(++activity.interstitialFailCount);
				break;

			default:
				random = McqActivity.randomSeed;
				activity = this.activity;
				activity.clearRewardedAd();
				// Rewarded retries do not count failures; they move on to the network
				// nextAdNetwork returns for this activity.
				activity.loadRewardedAd(McqActivity.nextAdNetwork(activity));
				break;
		}
	}

	@Override
	public final void onAdFailedToPlay(BaseAd baseAd, VungleError vungleError)
	{
		switch (caseId)
		{
			case 0:
				int random = McqActivity.randomSeed;
				McqActivity activity = this.activity;
				activity.clearInterstitialAd();
				// Same bump as a load failure, split into two steps: a count of 2 becomes 3, is
				// stored, and 3 is passed on.
				int failedCount = activity.interstitialFailCount + 1;
				activity.interstitialFailCount = failedCount;
				activity.loadInterstitialAd(failedCount);
				break;

			default:
				random = McqActivity.randomSeed;
				activity = this.activity;
				activity.clearRewardedAd();
				activity.loadRewardedAd(McqActivity.nextAdNetwork(activity));
				break;
		}
	}

	@Override
	public final void onAdImpression(BaseAd baseAd)
	{
		switch (caseId)
		{
			case 0:
				McqActivity.recordAdShown(activity);
				// adPriority is a static on BActivity that may be null, so network display counts
				// are recorded only once it exists, while the activity's own record happens either
				// way.
				AdPriority priority = BActivity.adPriority;
				if (priority != null)
				{
					priority.recordDemandInterstitialAdDisplayCount(AdNetwork2.VUNGLE);
				}
				break;

			default:
				McqActivity.recordAdShown(activity);
				priority = BActivity.adPriority;
				if (priority != null)
				{
					priority.recordRewardedAdDisplayCount(AdNetwork2.VUNGLE);
				}
				break;
		}
	}

	@Override
	public final void onAdLeftApplication(BaseAd baseAd)
	{
		switch (caseId)
		{
			case 0:
				break;

			default:
				break;
		}
	}

	@Override
	public final void onAdLoaded(BaseAd baseAd)
	{
		switch (caseId)
		{
			case 0:
				McqActivity activity = this.activity;
				BaseAd simpleAd = activity.interstitialAd;
				// Plays only if the activity still holds the ad and the SDK says it can play;
				// otherwise the reference is cleared and proceedAfterAd runs without an ad.
				if (simpleAd != null && simpleAd.canPlayAd())
				{
					// The loading dialog is dismissed only on the play path.
					activity.loadingDialog.dismiss();
					activity.interstitialAd.play(activity);
				}
				else
				{
					activity.clearInterstitialAd();
					activity.proceedAfterAd();
				}
				break;

			default:
				activity = this.activity;
				simpleAd = activity.vungleRewardedAd;
				if (simpleAd != null && simpleAd.canPlayAd())
				{
					activity.loadingDialog.dismiss();
					activity.vungleRewardedAd.play(activity);
				}
				else
				{
					activity.clearRewardedAd();
					activity.proceedAfterAd();
				}
				break;
		}
	}

	@Override
	public final void onAdStart(BaseAd baseAd)
	{
		switch (caseId)
		{
			case 0:
				break;

			default:
				break;
		}
	}

}
