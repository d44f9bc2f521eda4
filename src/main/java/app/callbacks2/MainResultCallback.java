/*
 * Receives single API replies for the main screen, with type deciding how each reply is used:
 * refreshing the drawer's subcategories, showing study resources, checking status replies,
 * re-syncing the profile, recording a rating or limiting sharing. Each branch reads an ApiResponse
 * and updates the shared BActivity.userProfile or the screen. Unusable status replies go to
 * BActivity.handleStatusResult. Errors are handled per type: some are ignored, some are shown
 * after the loading dialog is dismissed, and one falls back to cached data.
 */
package app.callbacks2;

import android.content.Intent;

import androidx.core.view.GravityCompat;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.quizyshow.MainActivity;
import com.valdera.quizyshow.R;

import ads.AppSetupRetryCoroutine;
import ads.InitState;
import app.binding.DrawerBinding;
import io.reactivex.observers.DisposableSingleObserver;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;
import toast.ToastHelper;

public final class MainResultCallback extends DisposableSingleObserver<Object> {

    public final int type;
    public final MainActivity activity;

    public MainResultCallback(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object res) {
        switch (type) {
            case 0:
                ApiResponse response = (ApiResponse) res;
                // The list is replaced only when the reply succeeded and carries a list. It is
                // saved to preferences before the drawer is rebuilt from it.
                if (response.getStatus() && response.getContent() != null && response.getContent().getSubCategoryList() != null) {
                    BActivity.userProfile.setSubCategoryList(response.getContent().getSubCategoryList());
                    activity.saveProfileToPrefs();
                    MainActivity.buildDrawerMenu(activity);
                }
                break;
            case 1:
                response = (ApiResponse) res;
                // A screen that is finishing is left untouched.
                if (activity.finishing) break;
                if (response.getResource() == null) {
                    activity.showLoadFailure(activity.getString(R.string.error_status_quiz), null);
                } else if (response.getResource().getMcqCount() <= 0 && response.getResource().getPdfCount() <= 0 && response.getResource().getWebCount() <= 0) {
                    activity.showLoadFailure(activity.getString(R.string.error_no_resource_found), null);
                } else {
                    activity.showContent(BActivity.userProfile.getResource());
                }
                break;
            case 2:
                response = (ApiResponse) res;
                // When a_2.w returns true, a toast is shown: a false status gives the error icon
                // with the login text, and a true status gives the warning icon with the token
                // error text. Otherwise handleStatusResult takes the reply.
                if (com.google.android.gms.measurement.internal.a_2.w(activity.loadingDialog, response)) {
                    ToastHelper.show(activity, !response.getStatus() ? R.drawable.error_icon : R.drawable.warning_icon, 1, activity.getString(response.getStatus() ? R.string.error_token : R.string.login_page_name));
                } else {
                    BActivity.handleStatusResult(activity, response);
                }
                break;
            case 3:
                response = (ApiResponse) res;
                // Works like type 2, except that a true status shows the resource error text.
                if (com.google.android.gms.measurement.internal.a_2.w(activity.loadingDialog, response)) {
                    ToastHelper.show(activity, !response.getStatus() ? R.drawable.error_icon : R.drawable.warning_icon, 1, activity.getString(response.getStatus() ? R.string.error_resource : R.string.login_page_name));
                } else {
                    BActivity.handleStatusResult(activity, response);
                }
                break;
            case 4:
                response = (ApiResponse) res;
                if (response.getStatus()) {
                    try {
                        // Restart the app setup job from scratch
                        App app = App.getInstance();
                        // Any running setup job is cancelled and the state is reset to NOT_STARTED
                        // before a new AppSetupRetryCoroutine is launched on the app scope, so the
                        // new job starts from a fresh state.
                        Job setupJob = app.job;
                        if (setupJob != null) {
                            setupJob.cancel(null);
                        }
                        app.adState = InitState.NOT_STARTED;
                        app.job = BuildersKt.launch(app.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppSetupRetryCoroutine(app, null));
                        // A rank change is shown only when lastSyncTime is positive and below the
                        // stored profile's global rank; the dialog gets the reply's rank as the
                        // new value. For example, lastSyncTime 40 with a stored rank of 55 shows
                        // it, while 0 does not.
                        if (activity.lastSyncTime > 0 && activity.lastSyncTime < BActivity.userProfile.getPerformance().getGlobalRank()) {
                            MainActivity.showRankChange(activity, activity.lastSyncTime, response.getPerformance().getGlobalRank());
                        }
                        // The drawer is rebuilt only when it is open on the start side and the
                        // screen is not finishing. Any exception in this branch is swallowed.
                        if (!activity.finishing && ((DrawerBinding) activity.binding).drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            MainActivity.buildDrawerMenu(activity);
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    BActivity.handleStatusResult(activity, response);
                }
                break;
            case 5:
                response = (ApiResponse) res;
                if (response.getStatus() && BActivity.userProfile != null) {
                    BActivity.userProfile.setRated(true);
                }
                // The observer held in resultCallback, which MainActionCallback's rating button
                // sets, is disposed on success and on error alike.
                activity.resultCallback.dispose();
                break;
            default:
                response = (ApiResponse) res;
                if (com.google.android.gms.measurement.internal.a_2.w(activity.loadingDialog, response)) {
                    // A positive maximum share time blocks sharing for that many minutes.
                    // Otherwise the share is simply recorded.
                    if (BActivity.userProfile != null && BActivity.userProfile.getAppInfo().getMaxShareTimeMinutes() > 0) {
                        ToastHelper.show(activity, R.drawable.share_block_icon, 1, activity.getString(R.string.share_time_error, activity.formatMinutes(BActivity.userProfile.getAppInfo().getMaxShareTimeMinutes())));
                        boolean wasUp = BActivity.userProfile.isShareTimeUp();
                        // Sharing is blocked until the maximum share time from now has passed
                        BaseDateTime shareUntil = new DateTime();
                        int maxShareTimeMinutes = BActivity.userProfile.getAppInfo().getMaxShareTimeMinutes();
                        if (maxShareTimeMinutes != 0) {
                            // The minutes are added through the chronology: with the clock at
                            // 10:00 and a limit of 30, shareUntil becomes 10:30 and its millis are
                            // stored.
                            long millis = shareUntil.getChronology().minutes().add(shareUntil.getMillis(), maxShareTimeMinutes);
                            if (millis != shareUntil.getMillis()) {
                                shareUntil = new DateTime(millis, shareUntil.getChronology());
                            }
                        }
                        BActivity.userProfile.setShareDateTimeMillis(shareUntil.getMillis());
                        // If the share time was already up before this reply, MainActivity is
                        // started again and this instance finishes.
                        if (wasUp) {
                            BActivity.pendingIntent = new Intent(activity, MainActivity.class);
                            BActivity.pendingIntent.setFlags(872448000);
                            activity.startActivity(BActivity.pendingIntent);
                            activity.finish();
                        }
                    } else if (BActivity.userProfile != null) {
                        BActivity.userProfile.setShared(true);
                    }
                } else {
                    ToastHelper.show(activity, R.drawable.error_icon, 1, activity.getString(R.string.error_status_quiz));
                    BActivity.handleStatusResult(activity, response);
                }
                break;
        }
    }

    @Override
    public final void onError(Throwable e) {
        switch (type) {
            case 0:
                break;
            case 1:
                e.getMessage();
                if (activity.finishing) break;
                // Without a cached resource, the failure screen gets the throwable; otherwise the
                // cached content is still shown.
                if (BActivity.userProfile == null || BActivity.userProfile.getResource() == null) {
                    activity.showLoadFailure(null, e);
                } else {
                    activity.showContent(BActivity.userProfile.getResource());
                }
                break;
            case 2:
                // Status, resource and share requests dismiss the loading dialog before showing
                // the error.
                activity.loadingDialog.dismiss();
                activity.showLoadError(e);
                break;
            case 3:
                activity.loadingDialog.dismiss();
                activity.showLoadError(e);
                break;
            case 4:
                break;
            case 5:
                activity.resultCallback.dispose();
                break;
            default:
                activity.loadingDialog.dismiss();
                activity.showLoadError(e);
                break;
        }
    }
}
