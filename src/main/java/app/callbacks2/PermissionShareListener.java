/*
 * Completes a share after a storage permission request made through Dexter, for one of four
 * activity kinds chosen by activityKind. When permission is granted, it builds an ACTION_SEND
 * intent whose text comes from the activity's current content, adds an image stream when a file
 * path is present, and opens a chooser. The MCQ, PDF and web kinds then report the share to the
 * backend through an RxJava call, and the observer for that call is stored on the activity. When
 * permission is denied, it shows a dialog whose text and listener depend on whether the denial is
 * permanent.
 */
package app.callbacks2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.quizyshow.McqActivity;
import com.valdera.quizyshow.PdfActivity;
import com.valdera.quizyshow.ScoreCardActivity;
import com.valdera.quizyshow.WebActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import dialogs.ConfigHolder;
import io.reactivex.schedulers.Schedulers;
import toast.ToastHelper;

import java.io.File;

public final class PermissionShareListener implements PermissionListener {

    // 0 = MCQ, 1 = PDF, 2 = score card, anything else = web page
    public final int activityKind;
    public final BActivity activity;
    public final String filePath;

    /**
     * activity must be the concrete type matching activityKind, because every callback casts it
     * without checking. filePath may be blank for the PDF and web kinds, which then share text
     * only.
     */
    public PermissionShareListener(BActivity activity, String filePath, int activityKind) {
        this.activityKind = activityKind;
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public final void onPermissionGranted(final PermissionGrantedResponse response) {
        switch (activityKind) {
            case 0: {
                McqActivity mcqActivity = (McqActivity) activity;
                try {
                    File localFile = new File(filePath);
                    Uri imageUri;
                    // On API 24 and later a FileProvider content URI is used, because handing a
                    // raw file URI to another app is rejected there. Older versions fall back to
                    // Uri.fromFile.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(mcqActivity, "com.example.quizapp.provider", localFile);
                    } else {
                        imageUri = Uri.fromFile(localFile);
                    }
                    // The intent is stored on the activity field, not in a local. Its text puts
                    // parent and subject name, type, a string resource and the short link on
                    // separate lines.
                    mcqActivity.shareIntent = new Intent(Intent.ACTION_SEND);
                    mcqActivity.shareIntent.setType("image/*");
                    mcqActivity.shareIntent.putExtra(Intent.EXTRA_SUBJECT, mcqActivity.subject.getParentName() + " : " + mcqActivity.mcqInfo.getSubjectName());
                    mcqActivity.shareIntent.putExtra(Intent.EXTRA_TEXT, mcqActivity.subject.getParentName() + " : " +
                            mcqActivity.mcqInfo.getSubjectName() + ",\n" + mcqActivity.mcqInfo.getType() + ",\n" +
                            mcqActivity.getString(2131820966) + "\n" +
                            mcqActivity.mcqInfo.getShortLink());
                    mcqActivity.shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // Any exception while building or launching ends in an error toast, including
                    // a path the provider cannot map. Execution then still continues to the
                    // reporting step below.
                    mcqActivity.startActivity(Intent.createChooser(mcqActivity.shareIntent, mcqActivity.getString(2131821270)));
                } catch (Exception exc) {
                    ToastHelper.show(mcqActivity, 2131231021, 1, mcqActivity.getString(2131821276));
                }
                // The share is reported to the server whenever mcqInfo exists and has a non-blank
                // short link, even if the chooser failed above. A still-active previous report is
                // disposed first, and the new observer becomes shareDisposable.
                if (mcqActivity.mcqInfo != null && !com.valdera.utils.AppUtils.isAnyBlank(mcqActivity.mcqInfo.getShortLink())) {
                    if (mcqActivity.shareDisposable != null && !mcqActivity.shareDisposable.isDisposed()) {
                        mcqActivity.shareDisposable.dispose();
                    }
                    McqProgressCallback obs = new McqProgressCallback(mcqActivity, 9);
                    App.getInstance().getApiService().shareUserMcq(mcqActivity.mcqInfo.getSubjectId(), mcqActivity.mcqInfo.getMcqId(), mcqActivity.mcqInfo.getShortLink())
                            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(obs);
                    mcqActivity.shareDisposable = obs;
                }
                return;
            }
            case 1: {
                PdfActivity pdfActivity = (PdfActivity) activity;
                try {
                    if (!com.valdera.utils.AppUtils.isAnyBlank(filePath)) {
                        File localFile = new File(filePath);
                        Uri imageUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(pdfActivity, "com.example.quizapp.provider", localFile);
                        } else {
                            imageUri = Uri.fromFile(localFile);
                        }
                        pdfActivity.shareIntent = new Intent(Intent.ACTION_SEND);
                        pdfActivity.shareIntent.setType("image/*");
                        pdfActivity.shareIntent.putExtra(Intent.EXTRA_SUBJECT, pdfActivity.pdfInfo.getParentName() + " : " + pdfActivity.pdfInfo.getName());
                        // The page line appears only when currentPage is set. For example, with
                        // parent P, name N and no page, the text starts "P : N," followed by a
                        // newline, the string resource, and the activity's filePath.
                        pdfActivity.shareIntent.putExtra(Intent.EXTRA_TEXT, pdfActivity.pdfInfo.getParentName() + " : " + pdfActivity.pdfInfo.getName() + "," +
                                (pdfActivity.currentPage == null ? "" : "\n" + pdfActivity.currentPage.getName() + ",") + "\n" +
                                pdfActivity.getString(2131820965) + "\n" + pdfActivity.filePath);
                        pdfActivity.shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        pdfActivity.startActivity(Intent.createChooser(pdfActivity.shareIntent, pdfActivity.getString(2131821270)));
                    } else {
                        pdfActivity.shareIntent = new Intent(Intent.ACTION_SEND);
                        pdfActivity.shareIntent.setType("text/*");
                        pdfActivity.shareIntent.putExtra(Intent.EXTRA_SUBJECT, pdfActivity.pdfInfo.getParentName() + " : " + pdfActivity.pdfInfo.getName());
                        pdfActivity.shareIntent.putExtra(Intent.EXTRA_TEXT, pdfActivity.pdfInfo.getParentName() + " : " + pdfActivity.pdfInfo.getName() + "," +
                                (pdfActivity.currentPage == null ? "" : "\n" + pdfActivity.currentPage.getName() + ",") + "\n" +
                                pdfActivity.getString(2131820965) + "\n" + pdfActivity.filePath);
                        pdfActivity.startActivity(Intent.createChooser(pdfActivity.shareIntent, pdfActivity.getString(2131821270)));
                    }
                } catch (Exception exc) {
                    ToastHelper.show(pdfActivity, 2131231021, 1, pdfActivity.getString(2131821276));
                }
                // Reporting is skipped when pdfInfo is null or when the activity's own filePath
                // field is blank; that field is separate from the filePath held here. A missing
                // current page is sent as an empty id.
                if (pdfActivity.pdfInfo == null || com.valdera.utils.AppUtils.isAnyBlank(pdfActivity.filePath)) return;
                if (pdfActivity.backDisposable != null && !pdfActivity.backDisposable.isDisposed()) {
                    pdfActivity.backDisposable.dispose();
                }
                PdfResultObserver obs = new PdfResultObserver(pdfActivity, 0);
                App.getInstance().getApiService().shareUserPdf(pdfActivity.pdfInfo.getPdfId(),
                        pdfActivity.currentPage != null ? pdfActivity.currentPage.getId() : "",
                        pdfActivity.binding.pdfView.getCurrentPage(),
                        pdfActivity.filePath)
                        .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(obs);
                pdfActivity.backDisposable = obs;
                break;
            }
            // The score card kind always shares an image, with no blank-path fallback, and does
            // not report the share to the server. Its subject comes from a formatted string
            // resource and its text from buildShareText.
            case 2: {
                ScoreCardActivity scoreCardActivity = (ScoreCardActivity) activity;
                try {
                    final File localFile = new File(filePath);
                    Uri imageUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(scoreCardActivity, "com.example.quizapp.provider", localFile);
                    } else {
                        imageUri = Uri.fromFile(localFile);
                    }

                    scoreCardActivity.shareIntent = new Intent(Intent.ACTION_SEND);
                    scoreCardActivity.shareIntent.setType("image/*");
                    scoreCardActivity.shareIntent.putExtra(Intent.EXTRA_SUBJECT, scoreCardActivity.getString(2131821268, scoreCardActivity.exam.getSubjectName()));
                    scoreCardActivity.shareIntent.putExtra(Intent.EXTRA_TEXT, scoreCardActivity.buildShareText());
                    scoreCardActivity.shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    scoreCardActivity.startActivity(Intent.createChooser(scoreCardActivity.shareIntent, scoreCardActivity.getString(2131821270)));
                } catch (Exception exc) {
                    ToastHelper.show(scoreCardActivity, 2131231021, 1, scoreCardActivity.getString(2131821276));
                }
                return;
            }
            default: {
                WebActivity webActivity = (WebActivity) activity;
                try {
                    if (!com.valdera.utils.AppUtils.isAnyBlank(filePath)) {
                        File localFile = new File(filePath);
                        Uri imageUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                ? FileProvider.getUriForFile(webActivity, "com.example.quizapp.provider", localFile)
                                : Uri.fromFile(localFile);
                        webActivity.shareIntent = new Intent(Intent.ACTION_SEND);
                        webActivity.shareIntent.setType("image/*");
                        // The page title is added as the subject and as a text line only when it
                        // is non-blank. The webInfo line is added only when webInfo is set, and
                        // savedUrl always ends the text.
                        if (!com.valdera.utils.AppUtils.isAnyBlank(webActivity.binding.webView.getTitle())) {
                            webActivity.shareIntent.putExtra(Intent.EXTRA_SUBJECT, webActivity.binding.webView.getTitle());
                        }
                        webActivity.shareIntent.putExtra(Intent.EXTRA_TEXT, (webActivity.webInfo == null ? "" : webActivity.webInfo.getParentName() + " : " + webActivity.webInfo.getName() + ",\n") + (com.valdera.utils.AppUtils.isAnyBlank(webActivity.binding.webView.getTitle()) ? "" : webActivity.binding.webView.getTitle() + ",\n") + webActivity.getString(2131820961) + "\n" + webActivity.savedUrl);
                        webActivity.shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        webActivity.startActivity(Intent.createChooser(webActivity.shareIntent, webActivity.getString(2131821270)));
                    } else {
                        // Without a file, the subject comes from webInfo instead of the page
                        // title, and the title line is left out of the text.
                        webActivity.shareIntent = new Intent(Intent.ACTION_SEND);
                        webActivity.shareIntent.setType("text/*");
                        if (webActivity.webInfo != null) {
                            webActivity.shareIntent.putExtra(Intent.EXTRA_SUBJECT, webActivity.webInfo.getParentName() + " : " + webActivity.webInfo.getName());
                        }
                        webActivity.shareIntent.putExtra(Intent.EXTRA_TEXT, (webActivity.webInfo == null ? "" : webActivity.webInfo.getParentName() + " : " + webActivity.webInfo.getName() + ",\n") + webActivity.getString(2131820961) + "\n" + webActivity.savedUrl);
                        webActivity.startActivity(Intent.createChooser(webActivity.shareIntent, webActivity.getString(2131821270)));
                    }
                } catch (Exception exc) {
                    ToastHelper.show(webActivity, 2131231021, 1, webActivity.getString(2131821276));
                }
                // Reporting needs both a non-blank loaded URL and a non-blank savedUrl. A missing
                // webInfo or pageId is sent as an empty string rather than stopping the call. Any
                // active navTask is disposed and replaced by the new observer.
                if (!com.valdera.utils.AppUtils.isAnyBlank(webActivity.binding.webView.getUrl()) && !com.valdera.utils.AppUtils.isAnyBlank(webActivity.savedUrl)) {
                    if (webActivity.navTask != null && !webActivity.navTask.isDisposed()) {
                        webActivity.navTask.dispose();
                    }
                    WebResponseCallback movedCb = new WebResponseCallback(webActivity, 0);
                    App.getInstance().getApiService().shareUserWeb(
                            webActivity.webInfo == null ? "" : webActivity.webInfo.getWebId(),
                            com.valdera.utils.AppUtils.isAnyBlank(webActivity.pageId) ? "" : webActivity.pageId,
                            com.valdera.utils.AppUtils.isAnyBlank(webActivity.binding.webView.getUrl()) ? "" : webActivity.binding.webView.getUrl(),
                            webActivity.savedUrl)
                            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(movedCb);
                    webActivity.navTask = movedCb;
                }
                return;
            }
        }
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse response) {
        // Each kind shows one title and message pair for a permanent denial and another for an
        // ordinary one. The kind-specific click listener receives this listener plus 0 for a
        // permanent denial or 1 for an ordinary one.
        switch (activityKind) {
            case 0: {
                boolean permanentlyDenied = response.isPermanentlyDenied();
                McqActivity mcqActivity = (McqActivity) activity;
                if (permanentlyDenied) {
                    ConfigHolder.showDialog(mcqActivity, mcqActivity.getString(2131821155), mcqActivity.getString(2131820860), new McqDialogClickListener2(this, 0));
                } else {
                    ConfigHolder.showDialog(mcqActivity, mcqActivity.getString(2131821185), mcqActivity.getString(2131820614), new McqDialogClickListener2(this, 1));
                }
                return;
            }
            case 1: {
                boolean permanentlyDenied = response.isPermanentlyDenied();
                PdfActivity pdfActivity = (PdfActivity) activity;
                if (permanentlyDenied) {
                    ConfigHolder.showDialog(pdfActivity, pdfActivity.getString(2131821155), pdfActivity.getString(2131820860), new PdfDialogClickListener3(this, 0));
                } else {
                    ConfigHolder.showDialog(pdfActivity, pdfActivity.getString(2131821185), pdfActivity.getString(2131820614), new PdfDialogClickListener3(this, 1));
                }
                return;
            }
            case 2: {
                boolean permanentlyDenied = response.isPermanentlyDenied();
                ScoreCardActivity scoreCardActivity = (ScoreCardActivity) activity;
                if (permanentlyDenied) {
                    ConfigHolder.showDialog(scoreCardActivity, scoreCardActivity.getString(2131821155), scoreCardActivity.getString(2131820860), new ScoreCardOptionListener(this, 0));
                } else {
                    ConfigHolder.showDialog(scoreCardActivity, scoreCardActivity.getString(2131821185), scoreCardActivity.getString(2131820614), new ScoreCardOptionListener(this, 1));
                }
                return;
            }
            default: {
                boolean permanentlyDenied = response.isPermanentlyDenied();
                WebActivity webActivity = (WebActivity) activity;
                if (permanentlyDenied) {
                    ConfigHolder.showDialog(webActivity, webActivity.getString(2131821155), webActivity.getString(2131820860), new WebDialogClickListener(this, 0));
                } else {
                    ConfigHolder.showDialog(webActivity, webActivity.getString(2131821185), webActivity.getString(2131820614), new WebDialogClickListener(this, 1));
                }
            }
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken permissionToken) {
        // Every kind continues the request without showing a rationale of its own first.
        switch (activityKind) {
            case 0: {
                permissionToken.continuePermissionRequest();
                return;
            }
            case 1: {
                permissionToken.continuePermissionRequest();
                return;
            }
            case 2: {
                permissionToken.continuePermissionRequest();
                return;
            }
            default: {
                permissionToken.continuePermissionRequest();
            }
        }
    }
}
