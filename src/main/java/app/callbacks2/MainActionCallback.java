/*
 * Handles the buttons of the main screen's input dialogs, with type choosing which dialog the
 * buttons belong to. The positive button opens exam setup, shows a tip, follows an update link,
 * rates the app or shares it; for any other type it sends the user to notification settings. The
 * neutral button only acts for type 0, and the negative button either updates the update flag or
 * closes the screen. Exam setup and the update link are launched by first storing the intent in
 * BActivity.pendingIntent.
 */
package app.callbacks2;

import android.app.NotificationChannel;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.quizyshow.ExamConfigActivity;
import com.valdera.quizyshow.MainActivity;

import androidx.core.app.NotificationManagerCompat;
import listeners.InputDialogListener;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public final class MainActionCallback extends InputDialogListener {

  public final int type;
  public final MainActivity activity;

  public MainActionCallback(MainActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  @Override
  public final void onPositiveClick(Object editor) {
    switch (type) {
      case 0:
        MainActivity mainActivity = (MainActivity) activity;
        BActivity.pendingIntent = new Intent(mainActivity, ExamConfigActivity.class);
        mainActivity.startActivity(BActivity.pendingIntent);
        break;
      case 1:
        mainActivity = (MainActivity) activity;
        mainActivity.showRandomTip();
        break;
      case 2:
        mainActivity = (MainActivity) activity;
        // The prompt flag follows the update's mandatory setting, the same value the negative
        // button writes for this type.
        mainActivity.showUpdatePrompt = BActivity.userProfile.getAppInfo().isUpdateMust();
        try {
          // An exception while building the link is caught and opens the store instead.
          BActivity.pendingIntent = new Intent(
              "android.intent.action.VIEW",
              Uri.parse(BActivity.userProfile.getAppInfo().getAppUrl())
          );
        } catch (Exception e) {
          mainActivity.openStore();
          break;
        }
        mainActivity.startActivity(BActivity.pendingIntent);
        break;
      case 3:
        mainActivity = (MainActivity) activity;
        mainActivity.openStore();
        // Errors while setting up the rating request are swallowed; the store has already been
        // opened either way.
        try {
          // Any rating request still running is disposed first, so only the newest rating observer
          // stays active.
          if (!(mainActivity.resultCallback == null || mainActivity.resultCallback.isDisposed())) {
            mainActivity.resultCallback.dispose();
          }
          Single source = App.getInstance().getApiService()
              .setUserAppRatings(1)
              .subscribeOn(Schedulers.io());
          //managed subscription
          MainResultCallback disp = new MainResultCallback(mainActivity, 5);
          source.subscribe(disp);
          // The observer is kept in resultCallback so a later rating can dispose it.
          // MainResultCallback type 5 disposes it once the server replies.
          mainActivity.resultCallback = disp;
        } catch (Exception ignored) {
        }
        break;
      case 4:
        mainActivity = (MainActivity) activity;
        mainActivity.shareApp(true);
        break;
      case 5:
        mainActivity = (MainActivity) activity;
        mainActivity.shareApp(false);
        break;
      default:
        // Open a blocked channel's settings first, else the app's notification settings
        int sdk = Build.VERSION.SDK_INT;
        // Notification channels exist from API 26, and importance 0 is
        // NotificationManager.IMPORTANCE_NONE. The Exam channel is checked before Default, and the
        // first one found in that state gets its own settings page.
        if (sdk >= 26) {
          NotificationManagerCompat helper = NotificationManagerCompat.from(activity);
          NotificationChannel examChannel = helper.getNotificationChannel("Exam");
          if (examChannel != null && examChannel.getImportance() == 0) {
            Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", "Exam");
            activity.startActivity(intent);
            return;
          }
        }
        if (sdk >= 26) {
          NotificationManagerCompat helper = NotificationManagerCompat.from(activity);
          NotificationChannel defaultChannel = helper.getNotificationChannel("Default");
          if (defaultChannel != null && defaultChannel.getImportance() == 0) {
            Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", "Default");
            activity.startActivity(intent);
            return;
          }
        }
        // If neither channel is blocked, API 26 and later open the app's notification settings.
        if (sdk >= 26) {
          Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
          intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
          activity.startActivity(intent);
        } else {
          // Below API 26 the app's details page opens instead, addressed by a package: URI.
          Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
          intent.setData(Uri.parse("package:" + activity.getPackageName()));
          activity.startActivity(intent);
        }
        break;
    }
  }

  @Override
  public void onNeutralClick() {
    switch (type) {
      case 0:
        // The neutral button opens exam setup with createExamGroup set to "1", whereas the
        // positive button passes no extra.
        BActivity.pendingIntent = new Intent(activity, ExamConfigActivity.class);
        BActivity.pendingIntent.putExtra("createExamGroup", "1");
        activity.startActivity(BActivity.pendingIntent);
        break;
    }
  }

  @Override
  public void onNegativeClick() {
    switch (type) {
      case 1:
        break;
      case 2:
        activity.showUpdatePrompt = BActivity.userProfile.getAppInfo().isUpdateMust();
        break;
      case 3:
      case 4:
      case 5:
        // For the rate and share dialogs, declining closes the main screen only when backPressed
        // is set.
        if (activity.backPressed) {
          activity.finish();
          break;
        }
        break;
    }
  }
}
