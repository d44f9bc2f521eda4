/*
 * Observer for McqActivity requests. In both modes an error goes to showError with no message.
 * Mode 0 receives a member id and fetches that member's MCQs. Other modes receive a position
 * index: -1 means a list has to be loaded, and any other value shows that MCQ. Every list fetch
 * started here is handled by McqProgressCallback in mode 5, which is stored in listDisposable.
 */
package app.callbacks2;

import static com.valdera.utils.AppUtils.isAnyBlank;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.quizyshow.McqActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public final class McqCallback extends DisposableSingleObserver {
    public final int mode;
    public final McqActivity activity;
    public final String keyword;

    public McqCallback(final McqActivity activity, final String keyword, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public final void onError(final Throwable throwable) {
        switch (mode) {
            case 0:
                activity.showError(null, throwable);
                break;
            default:
                activity.showError(null, throwable);
                break;
        }
    }

    @Override
    public final void onSuccess(final Object object) {
        switch (mode) {
            case 0:
                final String memberId = (String) object;

                // The previous list request is cancelled first, so only the newest response can
                // populate the list.
                if (activity.listDisposable != null && !activity.listDisposable.isDisposed())
                    activity.listDisposable.dispose();

                // The search argument prefers activity.searchKeyword, then keyword, then "". For
                // example, a null searchKeyword with keyword "atom" sends "atom".
                final Single single = App.getInstance().getApiService().getMcqs(0, activity.mcqGroupId, "", activity.subject.getSubjectId(), "", memberId, isAnyBlank(activity.searchKeyword) ? (isAnyBlank(keyword) ? "" : keyword) : activity.searchKeyword, activity.subject.getOrderById(), 0, 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                final McqProgressCallback resultCallback = new McqProgressCallback(activity, 5);

                single.subscribe(resultCallback);
                activity.listDisposable = resultCallback;
                break;
            default:
                final int index = (Integer) object;

                // For -1 the source is chosen in this order: the type of mcqProgress if it is set
                // and not blank, then a default load when keyword is blank, and otherwise a server
                // fetch that uses keyword.
                if (index == -1) {
                    if (activity.mcqProgress != null && !isAnyBlank(activity.mcqProgress.getType()))
                        McqActivity.loadMcqByKeyword(activity, activity.mcqProgress.getType());
                    else if (isAnyBlank(keyword)) {
                        McqActivity.loadMcqByKeyword(activity, null);
                    } else {
                        // The middle interstitial is shown only when the current position is past
                        // the first MCQ.
                        if (activity.mcqPosition > 0)
                            BActivity.userProfile.getAdConfig().showMiddleMcqInterstitialAd();

                        if (activity.listDisposable != null && !activity.listDisposable.isDisposed())
                            activity.listDisposable.dispose();

                        // Here the keyword goes in the fifth argument, and the member and search
                        // slots stay empty, unlike the mode 0 request.
                        final Single typeSingle = App.getInstance().getApiService().getMcqs(0, activity.mcqGroupId, "", activity.subject.getSubjectId(), isAnyBlank(keyword) ? "" : keyword, "", "", activity.subject.getOrderById(), 0, 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        final McqProgressCallback responseCallback = new McqProgressCallback(activity, 5);

                        typeSingle.subscribe(responseCallback);
                        activity.listDisposable = responseCallback;
                    }
                } else {
                    // mcqPosition is assigned before showMcqAt runs, so the activity's stored
                    // position matches the MCQ on screen.
                    activity.showMcqAt(activity.mcqPosition = index, false);
                }
                break;
        }
    }
}
