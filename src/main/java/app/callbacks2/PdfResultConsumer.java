package app.callbacks2;

import android.content.Intent;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.BookSection;
import com.valdera.quizyshow.PdfActivity;
import com.valdera.quizyshow.WebActivity;
import com.valdera.utils.AppUtils;

import databinding.PdfBinding;
import listeners.InputDialogListener;
import app.network.ApiService;
import app.firebase.installation.DispatchingCallback;

/**
 * index chooses the action: 0 opens the info page, 1 prepares a download, 2 sends a bug report,
 * anything else reloads.
 */
public final class PdfResultConsumer extends InputDialogListener {

    public final int index;

    public final PdfActivity activity;

    public PdfResultConsumer(PdfActivity activity, int index) {
        super();
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onInput(Object result) {
        PdfActivity activity = this.activity;
        switch (index) {
            case 0:
                // Nothing opens when infoUrl is blank.
                if (!AppUtils.isAnyBlank(activity.pdfInfo.getInfoUrl())) {
                    (BActivity.pendingIntent = new Intent(activity, WebActivity.class)).putExtra("webUrl", activity.pdfInfo.getInfoUrl());
                    activity.startActivity(BActivity.pendingIntent);
                }
                return;
            case 1:
                PdfActivity.prepareDownload(activity, null);
                return;
            case 2: {
                // Blank report text is ignored. A null currentPage sends an empty section id.
                String text = (String) result;
                if (!AppUtils.isAnyBlank(text)) {
                    activity.progressDialog.setVisible(true);
                    C5.b_2 reportDisposable = activity.reportDisposable;
                    // Calls b() on an earlier reportDisposable when c() is false, so only the
                    // newest report observer is held.
                    if (reportDisposable != null && !reportDisposable.c()) {
                        activity.reportDisposable.b();
                    }
                    ApiService apiService = App.getInstance().getApiService();
                    String pdfId = activity.pdfInfo.getPdfId();
                    BookSection section = activity.currentPage;
                    A5.k_2 request = apiService.setUserPdfBug(pdfId, section == null ? "" : section.getId(), activity.pdfInfo.getLangId(),
                            ((PdfBinding) activity.binding).pdfView.getCurrentPage(), text).e(S5.f_2.b).a(B5.b_2.a());
                    PdfResultObserver observer = new PdfResultObserver(activity, 1);
                    request.c(observer);
                    activity.reportDisposable = observer;
                }
                return;
            }
            default: {
                ((PdfBinding) activity.binding).progressView.setVisibility(8);
                activity.resetView();
                C5.b_2 loadingDisposable = activity.loadingDisposable;
                if (loadingDisposable != null && !loadingDisposable.c()) {
                    activity.loadingDisposable.b();
                }
                DispatchingCallback callback = new DispatchingCallback(this, 29);
                A5.a_2 completable = new J5.c_2(callback, 0).t(S5.f_2.b).n(B5.b_2.a());
                // QuizResultObserver index 2 calls checkStorageAndLoad on completion and showError
                // on failure.
                QuizResultObserver observer = new QuizResultObserver(this, 2);
                completable.r(observer);
                activity.loadingDisposable = observer;
                return;
            }
        }
    }
}
