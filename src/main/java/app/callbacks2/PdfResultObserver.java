/*
 * One RxJava single observer reused for several PDF screen requests, with mode choosing how the
 * value is cast and handled. The modes cover a back-action reply, a bug report reply, and a Long
 * result that resets the view mode. They also cover a Boolean that chooses between local loading
 * and a server fetch, the fetch result, a page search, page download progress, and adding a PDF to
 * the user's list. Modes 3 and 5 dispose loadingDisposable and store their new observer or handler
 * in it, chaining mode 3 into mode 4 and mode 5 into a ResponseHandler.
 */
package app.callbacks2;

import android.content.ContentValues;
import android.widget.Toast;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.quizyshow.PdfActivity;
import com.valdera.quizyshow.R;

import toast.ToastHelper;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import app.util.AppHelper;

public final class PdfResultObserver extends DisposableSingleObserver {
    public final int mode;
    public final PdfActivity activity;

    public PdfResultObserver(PdfActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object value) {
        switch (mode) {
            case 0: {
                ApiResponse res = (ApiResponse) value;

                PdfActivity activity = this.activity;
                // backDisposable is disposed on both success and error, whatever the response
                // says.
                activity.backDisposable.dispose();
                return;
            }

            case 1: {
                ApiResponse bugResult = (ApiResponse) value;
                PdfActivity activity = this.activity;

                // The success toast depends on the call that takes the progress dialog and the
                // response; otherwise BActivity handles the status.
                if (com.google.android.gms.measurement.internal.a_2.w(activity.progressDialog, bugResult))
                    ToastHelper.show(activity, R.drawable.ic_done, Toast.LENGTH_LONG, activity.getString(R.string.msg_bug_submit));
                else
                    BActivity.handleStatusResult(activity, bugResult);

                return;
            }

            case 2: {
                Long time = (Long) value;
                PdfActivity activity = this.activity;
                activity.viewMode = 0;
                // The Long value is not read; this observer disposes itself after resetting
                // viewMode to 0.
                dispose();
                return;
            }

            case 3: {
                Boolean offline = (Boolean) value;
                PdfActivity activity = this.activity;
                // true loads the PDF info directly; false first fetches the PDF record from the
                // server.
                if (offline) PdfActivity.loadPdfInfo(activity);
                else {
                    if (activity.loadingDisposable != null && !activity.loadingDisposable.isDisposed())
                        activity.loadingDisposable.dispose();

                    // Requests the first page, holding one item, for this pdfId, with the other
                    // filters left empty.
                    Single<ApiResponse> pdfResultSingle = App.getInstance().getApiService().getUserPdfs(0, 1, "", activity.pdfId, "", "", "", "");

                    PdfCallback pdfCallback = new PdfCallback(activity, 6);

                    Scheduler subscribe = Schedulers.io();

                    // PdfCallback mode 6 maps the response on the io thread before mode 4 receives
                    // it on the main thread.
                    Single single = pdfResultSingle.map(pdfCallback).subscribeOn(subscribe).observeOn(AndroidSchedulers.mainThread());

                    PdfResultObserver observer = new PdfResultObserver(activity, 4);
                    single.subscribe(observer);

                    activity.loadingDisposable = observer;
                }
                return;
            }

            case 4: {
                ApiResponse response = (ApiResponse) value;
                PdfActivity activity = this.activity;
                int i = PdfActivity.visitCount;

                // A failed status shows the generic error and lets BActivity handle the status. An
                // empty PDF list sets the toolbar subtitle and shows a no-data message.
                if (!response.getStatus()) {
                    activity.showError(null, null);
                    BActivity.handleStatusResult(activity, response);
                } else if (response.getContent().getPdfList().isEmpty()) {
                    activity.setToolbarSubtitle(activity.getString(R.string.no_pdf));
                    activity.showError(activity.getString(R.string.no_data), null);
                } else {
                    PdfActivity.loadPdfInfo(activity);
                }
                return;
            }

            case 5: {
                String query = (String) value;
                PdfActivity activity = this.activity;

                if (activity.loadingDisposable != null && !activity.loadingDisposable.isDisposed())
                    activity.loadingDisposable.dispose();

                // Searches up to 50 pages of the current PDF for the query; the result goes to
                // ResponseHandler mode 10, which is built with this observer.
                Single<ApiResponse> searchSingle = App.getInstance()
                        .getApiService()
                        .getPdfPages(0, 50, "", activity.pdfInfo.getPdfId(), 0, query, 3)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

                ResponseHandler handler = new ResponseHandler(this, 10);
                searchSingle.subscribe(handler);

                activity.loadingDisposable = handler;
                return;
            }

            case 6: {
                Integer count = (Integer) value;
                PdfActivity activity = this.activity;

                // The title shows retryCount over pdfPageCount. With 3 of 8 it reads "3/8", and
                // integer division gives 3*100/8 = 37 percent.
                activity.setToolbarTitle(activity.retryCount + "/" + activity.pdfPageCount);

                int percent = 0;
                // A page count of zero skips the division, leaving 0 percent with the progress
                // hidden.
                if (activity.pdfPageCount > 0) {
                    percent = activity.retryCount * 100 / activity.pdfPageCount;
                }

                boolean showProgress = activity.pdfPageCount > 0;

                activity.setLoadingProgress(percent, showProgress, false);

                // Remote loading continues while retryCount is below pdfPageCount; once it reaches
                // the count, the PDF info is loaded.
                if (activity.retryCount < activity.pdfPageCount) {
                    PdfActivity.loadPdfRemote(activity);
                } else {
                    PdfActivity.loadPdfInfo(activity);
                }
                return;
            }

            default: {
                ApiResponse response = (ApiResponse) value;
                // The local row is updated only on a true status, but backDisposable is disposed
                // in either case.
                if (response.getStatus()) {
                    activity.pdfInfo.setAdded(true);

                    ContentValues cv = new ContentValues();
                    cv.put("is_added", 1);

                    String whereClause = "id=?";
                    String[] whereArgs = {String.valueOf(activity.pdfInfo.getId())};

                    try {
                        // Database errors are ignored, leaving pdfInfo marked as added in memory.
                        AppHelper.getDatabase().update("tbl_pdf", cv, whereClause, whereArgs);
                    } catch (Exception ignored) {

                    }
                }

                activity.backDisposable.dispose();
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        PdfActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.backDisposable.dispose();
                return;

            case 1:
                // A failed bug report dismisses the progress dialog before the error is shown.
                activity.progressDialog.dismiss();
                activity.showLoadError(e);
                break;

            case 2:
                dispose();
                return;

            case 3:
                // Modes 3 to 6 all show the error view with the throwable.
                int i = PdfActivity.visitCount;
                activity.showError(null, e);
                return;

            case 4:
                i = PdfActivity.visitCount;
                activity.showError(null, e);
                return;

            case 5:
                i = PdfActivity.visitCount;
                activity.showError(null, e);
                return;

            case 6:
                i = PdfActivity.visitCount;
                activity.showError(null, e);
                return;

            default:
                // Mode 0 and any unlisted mode also dispose backDisposable on error.
                activity.backDisposable.dispose();
        }
    }
}
