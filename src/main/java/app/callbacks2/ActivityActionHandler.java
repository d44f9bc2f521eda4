/*
 * Routes dialog button clicks to one of several screens. The mode given at construction picks the
 * action, and the target object is cast to the type that mode expects, so a mismatched pair fails
 * with a ClassCastException on click. The neutral button acts only for mode 4 and the negative
 * button only for mode 6. The positive button covers modes 0 to 5, and any other mode proceeds
 * past an SSL error. Mode 0 starts a country update whose response passes first through
 * CountryActivityCallback and then through CountryActivityObserver.
 */
package app.callbacks2;

import android.content.Intent;
import android.webkit.SslErrorHandler;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.quizyshow.CountryActivity;
import com.valdera.quizyshow.ExamConfigActivity;
import com.valdera.quizyshow.McqActivity;
import com.valdera.quizyshow.PerformanceActivity;
import com.valdera.quizyshow.R;
import com.valdera.quizyshow.ScoreCardActivity;
import com.valdera.quizyshow.TopperListActivity;
import com.valdera.quizyshow.WebActivity;
import com.valdera.utils.AppUtils;

import app.binding.CoordinatorRecyclerBinding;
import listeners.InputDialogListener;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class ActivityActionHandler 
    extends InputDialogListener {
    /**
     * Selects the branch in each click method, and must match the kind of object stored in target.
     */
    public final int mode;
    public final Object target;

    public ActivityActionHandler(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onNeutralClick() {
        switch(mode) {
            case 4: {
                TopperListActivity activity = (TopperListActivity) target;
                // The intent is kept in the shared static BActivity.pendingIntent before it is
                // started, so it overwrites whatever intent was stored there before.
                BActivity.pendingIntent = new Intent(activity, ExamConfigActivity.class);
                // Subject details are copied only when both the id and the name are non-blank;
                // otherwise the exam configuration screen opens without any subject extras.
                if (!AppUtils.isAnyBlank(activity.subjectId, activity.subjectName)) {
                    BActivity.pendingIntent.putExtra("subjectId", activity.subjectId);
                    BActivity.pendingIntent.putExtra("subjectName", activity.subjectName);
                    BActivity.pendingIntent.putExtra("parentName", activity.parentName);
                    BActivity.pendingIntent.putExtra("imgUrl", activity.imgUrl);
                    BActivity.pendingIntent.putExtra("totalQuiz", activity.totalQuiz);
                }
                // Only the neutral path adds this extra; the positive mode 4 path builds the same
                // intent without it.
                BActivity.pendingIntent.putExtra("createExamGroup", "1");
                activity.startActivity(BActivity.pendingIntent);
                break;
            }
        }
    }

    @Override
    public void onNegativeClick() {
        switch(mode) {
            // In mode 6 the target is the handler of an SSL error, so the negative button cancels
            // the load, while the positive button reaches proceed() through the default branch.
            case 6: 
                ((SslErrorHandler) target).cancel();
                break;
        }
    }

    @Override
    public final void onPositiveClick(Object value) {
        switch(mode) {
            case 0: {
                CountryActivity activity = (CountryActivity) target;
                Disposable pendingRequest = activity.pendingActionRequest;
                // An earlier request that is still running is cancelled, so only one country
                // update is in flight and an older result cannot reach the screen after the new
                // one.
                if (pendingRequest != null && !pendingRequest.isDisposed()) {
                    activity.pendingActionRequest.dispose();
                }
                activity.exitConfirmPending = true;
                ((CoordinatorRecyclerBinding) activity.binding).titleView.setBackgroundResource(R.color.yellow_dark);
                ((CoordinatorRecyclerBinding) activity.binding).titleView.setText(activity.getString(R.string.account_refresh));
                // The chosen country id is read from the adapter's extra field, which
                // CountryActivityObserver fills while loading the list.
                Single<ApiResponse> observable = App.getInstance().getApiService()
                    .setUserCountry((String) activity.adapter.extra);
                CountryActivityCallback callback = new CountryActivityCallback(activity);
                observable.getClass();
                // doOnSuccess runs the callback on the io thread, so the returned profile is
                // stored and saved before the observer reports the outcome on the main thread.
                Single deletionObservable = observable.doOnSuccess(callback)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
                // Mode 1 sends the observer into its default branches, which colour the title bar
                // and leave the screen on success.
                CountryActivityObserver subscriber = new CountryActivityObserver(activity, 1);
                deletionObservable.subscribe(subscriber);
                // The observer is also the Disposable, so storing it lets the next call cancel
                // this request.
                activity.pendingActionRequest = subscriber;
                break;
            }
            case 1: {
                // Modes 1 to 3 receive a ScoreSubmitCallback: its activity field holds the screen,
                // and its extra field holds the subject id that is passed to the quiz screen.
                ScoreSubmitCallback callback = (ScoreSubmitCallback) target;
                Intent intent = new Intent(((PerformanceActivity) callback.activity), McqActivity.class);
                intent.putExtra("subjectId", callback.extra);
                ((PerformanceActivity) callback.activity).startActivity(intent);
                break;
            }
            case 2: {
                ScoreSubmitCallback callback = (ScoreSubmitCallback) target;
                Intent intent = new Intent(((ScoreCardActivity) callback.activity), McqActivity.class);
                intent.putExtra("subjectId", callback.extra);
                ((ScoreCardActivity) callback.activity).startActivity(intent); 
                break;
            }
            case 3: {
                ScoreSubmitCallback callback = (ScoreSubmitCallback) target;
                TopperListActivity activity = (TopperListActivity) callback.activity;
                // A null subjectId restarts the quiz with the callback's subject id; any other
                // value returns to the home screen instead.
                if (activity.subjectId == null) {
                    Intent intent = new Intent(((TopperListActivity) callback.activity), McqActivity.class);
                    intent.putExtra("subjectId", callback.extra);
                    ((TopperListActivity) callback.activity).startActivity(intent);
                } else {
                    activity.exitToHome();
                }
                break;
            }
            case 4: {
                TopperListActivity activity = (TopperListActivity) target;
                BActivity.pendingIntent = new Intent(activity, ExamConfigActivity.class);
                if (!AppUtils.isAnyBlank(activity.subjectId, activity.subjectName)) {
                    BActivity.pendingIntent.putExtra("subjectId", activity.subjectId);
                    BActivity.pendingIntent.putExtra("subjectName", activity.subjectName);
                    BActivity.pendingIntent.putExtra("parentName", activity.parentName);
                    BActivity.pendingIntent.putExtra("imgUrl", activity.imgUrl);
                    BActivity.pendingIntent.putExtra("totalQuiz", activity.totalQuiz);
                }
                activity.startActivity(BActivity.pendingIntent);
                break;
            }
            case 5: {
                WebActivity.shareWebLink((WebActivity) target, null);
                break;
            }
            // Any mode not listed above, including 6, proceeds past the SSL error, so target must
            // be an SslErrorHandler in this branch.
            default: {
                ((SslErrorHandler) target).proceed();
                break;
            }
        }
    }
}
