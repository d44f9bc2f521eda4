/*
 * Observer used by PdfActivity in two roles, chosen by index. Index 0 follows the PDF file load:
 * it marks the page loaded, shows the file or an error, and may start a background task on io
 * whose observer is kept in loadingDisposable. Any other index records reading progress: each
 * onNext marks the current page seen, then recomputes percentage figures in tbl_pdf and
 * tbl_pdf_page through SQL queries. For that other index, completion and errors are ignored.
 */
package app.callbacks2;

import android.database.DatabaseUtils;
import android.os.Build;

import com.valdera.network.pojo.BookItem;
import com.valdera.network.pojo.BookSection;
import com.valdera.quizyshow.PdfActivity;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;

import databinding.PdfActivityBinding;
import app.pdf.PdfStore;
import app.firebase.installation.DispatchingCallback;
import app.util.AppHelper;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.EmptyCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public final class PdfLoadObserver extends DisposableObserver {

    public final int index;

    public final PdfActivity activity;

    public PdfLoadObserver(PdfActivity activity, int index) {
        super();
        this.index = index;
        this.activity = activity;
    }

    private void onStarted() {
    }

    private void onFailed(Throwable error) {
    }

    /**
     * Quotes a value so it can be placed directly in SQL text. Null becomes the keyword NULL;
     * anything else becomes its string form, wrapped in single quotes by DatabaseUtils with inner
     * quotes doubled, so O'Neil becomes 'O''Neil'.
     */
    private static String sqlLiteral(Object value) {
        return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    @Override
    public final void onComplete() {
        switch (index) {
            case 0:
                // Both completion and error set pageLoaded, so the flag does not tell success
                // from failure.
                activity.pageLoaded = true;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onError(Throwable error) {
        switch (index) {
            case 0: {
                PdfActivity activity = this.activity;
                activity.pageLoaded = true;
                // The size message is used only for an OutOfMemoryError while sizeLimit is
                // negative; otherwise null is passed along with the error.
                activity.showError(error instanceof OutOfMemoryError && activity.sizeLimit < 0L
                        ? activity.getString(2131821150, AppUtils2.formatFileSize(activity.fileSize)) : null, error);
                // The background task starts only when the activity is not finishing, a file has
                // been kept, and the storage permission for this API level is granted:
                // READ_MEDIA_IMAGES from API 33, WRITE_EXTERNAL_STORAGE below it.
                if (!activity.finishing && activity.pdfFile != null && AppUtils2.hasPermissions(activity,
                        Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                        : "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    // The action runs on io under an empty observer, so its outcome is not
                    // reported. The observer is stored in loadingDisposable so it can be disposed
                    // later.
                    DispatchingCallback callback = new DispatchingCallback(this, 28);
                    Completable completable = Completable.fromAction(callback).subscribeOn(Schedulers.io());
                    EmptyCompletableObserver observer = new EmptyCompletableObserver();
                    completable.subscribe(observer);
                    activity.loadingDisposable = observer;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onNext(Object value) {
        PdfActivity activity = this.activity;
        switch (this.index) {
            case 0: {
                File file = (File) value;
                activity.pageLoaded = true;
                activity.showPdfFile(file);
                // pdfFile is kept only when pdfUrl is not blank and the file is not null; a null
                // file has still been passed to showPdfFile above.
                if (!AppUtils.isAnyBlank(activity.pdfUrl) && file != null) {
                    activity.pdfFile = file;
                    Disposable loadingDisposable = activity.loadingDisposable;
                    // Disposes the previous loadingDisposable when it is still live, so the field
                    // holds one observer.
                    if (loadingDisposable != null && !loadingDisposable.isDisposed()) {
                        activity.loadingDisposable.dispose();
                    }
                    // PdfCallback code 3 runs on io under an empty observer. Its disposable
                    // replaces the one just disposed.
                    PdfCallback callback = new PdfCallback(activity, 3);
                    Completable completable = Completable.fromAction(callback).subscribeOn(Schedulers.io());
                    EmptyCompletableObserver observer = new EmptyCompletableObserver();
                    completable.subscribe(observer);
                    activity.loadingDisposable = observer;
                }
                return;
            }
            default:
                try {
                    // Progress is skipped while the activity is finishing, or while pdfInfo is not
                    // yet set.
                    if (!activity.finishing) {
                        BookItem pdfInfo = activity.pdfInfo;
                        if (pdfInfo != null) {
                            PdfStore pdfHelper = activity.pdfHelper;
                            String langId = pdfInfo.getLangId();
                            String pdfId = activity.pdfInfo.getPdfId();
                            BookSection section = activity.currentPage;
                            // The recorded page id is the section's parent when it has one,
                            // otherwise its own id, and null when there is no current section. The
                            // viewer's current page number is passed as well.
                            pdfHelper.markPageSeen(langId, pdfId,
                                    section == null ? null
                                    : AppUtils.isAnyBlank(section.getParentId()) ? activity.currentPage.getId() : activity.currentPage.getParentId(),
                                    ((PdfActivityBinding) activity.binding).pdfView.getCurrentPage());
                            // pageCount becomes the sum of total_pages over this pdf's pages, in
                            // this language, that track progress.
                            activity.pageCount = AppUtils.parseIntOrZero(AppHelper.queryString("select sum(total_pages) from tbl_pdf_page where show_progress=1 and total_pages>0 and pdf_id=? and lang_id=?",
                                    activity.pdfInfo.getPdfId(), activity.pdfInfo.getLangId()));
                            BookItem currentInfo = activity.pdfInfo;
                            if (currentInfo != null && currentInfo.getTotalPages() > 0) {
                                StringBuilder builder = new StringBuilder("update tbl_pdf set seen_progress=");
                                // The seen count is multiplied by 100 before dividing, so integer
                                // maths gives a percentage: 3 seen of 12 tracked gives 300 / 12 =
                                // 25. When pageCount is 0, every seen row for the pdf counts, and
                                // the divisor becomes pdfInfo.getTotalPages(), which the check
                                // above keeps above 0.
                                int seenScaled = (activity.pageCount > 0
                                        ? AppUtils.parseIntOrZero(AppHelper.queryString("select count(*) from tbl_page_seen where lang_id=? and pdf_id=? and page_id in (select id from tbl_pdf_page where show_progress=1 and total_pages>0 and pdf_id=? and lang_id=?)",
                                        activity.pdfInfo.getLangId(), activity.pdfInfo.getPdfId(), activity.pdfInfo.getPdfId(), activity.pdfInfo.getLangId()))
                                        : AppUtils.parseIntOrZero(AppHelper.queryString("select count(*) from tbl_page_seen where lang_id=? and pdf_id=?",
                                        activity.pdfInfo.getLangId(), activity.pdfInfo.getPdfId()))) * 100;
                                int trackedPages = activity.pageCount;
                                // Ids are placed in the SQL through sqlLiteral quoting, while the
                                // percentage is appended as a plain integer.
                                AppHelper.execSqlSafely(builder.append(seenScaled / (trackedPages <= 0 ? activity.pdfInfo.getTotalPages() : trackedPages))
                                        .append(" where pdf_id=").append(sqlLiteral(activity.pdfInfo.getPdfId())).append(" and lang_id=")
                                        .append(sqlLiteral(activity.pdfInfo.getLangId())).toString());
                            }
                            BookSection page = activity.currentPage;
                            // A section's row is updated when the section tracks progress and has
                            // pages, or when it has a parent, in which case the parent's row is
                            // the one written.
                            if (page != null && (page.showProgress() && activity.currentPage.getTotalPages() > 0
                                    || !AppUtils.isAnyBlank(activity.currentPage.getParentId()))) {
                                // Same percentage rule: seen rows for the section or its parent,
                                // times 100, divided by the section's own total for a top-level
                                // section, or by the parent's total_pages from tbl_pdf_page for a
                                // child. For example, 4 seen of 8 gives 50. A zero divisor throws
                                // ArithmeticException, which the catch below swallows, leaving the
                                // row unchanged.
                                AppHelper.execSqlSafely(new StringBuilder("update tbl_pdf_page set seen_progress=")
                                        .append(AppUtils.parseIntOrZero(AppHelper.queryString("select count(*) from tbl_page_seen where lang_id=? and pdf_id=? and page_id=?",
                                        activity.pdfInfo.getLangId(), activity.pdfInfo.getPdfId(),
                                        AppUtils.isAnyBlank(activity.currentPage.getParentId()) ? activity.currentPage.getId() : activity.currentPage.getParentId()))
                                        * 100 / (AppUtils.isAnyBlank(activity.currentPage.getParentId()) ? activity.currentPage.getTotalPages()
                                        : AppUtils.parseIntOrZero(AppHelper.queryString("select total_pages from tbl_pdf_page where id=?",
                                        activity.currentPage.getParentId())))).append(" where id=")
                                        .append(sqlLiteral(AppUtils.isAnyBlank(activity.currentPage.getParentId()) ? activity.currentPage.getId()
                                        : activity.currentPage.getParentId())).toString());
                            }
                        }
                    }
                } catch (Exception e) {
                    // progress bookkeeping failures are ignored
                }
                return;
        }
    }
}
