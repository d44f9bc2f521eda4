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
import app.dialog.InputDialogListener;

public final class ActivityActionHandler 
    extends InputDialogListener {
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
                BActivity.pendingIntent = new Intent(activity, ExamConfigActivity.class);
                if (!AppUtils.isAnyBlank(activity.subjectId, activity.subjectName)) {
                    BActivity.pendingIntent.putExtra("subjectId", activity.subjectId);
                    BActivity.pendingIntent.putExtra("subjectName", activity.subjectName);
                    BActivity.pendingIntent.putExtra("parentName", activity.parentName);
                    BActivity.pendingIntent.putExtra("imgUrl", activity.imgUrl);
                    BActivity.pendingIntent.putExtra("totalQuiz", activity.totalQuiz);
                }
                BActivity.pendingIntent.putExtra("createExamGroup", "1");
                activity.startActivity(BActivity.pendingIntent);
                break;
            }
        }
    }

    @Override
    public void onNegativeClick() {
        switch(mode) {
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
                Q5.a_2 pendingRequest = activity.saveCountryRequest;
                if (pendingRequest != null && !pendingRequest.c()) {
                    activity.saveCountryRequest.b();
                }
                activity.exitConfirmPending = true;
                ((CoordinatorRecyclerBinding) activity.binding).titleView.setBackgroundResource(R.color.yellow_dark);
                ((CoordinatorRecyclerBinding) activity.binding).titleView.setText(activity.getString(R.string.account_refresh));
                A5.k_2<ApiResponse> observable = App.getInstance().getApiService()
                    .updateCountry((String) activity.adapter.extra);
                CountryActivityCallback callback = new CountryActivityCallback(activity);
                observable.getClass();
                A5.k_2 deletionObservable = new M5.b_2(1, observable, callback)
                    .e(S5.f_2.b)
                    .a(B5.b_2.a());
                CountryActivityObserver subscriber = new CountryActivityObserver(activity, 1);
                deletionObservable.c(subscriber);
                activity.saveCountryRequest = subscriber;
                break;
            }
            case 1: {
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
                WebActivity.downloadWithPermission((WebActivity) target, null);
                break;
            }
            default: {
                ((SslErrorHandler) target).proceed();
                break;
            }
        }
    }
}
