/*
 * Serves as every callback the PDF screen needs, with the kind given at construction choosing the
 * branch inside run. accept tracks download progress, and apply saves a fetched PDF list into the
 * local store and passes the response on unchanged. run does database work: deleting a file
 * record, recording a URL-to-path mapping, loading the PDF and its current page, or finding the
 * page shown in the viewer. The Task listeners handle the share-link request and dismiss the
 * progress dialog on success, failure or cancel. All branches read and write fields on the same
 * PdfActivity.
 */
package app.callbacks2;

import android.app.Dialog;
import android.view.View;

import databinding.PdfActivityBinding;
import app.pdf.PdfStore;
import app.util.AppHelper;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.BookItem;
import com.valdera.quizyshow.PdfActivity;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import helpers.SqlBuilder;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import progress.DownloadProgress;
import toast.ToastHelper;

import java.util.List;

public final class PdfCallback implements OnCompleteListener, Action, OnRefreshListener, OnCanceledListener, Function, OnFailureListener, Consumer {
    public final PdfActivity activity;
    public final int kind;

    public PdfCallback(PdfActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void accept(Object progressObj) {
        // The download stream also carries the finished File, which is not a progress report.
        if (!(progressObj instanceof DownloadProgress)) return;
        DownloadProgress progress = (DownloadProgress) progressObj;
        PdfActivity activity = this.activity;
        // The float percent is truncated to an int, so 37.9 shows as 37.
        activity.setLoadingProgress((int) progress.percent, true, false);
        // The page text pops in with an animation the first time progress arrives, and is updated
        // on later ticks.
        if (((PdfActivityBinding) activity.binding).pageText.getVisibility() != View.VISIBLE)
            com.valdera.utils.AppUtils2.animateViewAndNotify(activity, ((PdfActivityBinding) activity.binding).pageText, R.anim.popup_bottom_out);
        ((PdfActivityBinding) activity.binding).pageText.setText(com.valdera.utils.AppUtils2.formatFileSize(activity.lastAdTime) + " / " + com.valdera.utils.AppUtils2.formatFileSize(activity.lastPauseTime));
        // firstLoad is cleared once more than 10 percent has downloaded, but only if a current
        // page exists, its place is above 1 and the ad config allows a middle-of-PDF interstitial.
        if (activity.firstLoad && progress.percent > 10.0f && activity.currentPage != null) {
            if (activity.currentPage.getPlace() > 1.0d && com.valdera.comp.BActivity.userProfile.getAdConfig().showMiddlePdfInterstitialAd())
                activity.firstLoad = false;
        }
    }

    @Override
    public void run() {
        PdfActivity activity = this.activity;
        switch (kind) {
            case 1:
                // Kind 1 deletes the file on disk first and then its tbl_file row, matched by
                // absolute path.
                activity.pdfFile.delete();
                AppHelper.getDatabase().execSQL("delete from tbl_file where file_path=?", new Object[]{activity.pdfFile.getAbsolutePath()});
                return;
            case 3: {
                int value = com.valdera.quizyshow.PdfActivity.visitCount;
                try {
                    // A mapping is recorded only when the URL ends with the local file name. An
                    // existing row for the URL is updated; otherwise a new row is inserted. Any
                    // exception ends the branch quietly.
                    if (activity.pdfUrl.endsWith(activity.pdfFile.getName())) {
                        if (com.valdera.utils.AppUtils.parseIntOrZero(AppHelper.queryString("select count(*) from tbl_file where url=?", activity.pdfUrl)) > 0) {
                            AppHelper.getDatabase().execSQL("update tbl_file set file_path=? where url=?", new Object[]{activity.pdfFile.getAbsolutePath(), activity.pdfUrl});
                        } else {
                            AppHelper.getDatabase().execSQL("insert into tbl_file(url,file_path) values(?,?)", new Object[]{activity.pdfUrl, activity.pdfFile.getAbsolutePath()});
                        }
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            case 5: {
                // Kind 5 loads the PDF for the current id and the profile's language; if none is
                // found, the branch stops with pdfInfo null.
                activity.pdfInfo = activity.pdfHelper.findPdfByIdAndLang(activity.pdfId, com.valdera.comp.BActivity.userProfile.getLangId());
                if (activity.pdfInfo != null) {
                    if (activity.pdfInfo.getTotalTypes() > 0) {
                        // retryCount receives the number of stored pages for this PDF and
                        // language, and is set only when the PDF has at least one type.
                        activity.retryCount = com.valdera.utils.AppUtils.parseIntOrZero(AppHelper.queryString("select count(*) from tbl_pdf_page where pdf_id=? and lang_id=?", activity.pdfInfo.getPdfId(), activity.pdfInfo.getLangId()));
                    }
                    StringBuilder sb = new StringBuilder("update tbl_pdf set last_used_at=(select datetime(current_timestamp)) where pdf_id=");
                    sb.append(activity.pdfInfo.getPdfId());
                    sb.append(" and lang_id=");
                    sb.append(activity.pdfInfo.getLangId());
                    AppHelper.execSqlSafely(sb.toString());
                    if (activity.currentPage == null) {
                        // When no page is selected yet, the explicit pageId is used if it is not
                        // blank, otherwise the PDF's last page id. If that page is not found, the
                        // first row by numeric place is taken, ascending when orderById is 3 and
                        // descending otherwise.
                        String qPdfId = com.valdera.utils.AppUtils.isAnyBlank(activity.pageId) ? activity.pdfInfo.getLastPageId() : activity.pageId;
                        activity.currentPage = PdfStore.findPage(qPdfId, activity.pdfInfo.getPdfId(), activity.pdfInfo.getLangId());
                        if (activity.currentPage == null) {
                            activity.currentPage = PdfStore.queryPage(SqlBuilder.concat(new StringBuilder("select * from tbl_pdf_page where pdf_id=? and lang_id=? "), activity.pdfInfo.getOrderById() == 3 ? " order by cast(place as real)" : " order by cast(place as real) desc", " limit 1"), activity.pdfInfo.getPdfId(), activity.pdfInfo.getLangId());
                        }
                    }
                }
                return;
            }
            default: {
                int value = com.valdera.quizyshow.PdfActivity.visitCount;
                // Finds the non-header row for the viewer's current page number. pdf_url is added
                // as a filter only when the current page has one, and the argument array grows to
                // four values to match. pdfInfo and currentPage must both be set here.
                StringBuilder sb = new StringBuilder("select * from tbl_pdf_page where pdf_id=? and lang_id=? and page_no=? and is_header=0");
                boolean noPdfUrl = com.valdera.utils.AppUtils.isAnyBlank(activity.currentPage.getPdfUrl());
                sb.append(noPdfUrl ? "" : " and pdf_url=?");
                Object[] args = noPdfUrl
                        ? new Object[]{activity.pdfInfo.getPdfId(), activity.pdfInfo.getLangId(), ((PdfActivityBinding) activity.binding).pdfView.getCurrentPage()}
                        : new Object[]{activity.pdfInfo.getPdfId(), activity.pdfInfo.getLangId(), ((PdfActivityBinding) activity.binding).pdfView.getCurrentPage(), activity.currentPage.getPdfUrl()};
                activity.selectedPage = activity.pdfHelper.queryPage(sb.toString(), args);
                return;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        com.valdera.quizyshow.PdfActivity activity = this.activity;
        android.app.Dialog dialog = activity.progressDialog;
        // The progress dialog is dismissed first, whatever the outcome and even if the activity is
        // finishing.
        if (dialog != null && dialog.isShowing())
            activity.progressDialog.dismiss();
        if (!activity.finishing) {
            if (task.isSuccessful()) {
                // The task result must be a ShortDynamicLink, or this cast throws.
                activity.filePath = ((ShortDynamicLink) task.getResult()).getShortLink().toString();
                // The short link is kept in filePath, which shareLink then uses.
                activity.shareLink();
            } else {
                ToastHelper.show(activity, R.drawable.ic_error_outline_black, 1, activity.getString(R.string.error_unexpected_error));
                android.app.Dialog dialog2 = activity.progressDialog;
                if (dialog2 != null && dialog2.isShowing())
                    activity.progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onRefresh() {
        com.valdera.quizyshow.PdfActivity activity = this.activity;
        int value = com.valdera.quizyshow.PdfActivity.visitCount;
        // Swipe-to-refresh reloads the ads only.
        activity.refreshAds();
    }

    @Override
    public void onCanceled() {
        com.valdera.quizyshow.PdfActivity activity = this.activity;
        android.app.Dialog dialog = activity.progressDialog;
        if (dialog != null && dialog.isShowing())
            activity.progressDialog.dismiss();
    }

    @Override
    public Object apply(Object responseObj) {
        ApiResponse apiResponse = (ApiResponse) responseObj;
        PdfActivity activity = this.activity;
        int value = com.valdera.quizyshow.PdfActivity.visitCount;
        // The list is saved only when the status is true and the PDF list is non-empty. The same
        // response is returned either way, so the chain continues with it.
        if (apiResponse.getStatus() && !apiResponse.getContent().getPdfList().isEmpty()) {
            List<BookItem> pdfList = apiResponse.getContent().getPdfList();
            PdfStore pdfHelper = activity.pdfHelper;
            for (BookItem pdf : pdfList)
                pdfHelper.savePdf(pdf);
        }
        return apiResponse;
    }

    @Override
    public void onFailure(Exception exc) {
        PdfActivity activity = this.activity;
        int value = com.valdera.quizyshow.PdfActivity.visitCount;
        // A failed task shows the error toast and closes the dialog if it is still open.
        ToastHelper.show(activity, R.drawable.ic_error_outline_black, 1, activity.getString(R.string.error_unexpected_error));
        android.app.Dialog dialog = activity.progressDialog;
        if (dialog != null && dialog.isShowing())
            activity.progressDialog.dismiss();
    }

}
