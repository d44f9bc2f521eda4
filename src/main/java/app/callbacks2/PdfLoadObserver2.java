/*
 * Finishes background work on the PDF reader screen, and the mode picks which work. Mode 0 makes
 * the selected page current and shows its title and place text. Mode 1 only hides the loading
 * indicator. Any other mode completes loading the book record: it fills the toolbar and menu, then
 * either continues remotely through loadPdfRemote, or registers the book with the server, may ask
 * for a rating, and opens the PDF from the current page or from the book. On error, mode 0 does
 * nothing, mode 1 hides the loader and other modes show an error.
 */
package app.callbacks2;

import android.view.Menu;
import android.view.View;

import databinding.PdfActivityBinding;
import com.valdera.app.App;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.BookItem;
import com.valdera.network.pojo.BookSection;
import com.valdera.quizyshow.PdfActivity;
import com.valdera.utils.AppUtils;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

public final class PdfLoadObserver2 extends DisposableCompletableObserver {
    public final int mode;
    public final PdfActivity activity;

    public PdfLoadObserver2(PdfActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        switch (mode) {
            case 0:
                // Skipped while the screen is finishing or when no page is selected, so
                // currentPage keeps its previous value.
                if (!activity.finishing && activity.selectedPage != null) {
                    BookSection section = activity.selectedPage;
                    activity.currentPage = section;
                    // Place text is shown only when the book allows it and the page has non-blank
                    // place text. Otherwise the view is hidden, so text from an earlier page does
                    // not stay on screen.
                    if (activity.pdfInfo != null && activity.pdfInfo.showPlace() && activity.currentPage != null
                            && !AppUtils.isAnyBlank(activity.currentPage.getPlaceTxt())) {
                        ((PdfActivityBinding) activity.binding).placeText.setText(activity.currentPage.getPlaceTxt());
                        ((PdfActivityBinding) activity.binding).placeText.setVisibility(View.VISIBLE);
                    } else {
                        ((PdfActivityBinding) activity.binding).placeText.setVisibility(View.GONE);
                    }
                    ((PdfActivityBinding) activity.binding).titleText.setText(activity.currentPage.getName());
                }
                return;
            case 1:
                activity.hideLoading();
                return;
            default:
                BookItem info = activity.pdfInfo;
                // With no book record, the screen shows a subtitle and an error and stops there.
                if (info == null) {
                    activity.setToolbarSubtitle(activity.getString(2131821277));
                    activity.showError(activity.getString(2131820672), null);
                } else {
                    activity.setToolbarSubtitle(info.getName());
                    activity.setToolbarTitle(AppUtils.formatCompactNumber(activity.pdfInfo.getTotalPages()) + " "
                            + activity.getString(2131821135));
                    Menu menu = activity.optionsMenu;
                    // The options menu may not exist yet, and then item visibility is skipped.
                    // Each item is visible only when the field behind it is non-blank; the first
                    // item needs either info or infoUrl.
                    if (menu != null) {
                        menu.findItem(2131362205).setVisible(!AppUtils.isAnyBlank(activity.pdfInfo.getInfo())
                                || !AppUtils.isAnyBlank(activity.pdfInfo.getInfoUrl()));
                        activity.optionsMenu.findItem(2131362385)
                                .setVisible(!AppUtils.isAnyBlank(activity.pdfInfo.getSubjectId()));
                        activity.optionsMenu.findItem(2131361895)
                                .setVisible(!AppUtils.isAnyBlank(activity.pdfInfo.getAmazonUri()));
                    }
                    // While retryCount is below getTotalTypes, loading continues remotely instead
                    // of opening the file. For example, with 3 types and retryCount 1,
                    // loadPdfRemote runs. A book with 0 types goes straight to opening.
                    if (activity.pdfInfo.getTotalTypes() > 0
                            && activity.retryCount < activity.pdfInfo.getTotalTypes()) {
                        PdfActivity.loadPdfRemote(activity);
                    } else {
                        // A book not yet added is registered with setUserPdf(id, 1) on IO. Any
                        // earlier request held in backDisposable is disposed first, so only the
                        // latest one reports back.
                        if (!activity.pdfInfo.isAdded()) {
                            Disposable previous = activity.backDisposable;
                            if (previous != null && !previous.isDisposed()) {
                                activity.backDisposable.dispose();
                            }
                            Single<ApiResponse> request = App.getInstance().getApiService()
                                    .setUserPdf(activity.pdfInfo.getPdfId(), 1);
                            Scheduler scheduler = Schedulers.io();
                            // Both subscription and observation use the IO scheduler, so the
                            // observer's callbacks do not run on the main thread.
                            Single scheduled = request.subscribeOn(scheduler).observeOn(scheduler);
                            // PdfResultObserver's default mode marks the book added.
                            PdfResultObserver observer = new PdfResultObserver(activity, 7);
                            scheduled.subscribe(observer);
                            activity.backDisposable = (Disposable) observer;
                        }
                        // Ask for a rating once the book is used often but still unrated
                        if (activity.pdfInfo.getUseCount() > 10L && activity.pdfInfo.getRating() <= 0.0F
                                && AppUtils.isAnyBlank(activity.pdfInfo.getComment())) {
                            activity.showRatingDialog();
                        }
                        // Counts this opening as a view; the next save on pause writes it.
                        activity.viewMode = 1;
                        BookSection page = activity.currentPage;
                        // When the current page has its own URL, its URL, password and file are
                        // used; otherwise the book's are. In both cases a pageNo above 0 is kept,
                        // and only a value of 0 or less is replaced by the saved last page.
                        if (page != null && !AppUtils.isAnyBlank(page.getPdfUrl())) {
                            if (activity.pageNo <= 0) {
                                activity.pageNo = activity.currentPage.getLastPageNo();
                            }
                            activity.pdfUrl = activity.currentPage.getPdfUrl();
                            activity.password = activity.currentPage.getPassword();
                            activity.showPdfFile(activity.currentPage.getFile());
                        } else {
                            if (activity.pageNo <= 0) {
                                activity.pageNo = activity.pdfInfo.getLastPageNo();
                            }
                            activity.pdfUrl = activity.pdfInfo.getPdfUrl();
                            activity.password = activity.pdfInfo.getPassword();
                            activity.showPdfFile(activity.pdfInfo.getFile());
                        }
                    }
                }
                return;
        }
    }

    @Override
    public void onError(Throwable e) {
        switch (mode) {
            case 0:
                break;
            case 1:
                activity.hideLoading();
                break;
            default:
                activity.showError(null, e);
                return;
        }
    }
}
