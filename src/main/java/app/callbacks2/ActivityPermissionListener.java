/*
 * Handles the outcome of one runtime permission request for one of four screens, chosen by type: 0
 * is the exam config screen, 1 the MCQ screen, 2 the score card and any other value the web
 * screen. On a grant it either loads exam data or saves a screen capture as a JPEG file and opens
 * a share dialog with that image and a text. On a denial it shows an alert or dialog, and the
 * alert's click listener gets this object back. The rationale callback only lets the request go
 * on. Each branch casts activity to the class its type implies, so the pair passed to the
 * constructor must match.
 */
package app.callbacks2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.valdera.comp.BActivity;
import com.valdera.quizyshow.ExamConfigActivity;
import com.valdera.quizyshow.McqActivity;
import com.valdera.quizyshow.ScoreCardActivity;
import com.valdera.quizyshow.WebActivity;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.binding.CoordinatorWebBinding;
import databinding.ActivityScoreCardBinding;
import dialogs.ConfigHolder;
import toast.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;

public final class ActivityPermissionListener implements PermissionListener {

    /**
     * Picks the branch in both result callbacks; values above 2 all take the web branch.
     */
    public final int type;
    public final BActivity activity;

    public ActivityPermissionListener(BActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        switch (type){
            case 0:
                ((ExamConfigActivity) activity).loadExamData();
                break;
            case 1: {
                McqActivity mcqActivity = (McqActivity) activity;
                try {
                    // hide this view while the screen is captured
                    mcqActivity.findViewById(2131362230).setVisibility(View.GONE);
                    // The root of the decor view covers the whole window, so the capture holds
                    // everything on screen except the view hidden just above.
                    View rootView = mcqActivity.getWindow().getDecorView().getRootView();
                    // The drawing cache is turned on only long enough to take a bitmap from it,
                    // and then turned off again.
                    rootView.setDrawingCacheEnabled(true);
                    Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
                    rootView.setDrawingCacheEnabled(false);
                    // The same file name is used each time, so each share replaces the previous
                    // capture, since FileOutputStream truncates an existing file.
                    File file = AppUtils2.getQuizyShowFile("Screenshare", "temp.jpg");
                    FileOutputStream stream = new FileOutputStream(file);
                    // Quality 100 is the highest JPEG setting, so the saved image stays close to
                    // the capture.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.flush();
                    stream.close();
                    // The hidden view comes back only after the file is written; if any step
                    // fails, the catch block shows it again instead.
                    mcqActivity.findViewById(2131362230).setVisibility(View.VISIBLE);
                    // The text joins the parent name, subject name, MCQ type, a fixed string and
                    // the short link. For example, "Science : Physics,\nMCQ,\n<string>\n<link>".
                    // The image is decoded back from the saved file, and the file goes to
                    // ActivityFileCallback with code 0.
                    ConfigHolder.showShareDialog(mcqActivity, null, null,
                            mcqActivity.subjectInfo.getParentName() + " : " + mcqActivity.currentMcq.getSubjectName() + ",\n"
                            + mcqActivity.currentMcq.getType() + ",\n" + mcqActivity.getString(2131820966) + "\n"
                            + mcqActivity.currentMcq.getShortLink(), BitmapFactory.decodeFile(file.getAbsolutePath()), 40,
                            mcqActivity.getString(2131821385), mcqActivity.getString(2131820691),
                            new ActivityFileCallback(mcqActivity, file, 0));
                } catch (Throwable e) {
                    // Throwable is caught so that errors, such as running out of memory while
                    // copying a bitmap, also land here. The view is looked up again and checked
                    // for null before it is shown again, then a failure toast appears.
                    View hiddenView = mcqActivity.findViewById(2131362230);
                    if (hiddenView != null) {
                        hiddenView.setVisibility(View.VISIBLE);
                    }
                    ToastHelper.show(mcqActivity, 2131231021, 1, mcqActivity.getString(2131821276));
                }
                break;
            }
            case 2: {
                ScoreCardActivity scoreCardActivity = (ScoreCardActivity) activity;
                try {
                    // Only the card layout is captured, so nothing has to be hidden or shown again
                    // here.
                    View cardLayout = ((ActivityScoreCardBinding) scoreCardActivity.binding).cardLayout;
                    cardLayout.setDrawingCacheEnabled(true);
                    Bitmap bitmap = Bitmap.createBitmap(cardLayout.getDrawingCache());
                    cardLayout.setDrawingCacheEnabled(false);
                    File file = AppUtils2.getQuizyShowFile("Screenshare", "temp.jpg");
                    FileOutputStream stream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.flush();
                    stream.close();
                    // The dialog title is a formatted string that takes the exam's subject name;
                    // the body comes from buildShareText and the file goes to ActivityFileCallback
                    // with code 2.
                    ConfigHolder.showShareDialog(scoreCardActivity, null,
                            scoreCardActivity.getString(2131821268, scoreCardActivity.exam.getSubjectName()),
                            scoreCardActivity.buildShareText(), BitmapFactory.decodeFile(file.getAbsolutePath()), 40,
                            scoreCardActivity.getString(2131821385), scoreCardActivity.getString(2131820691),
                            new ActivityFileCallback(scoreCardActivity, file, 2));
                } catch (Throwable e) {
                    ToastHelper.show(scoreCardActivity, 2131231021, 1, scoreCardActivity.getString(2131821276));
                }
                break;
            }
            default: {
                WebActivity webActivity = (WebActivity) activity;
                // Read once, so the catch block knows whether the view was hidden before the
                // failure.
                boolean shareTextOnly = webActivity.shareTextOnly;
                String emptyText = "";
                try {
                    if (!shareTextOnly) {
                        // hide this view while the screen is captured
                        webActivity.findViewById(2131362230).setVisibility(View.GONE);
                        View rootView = webActivity.getWindow().getDecorView().getRootView();
                        rootView.setDrawingCacheEnabled(true);
                        Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
                        rootView.setDrawingCacheEnabled(false);
                        // Uses web.jpg, so a web capture and an MCQ or score card capture do not
                        // overwrite each other.
                        File file = AppUtils2.getQuizyShowFile("Screenshare", "web.jpg");
                        FileOutputStream stream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.flush();
                        stream.close();
                        webActivity.findViewById(2131362230).setVisibility(View.VISIBLE);
                        // The text joins optional parts. "parent : name,\n" appears only when
                        // webInfo is set, and the page title plus ",\n" only when the title is
                        // not blank. A fixed string, a newline and webUrl follow. For example,
                        // parent "Math", name "Algebra" and a blank title give "Math :
                        // Algebra,\n<string>\n<url>".
                        ConfigHolder.showShareDialog(webActivity, null, null,
                                new StringBuilder()
                                .append(webActivity.webInfo == null ? ""
                                : webActivity.webInfo.getParentName() + " : " + webActivity.webInfo.getName() + ",\n")
                                .append(!AppUtils.isAnyBlank(((CoordinatorWebBinding) webActivity.binding).webView.getTitle())
                                ? ((CoordinatorWebBinding) webActivity.binding).webView.getTitle() + ",\n" : emptyText)
                                .append(webActivity.getString(2131820961)).append("\n").append(webActivity.webUrl).toString(),
                                BitmapFactory.decodeFile(file.getAbsolutePath()), 40,
                                webActivity.getString(2131821385), webActivity.getString(2131820691),
                                new ActivityFileCallback(webActivity, file, 3));
                    } else {
                        // Same text without the page title, handed to ActivityActionHandler with
                        // mode 5.
                        ConfigHolder.showDialog(webActivity, null,
                                new StringBuilder()
                                .append(webActivity.webInfo != null
                                ? webActivity.webInfo.getParentName() + " : " + webActivity.webInfo.getName() + ",\n" : emptyText)
                                .append(webActivity.getString(2131820961)).append("\n").append(webActivity.webUrl).toString(),
                                webActivity.getString(2131821385), webActivity.getString(2131820691), null, true,
                                new ActivityActionHandler(webActivity, 5));
                    }
                } catch (Throwable e) {
                    View hiddenView = webActivity.findViewById(2131362230);
                    // Only the screenshot path hides the view, so only that path needs to show it
                    // again.
                    if (!shareTextOnly && hiddenView != null) {
                        hiddenView.setVisibility(View.VISIBLE);
                    }
                    ToastHelper.show(webActivity, 2131231021, 1, webActivity.getString(2131821276));
                }
                break;
            }
        }
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        switch (type){
            case 0:
                // For the exam config screen, only a permanent denial does anything. It marks
                // permissionAsked and shows a dialog handled by ExamConfigTask mode 1. A denial
                // that can still be asked again is ignored.
                if (response.isPermanentlyDenied()) {
                    ExamConfigActivity configActivity = (ExamConfigActivity) activity;
                    configActivity.permissionAsked = true;
                    ConfigHolder.showDialog(configActivity, "Group Exam Alert! \ud83d\udcda", "Hey there! \ud83c\udf93 Are you ready for our upcoming group exam? \ud83d\udcda Don't miss out on any updates or last-minute announcements. \ud83d\udd14 Please enable notifications so you stay informed about the exam schedule, materials needed, and any changes. Let's ace this together! \ud83c\udf1f", configActivity.getString(2131820793), configActivity.getString(2131821061), null, true, new ExamConfigTask(configActivity, 1));
                }
                break;
            case 1:
                // A permanent denial and a temporary one get different strings and listener mode 0
                // or 1. The listener receives this object, so it can reach the activity and type.
                if (response.isPermanentlyDenied()) {
                    ConfigHolder.showAlert((McqActivity) activity, ((McqActivity) activity).getString(2131821157), ((McqActivity) activity).getString(2131820860), new McqDialogClickListener(this, 0));
                } else {
                    ConfigHolder.showAlert((McqActivity) activity, ((McqActivity) activity).getString(2131821159), ((McqActivity) activity).getString(2131820614), new McqDialogClickListener(this, 1));
                }
                break;
            case 2:
                if (response.isPermanentlyDenied()) {
                    // Same pattern as the MCQ branch, with the score card's own listener class.
                    ConfigHolder.showAlert((ScoreCardActivity) activity, ((ScoreCardActivity) activity).getString(2131821157), ((ScoreCardActivity) activity).getString(2131820860), new ScoreCardDialogListener2(this, 0));
                } else {
                    ConfigHolder.showAlert((ScoreCardActivity) activity, ((ScoreCardActivity) activity).getString(2131821159), ((ScoreCardActivity) activity).getString(2131820614), new ScoreCardDialogListener2(this, 1));
                }
                break;
            default:
                if (response.isPermanentlyDenied()) {
                    // Every type above 2 lands here, so each one must come with a WebActivity.
                    ConfigHolder.showAlert((WebActivity) activity, ((WebActivity) activity).getString(2131821157), ((WebActivity) activity).getString(2131820860), new DialogClickListener(this, 0));
                } else {
                    ConfigHolder.showAlert((WebActivity) activity, ((WebActivity) activity).getString(2131821159), ((WebActivity) activity).getString(2131820614), new DialogClickListener(this, 1));
                }
                break;
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Dexter waits for continuePermissionRequest or cancelPermissionRequest on the token.
        // Continuing right away shows the system prompt without a rationale of its own.
        token.continuePermissionRequest();
    }
}
