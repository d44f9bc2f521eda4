/*
 * Positive-button handler for PdfActivity dialogs, with the index choosing the action. Index 0
 * opens the PDF's info URL in WebActivity, 1 starts sharing, 2 sends a bug report with the entered
 * text, and any other index resets the view and reloads. The report and reload paths keep their
 * observers in reportDisposable and loadingDisposable, first disposing the previous one if it is
 * still live.
 */
package app.callbacks2;

import android.content.Intent;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.BookSection;
import com.valdera.quizyshow.PdfActivity;
import com.valdera.quizyshow.WebActivity;
import com.valdera.utils.AppUtils;

import databinding.PdfActivityBinding;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import listeners.InputDialogListener;
import app.network.ApiService;
import app.firebase.installation.DispatchingCallback;

public final class PdfResultConsumer extends InputDialogListener {

    public final int index;

    public final PdfActivity activity;

    public PdfResultConsumer(PdfActivity activity, int index) {
        super();
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onPositiveClick(Object result) {
        PdfActivity activity = this.activity;
        switch (index) {
            case 0:
                if (!AppUtils.isAnyBlank(activity.pdfInfo.getInfoUrl())) {
                    (BActivity.pendingIntent = new Intent(activity, WebActivity.class)).putExtra("webUrl", activity.pdfInfo.getInfoUrl());
                    activity.startActivity(BActivity.pendingIntent);
                }
                return;
            case 1:
                PdfActivity.requestShare(activity, null);
                return;
            case 2: {
                // For this index, the dialog result is the user's text. Blank text sends nothing
                // and does not show the progress dialog.
                String text = (String) result;
                if (!AppUtils.isAnyBlank(text)) {
                    activity.progressDialog.showWithCancelable(true);
                    Disposable reportDisposable = activity.reportDisposable;
                    // Disposes an earlier reportDisposable that is still live, so only the newest
                    // report observer is held.
                    if (reportDisposable != null && !reportDisposable.isDisposed()) {
                        activity.reportDisposable.dispose();
                    }
                    ApiService apiService = App.getInstance().getApiService();
                    String pdfId = activity.pdfInfo.getPdfId();
                    BookSection section = activity.currentPage;
                    // The report carries the pdf id, the current section id (or an empty string
                    // when there is none), the language, the viewer's current page and the text.
                    // The result arrives on the main thread in PdfResultObserver index 1.
                    Single request = apiService.setUserPdfBug(pdfId, section == null ? "" : section.getId(), activity.pdfInfo.getLangId(),
                            ((PdfActivityBinding) activity.binding).pdfView.getCurrentPage(), text).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    PdfResultObserver observer = new PdfResultObserver(activity, 1);
                    request.subscribe(observer);
                    activity.reportDisposable = observer;
                }
                return;
            }
            default: {
                ((PdfActivityBinding) activity.binding).progressView.setVisibility(8);
                activity.resetView();
                Disposable loadingDisposable = activity.loadingDisposable;
                // An earlier live load is disposed so that its result cannot reach the activity
                // once the new one has started.
                if (loadingDisposable != null && !loadingDisposable.isDisposed()) {
                    activity.loadingDisposable.dispose();
                }
                DispatchingCallback callback = new DispatchingCallback(this, 29);
                Completable completable = Completable.fromAction(callback).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // QuizResultObserver index 2 calls checkStorageAndLoad on completion and showError
                // on failure, both on the main thread.
                QuizResultObserver observer = new QuizResultObserver(this, 2);
                completable.subscribe(observer);
                activity.loadingDisposable = observer;
                return;
            }
        }
    }
}
