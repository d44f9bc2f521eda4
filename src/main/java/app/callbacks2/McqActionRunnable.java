/*
 * Performs one of four actions on the MCQ screen, chosen by mode when run: 0 steps back one
 * question, 1 steps forward, 2 opens a confirmation dialog, and any other value stops the
 * pull-to-refresh spinner. Navigation shares state with the activity: currentIndex, the
 * lastMoveNext/lastMovePrevious direction flags, and the native ad card cardSix, which can be
 * shown in place of a move once enough questions have been viewed and the ad has loaded. Moving
 * forward loads the next question off the main thread through McqCallback2 and McqObserver and
 * keeps the observer in quizDisposable, so a new request can cancel the old one.
 */
package app.callbacks2;

import android.view.View;
import android.widget.Toast;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.LoadState;
import com.valdera.quizyshow.McqActivity;

import databinding.ActivityMcqBinding;
import dialogs.ConfigHolder;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import toast.ToastHelper;

public final class McqActionRunnable implements Runnable {

    public final McqActivity activity;
    public final int mode;

    public McqActionRunnable(McqActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // At index 0 there is no earlier question, so mode 0 does nothing.
                if (activity.currentIndex > 0) {
                    // If the ad card is showing, its views are cleared and the ad destroyed before
                    // the code decides where to go.
                    if (((ActivityMcqBinding) activity.binding).cardSix.getVisibility() == View.VISIBLE) {
                        ((ActivityMcqBinding) activity.binding).cardSix.removeAllViews();
                        activity.destroyNativeAd();
                    }
                    // When the ad card was reached by moving forward, going back hides the card
                    // and redisplays the question at currentIndex without changing the index.
                    if (activity.binding != null && activity.lastMoveNext
                            && ((ActivityMcqBinding) activity.binding).cardSix.getVisibility() == View.VISIBLE) {
                        ((ActivityMcqBinding) activity.binding).cardSix.setVisibility(View.GONE);
                        activity.restoreQuizViews();
                        activity.showQuestion(activity.currentIndex, false);
                    } else {
                        // Once at least getNativeAdPosition questions have been viewed and the
                        // native ad has loaded, the ad is shown instead of moving, and the index
                        // stays put. For example, a position of 5 with 5 viewed questions shows
                        // the ad.
                        if (activity.viewedQuestions.size() >= BActivity.userProfile.getAdConfig().getNativeAdPosition()
                                && activity.nativeAdState != null && activity.nativeAdState == LoadState.SUCCESS) {
                            activity.showNativeAd();
                            return;
                        }
                        activity.lastMoveNext = false;
                        activity.lastMovePrevious = true;
                        // Uses a pre-decrement, so the stored index and the question shown stay
                        // equal.
                        activity.showQuestion(--activity.currentIndex, false);
                    }
                }
                return;
            case 1:
                // A quiz limit of zero or less means there is no limit. With a limit of 20,
                // forward moves are allowed from index 0 through 19; at index 20 a toast is shown
                // instead.
                if (BActivity.userProfile.getQuizLimit() <= 0 || activity.currentIndex < BActivity.userProfile.getQuizLimit()) {
                    // With 30 questions, index 29 is the last one (30 - 1), so a forward move
                    // there returns without doing anything.
                    if (activity.currentIndex >= activity.subjectInfo.getTotalQuiz() - 1) {
                        return;
                    }
                    if (((ActivityMcqBinding) activity.binding).cardSix.getVisibility() == View.VISIBLE) {
                        activity.destroyNativeAd();
                    }
                    if (activity.binding != null && activity.lastMovePrevious
                            && ((ActivityMcqBinding) activity.binding).cardSix.getVisibility() == View.VISIBLE) {
                        ((ActivityMcqBinding) activity.binding).cardSix.setVisibility(View.GONE);
                        activity.restoreQuizViews();
                        activity.showQuestion(activity.currentIndex, false);
                    } else {
                        if (activity.viewedQuestions.size() >= BActivity.userProfile.getAdConfig().getNativeAdPosition()
                                && activity.nativeAdState != null && activity.nativeAdState == LoadState.SUCCESS) {
                            activity.showNativeAd();
                            return;
                        }
                        activity.lastMoveNext = true;
                        activity.lastMovePrevious = false;
                        Disposable nextDisposable = activity.quizDisposable;
                        // Disposes any load still running, so an older result cannot arrive after
                        // the newer request.
                        if (nextDisposable != null && !nextDisposable.isDisposed()) {
                            activity.quizDisposable.dispose();
                        }
                        McqCallback2 callback = new McqCallback2(activity, 3);
                        // The action runs on the IO scheduler and its result is delivered on the
                        // main thread. Both callback and observer use mode 3.
                        Completable nextTask = Completable.fromAction(callback).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        McqObserver observer = new McqObserver(activity, 3);
                        nextTask.subscribe(observer);
                        // The observer itself is kept as the disposable, which lets the next
                        // forward move cancel it.
                        activity.quizDisposable = observer;
                    }
                } else {
                    ToastHelper.show(activity, 2131231046, Toast.LENGTH_LONG,
                            activity.getString(2131821392));
                }
                return;
            case 2:
                // Shows the confirmation dialog and passes McqActivityAction in mode 4 and
                // SettingsToggleListener in mode 1 as its handlers.
                ConfigHolder.showConfirmDialog(activity, activity.getString(2131820658),
                        activity.getString(2131820657),
                        activity.getString(2131821386), null,
                        activity.getString(2131821066), false, 4,
                        new McqActivityAction(activity, 4),
                        new SettingsToggleListener(activity, 1));
                return;
            default:
                ((ActivityMcqBinding) activity.binding).refreshLayout.setRefreshing(false);
                return;
        }
    }
}
