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

import dialog.InputDialogListener;

/**
 * Dialog button listener for ExamConfigActivity. mode picks the dialog it serves: 0, 1 and 2 each
 * have their own actions, and any other value runs the join-exam request on the positive button.
 */
public final class ExamConfigTask extends InputDialogListener {
    public final int mode;
    public final ExamConfigActivity activity;

    public ExamConfigTask(final ExamConfigActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onNegativeClick() {
        // Only mode 1 reacts here. Clearing permissionAsked lets the notification prompt be asked
        // again before the screen is left.
        switch (mode) {
            case 1:
                activity.permissionAsked = false;
                activity.onBackPressed();
                break;
        }
    }

    @Override
    public void onNeutralClick() {
        // Only mode 0 has a neutral action, which starts the exam with true.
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
                // The intent is kept in the static BActivity.pendingIntent as well as being
                // started.
                BActivity.pendingIntent = new Intent(activity, ExamGroupMembersActivity.class);
                activity.startActivity(BActivity.pendingIntent);
                break;
            case 1:
                // open the settings of the first blocked channel, otherwise the app's notification settings
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel examChannel = F.P_2.i(new F.V_2(activity).b, "Exam");
                    if (examChannel != null && examChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, "Exam");
                        activity.startActivity(intent);
                        return;
                    }
                }
                // This is reached only when the Exam channel is missing or not blocked, because
                // the branch above returns.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel defaultChannel = F.P_2.i(new F.V_2(activity).b, "Default");
                    if (defaultChannel != null && defaultChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, "Default");
                        activity.startActivity(intent);
                        return;
                    }
                }
                // This runs when neither channel is blocked. Below API 26 there are no channels,
                // so the app details screen is opened by package URI.
                Intent intent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                } else {
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                }
                activity.startActivity(intent);
                // permissionAsked is reset only on this path. The channel branches return before
                // they get here.
                activity.permissionAsked = false;
                break;
            case 2:
                activity.showShareDialog();
                break;
            default:
                final String subjectId = BActivity.currentExam.getSubjectId();
                final String examId = BActivity.currentExam.getId();
                final String keyId = BActivity.currentExam.getKeyId();
                final String adminId = BActivity.currentExam.getAdminId();
                activity.startButton.setLoading(true);
                // A join request that is still running is disposed, so only one is active at a
                // time.
                if (activity.examDisposable != null && !activity.examDisposable.c())
                    activity.examDisposable.b();

                final A5.k_2<ApiResponse> single = App.getInstance().getApiService().joinExam(subjectId, examId, keyId, adminId);
                final A5.k_2 scheduled = new M5.b_2(1, single, new ExamConfigHandler(activity)).e(S5.f_2.b).a(B5.b_2.a());
                final ExamConfigHandler errorHandler = new ExamConfigHandler(activity);
                final ExamConfigCallback resultCallback = new ExamConfigCallback(activity, 7);
                try {
                    // A NullPointerException passes through unchanged. Any other throwable goes to
                    // k3.a_2.C and is rethrown as the cause of a new NullPointerException.
                    scheduled.c(new M5.a_2(resultCallback, errorHandler));
                } catch (NullPointerException npe) {
                    throw npe;
                } catch (Throwable throwable) {
                    k3.a_2.C(throwable);
                    NullPointerException npe = new NullPointerException("subscribeActual failed");
                    npe.initCause(throwable);
                    throw npe;
                }
                // The field is set only after subscribing succeeds. If c throws, examDisposable
                // keeps its previous value.
                activity.examDisposable = resultCallback;
                break;
        }
    }
}
