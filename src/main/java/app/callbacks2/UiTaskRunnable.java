/*
 * Performs one UI step on the main flow of many screens, chosen by caseId, mostly stopping the
 * pull-to-refresh spinner through the screen's binding. The target must have the type its case
 * casts to, or run throws ClassCastException. Some cases do more: case 0 reloads exam data or
 * resets views, clears ad containers and reloads ads; case 15 stops the spinner and re-runs the
 * storage check and load; case 20 chooses sign-in or the splash timer. Cases 1, 2, 8 and 11
 * receive a callback or observer object and act through its activity field.
 */
package app.callbacks2;

import app.binding.CoordinatorPagerBinding;
import databinding.PdfActivityBinding;
import viewbinding.PerformanceBinding;
import app.binding.CoordinatorRecyclerBinding;
import databinding.ActivityScoreCardBinding;
import bindings.ExamConfigBinding;
import app.binding.CoordinatorWebBinding;
import com.valdera.comp.BActivity;
import com.valdera.quizyshow.ExamConfigActivity;
import com.valdera.quizyshow.ExamGroupMembersActivity;
import com.valdera.quizyshow.ExamGroupRecentMembersActivity;
import com.valdera.quizyshow.ExamListActivity;
import com.valdera.quizyshow.FavoriteMcqActivity;
import com.valdera.quizyshow.LanguageActivity;
import com.valdera.quizyshow.McqTypeActivity;
import com.valdera.quizyshow.MyGoalActivity;
import com.valdera.quizyshow.NewsActivity;
import com.valdera.quizyshow.NoteMcqActivity;
import com.valdera.quizyshow.NoticeActivity;
import com.valdera.quizyshow.PdfActivity;
import com.valdera.quizyshow.PdfListActivity;
import com.valdera.quizyshow.PdfPageActivity;
import com.valdera.quizyshow.PerformanceActivity;
import com.valdera.quizyshow.ScoreCardActivity;
import com.valdera.quizyshow.SplashActivity;
import com.valdera.quizyshow.SubjectMcqListActivity;
import com.valdera.quizyshow.TopperListActivity;
import com.valdera.quizyshow.WebActivity;

public final class UiTaskRunnable implements Runnable
{
	public final int caseId;
	/**
	 * Held as Object because each case casts it to a different screen or callback type.
	 */
	public final Object target;

	public UiTaskRunnable(Object target, int caseId)
	{
		this.caseId = caseId;
		this.target = target;
	}

	@Override
	public final void run()
	{
		switch (caseId)
		{
			case 0:
				ExamConfigActivity activity = (ExamConfigActivity) target;
				// With no ad settings yet, exam data is loaded; otherwise views are reset and
				// group info fetched again.
				if (BActivity.adSettings == null)
				{
					activity.loadExamData();
				}
				else
				{
					activity.resetViews();
					activity.fetchGroupInfo();
				}
				((ExamConfigBinding) activity.binding).refreshLayout.setRefreshing(false);
				// Either ad container may be null, so each is cleared only when present before
				// loadAds runs.
				if (activity.pageMrContainer != null)
				{
					activity.pageMrContainer.removeAllViews();
				}
				if (activity.bottomBannerContainer != null)
				{
					activity.bottomBannerContainer.removeAllViews();
				}
				activity.loadAds();
				break;

			case 1:
				((ExamConfigCallback) target).activity.resetStartButton();
				break;

			case 2:
				ExamConfigCallback callback = (ExamConfigCallback) target;
				// Wraps the callback in a SettingsToggleListener with case 0 and passes it to the
				// invite dialog, which receives false as its first argument.
				SettingsToggleListener basePositiveListener = new SettingsToggleListener(callback, 0);
				callback.activity.showInviteDialog(false, basePositiveListener);
				break;

			case 3:
				ExamGroupMembersActivity exam = (ExamGroupMembersActivity) target;
				// The spinner is stopped only while the screen is not finishing, since a finishing
				// screen may already have dropped its binding.
				if (!exam.finishing)
				{
					((CoordinatorRecyclerBinding) exam.binding).refreshLayout.setRefreshing(false);
				}
				break;

			case 4:
				ExamGroupRecentMembersActivity group = (ExamGroupRecentMembersActivity) target;
				if (!group.finishing)
				{
					((CoordinatorRecyclerBinding) group.binding).refreshLayout.setRefreshing(false);
				}
				break;

			case 5:
				// Several cases go through the BActivity base type to reach finishing and binding.
				BActivity activity2 = (ExamListActivity) target;
				if (!activity2.finishing)
				{
					((CoordinatorRecyclerBinding) activity2.binding).refreshLayout.setRefreshing(false);
				}
				break;

			// Cases 6, 9, 12 to 19, 21 and the default stop the spinner without checking
			// finishing, unlike cases 3, 4, 5, 7, 10 and 22.
			case 6:
				FavoriteMcqActivity mcq = (FavoriteMcqActivity) target;
				((CoordinatorRecyclerBinding) mcq.binding).refreshLayout.setRefreshing(false);
				break;

			case 7:
				LanguageActivity language = (LanguageActivity) target;
				activity2 = language;
				if (!activity2.finishing)
				{
					((CoordinatorRecyclerBinding) activity2.binding).refreshLayout.setRefreshing(false);
				}
				break;

			case 8:
				((LanguageObserver) target).activity.resetHintButton();
				break;

			case 9:
				McqTypeActivity type = (McqTypeActivity) target;
				((CoordinatorRecyclerBinding) type.binding).refreshLayout.setRefreshing(false);
				break;

			case 10:
				MyGoalActivity goal = (MyGoalActivity) target;
				activity2 = goal;
				if (!activity2.finishing)
				{
					((CoordinatorRecyclerBinding) activity2.binding).refreshLayout.setRefreshing(false);
				}
				break;

			case 11:
				((MyGoalRequestCallback) target).activity.showLoadMoreButton();
				break;

			case 12:
				NewsActivity news = (NewsActivity) target;
				((CoordinatorPagerBinding) news.binding).refreshLayout.setRefreshing(false);
				break;

			case 13:
				NoteMcqActivity mcq2 = (NoteMcqActivity) target;
				((CoordinatorRecyclerBinding) mcq2.binding).refreshLayout.setRefreshing(false);
				break;

			case 14:
				NoticeActivity notice = (NoticeActivity) target;
				((CoordinatorRecyclerBinding) notice.binding).refreshLayout.setRefreshing(false);
				break;

			case 15:
				PdfActivity pdf = (PdfActivity) target;
				((PdfActivityBinding) pdf.binding).refreshLayout.setRefreshing(false);
				// Stops the spinner before the storage check and load run again.
				pdf.checkStorageAndLoad();
				break;

			case 16:
				PdfListActivity pdfListActivity = (PdfListActivity) target;
				((CoordinatorRecyclerBinding) pdfListActivity.binding).refreshLayout.setRefreshing(false);
				break;

			case 17:
				PdfPageActivity pdfPageActivity = (PdfPageActivity) target;
				((CoordinatorRecyclerBinding) pdfPageActivity.binding).refreshLayout.setRefreshing(false);
				break;

			case 18:
				PerformanceActivity activity3 = (PerformanceActivity) target;
				((PerformanceBinding) activity3.binding).refreshLayout.setRefreshing(false);
				break;

			case 19:
				ScoreCardActivity card = (ScoreCardActivity) target;
				((ActivityScoreCardBinding) card.binding).refreshLayout.setRefreshing(false);
				break;

			case 20:
				SplashActivity activity4 = (SplashActivity) target;
				// A null static userProfile starts sign-in; otherwise the splash timer runs.
				if (BActivity.userProfile == null)
				{
					activity4.startGoogleSignIn();
				}
				else
				{
					activity4.startSplashTimer();
				}
				break;

			case 21:
				SubjectMcqListActivity active = (SubjectMcqListActivity) target;
				((CoordinatorRecyclerBinding) active.binding).refreshLayout.setRefreshing(false);
				break;

			case 22:
				TopperListActivity topper = (TopperListActivity) target;
				activity2 = topper;
				if (!activity2.finishing)
				{
					((CoordinatorRecyclerBinding) activity2.binding).refreshLayout.setRefreshing(false);
				}
				break;

			default:
				// Any caseId above 22 or below 0 lands here, so its target must be a WebActivity.
				WebActivity web = (WebActivity) target;
				((CoordinatorWebBinding) web.binding).refreshLayout.setRefreshing(false);
				break;
		}
	}

}
