/*
 * Handles the dialog buttons of ExamConfigActivity, and mode selects which dialog an instance
 * serves. Mode 0 offers starting the exam or opening the group members screen. Mode 1 deals with
 * blocked notifications, either going back or opening the matching system settings screen. Mode 2
 * shares the exam link. Any other mode sends an inviteChallengers request built from the ids in
 * the static BActivity.adSettings. The running subscription of that request is kept in the
 * activity's subjectDisposable so that a later click can cancel it.
 */
package app.callbacks2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.quizyshow.ExamConfigActivity;
import com.valdera.quizyshow.ExamGroupMembersActivity;

import androidx.core.app.NotificationManagerCompat;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import listeners.InputDialogListener;

public final class ExamConfigTask extends InputDialogListener {
    /**
     * Each click method switches on this value. Negative clicks act only in mode 1 and neutral
     * clicks only in mode 0; for any other mode they do nothing. Positive clicks act in every
     * mode, because that switch has a default branch.
     */
    public final int mode;
    public final ExamConfigActivity activity;

    public ExamConfigTask(final ExamConfigActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onNegativeClick() {
        switch (mode) {
            case 1:
                // permissionAsked is cleared both here, when the user declines, and in the mode 1
                // settings fallback of onPositiveClick.
                activity.permissionAsked = false;
                activity.onBackPressed();
                break;
        }
    }

    @Override
    public void onNeutralClick() {
        switch (mode) {
            case 0:
                activity.startExam(true);
                break;
        }
    }

    @Override
    public final void onPositiveClick(Object extra) {
        switch (mode) {
            case 0:
                // The intent goes into the static BActivity.pendingIntent before it is started, so
                // it stays reachable through that field after this call.
                BActivity.pendingIntent = new Intent(activity, ExamGroupMembersActivity.class);
                activity.startActivity(BActivity.pendingIntent);
                break;
            case 1:
                // open the settings of the first blocked channel, otherwise the app's notification settings
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The "Exam" channel is checked before "Default". A channel counts as blocked
                    // only if it exists and its importance is IMPORTANCE_NONE. The return skips
                    // the permissionAsked reset further down.
                    NotificationChannel examChannel = NotificationManagerCompat.from(activity).getNotificationChannel("Exam");
                    if (examChannel != null && examChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, "Exam");
                        activity.startActivity(intent);
                        return;
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel defaultChannel = NotificationManagerCompat.from(activity).getNotificationChannel("Default");
                    if (defaultChannel != null && defaultChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, "Default");
                        activity.startActivity(intent);
                        return;
                    }
                }
                // This is reached when neither channel is blocked, or on an API level below 26.
                // ACTION_APP_NOTIFICATION_SETTINGS exists only from API 26, so older devices get
                // the app details screen, addressed by a package: URI.
                Intent intent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                } else {
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                }
                activity.startActivity(intent);
                // Only this fallback path clears permissionAsked. The two channel paths return
                // before reaching it.
                activity.permissionAsked = false;
                break;
            case 2:
                activity.shareExamLink();
                break;
            default:
                // The four ids are read from BActivity.adSettings at click time, so they reflect
                // whatever that static object holds at that moment.
                final String subjectId = BActivity.adSettings.getSubjectId();
                final String examId = BActivity.adSettings.getId();
                final String keyId = BActivity.adSettings.getKeyId();
                final String adminId = BActivity.adSettings.getAdminId();
                activity.progressDialog.showWithCancelable(true);
                // An invite request that is still running is cancelled, so subjectDisposable
                // tracks only the newest call.
                if (activity.subjectDisposable != null && !activity.subjectDisposable.isDisposed())
                    activity.subjectDisposable.dispose();

                final Single<ApiResponse> single = App.getInstance().getApiService().inviteChallengers(subjectId, examId, keyId, adminId);
                // ExamConfigListener cancels the notified members' challenge notifications on
                // success (accept) and dismisses the progress dialog when the call ends (run).
                final Single scheduled = single.doOnSuccess(new ExamConfigListener(activity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // A second ExamConfigListener instance serves as the doFinally action, apart from
                // the one passed to doOnSuccess.
                final ExamConfigListener errorHandler = new ExamConfigListener(activity);
                // ExamConfigCallback in mode 7 receives the result. Being the subscriber, it is
                // also the Disposable that is stored in subjectDisposable.
                final ExamConfigCallback resultCallback = new ExamConfigCallback(activity, 7);
                try {
                    // A NullPointerException passes through unchanged. Any other throwable goes to
                    // RxJavaPlugins.onError and is rethrown as the cause of a new NullPointerException.
                    scheduled.doFinally(errorHandler).subscribe(resultCallback);
                } catch (NullPointerException npe) {
                    throw npe;
                } catch (Throwable throwable) {
                    RxJavaPlugins.onError(throwable);
                    NullPointerException npe = new NullPointerException("subscribeActual failed");
                    npe.initCause(throwable);
                    throw npe;
                }
                // The field is set only after subscribing succeeds. If subscribe throws, subjectDisposable
                // keeps its previous value.
                activity.subjectDisposable = resultCallback;
                break;
        }
    }
}
