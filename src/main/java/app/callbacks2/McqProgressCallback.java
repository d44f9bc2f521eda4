/*
 * Shared observer for many McqActivity requests, where the mode fixed at construction selects the
 * matching branch in both onError and onSuccess. Requests chain through new instances. Mode 1 may
 * fetch the user's subject list, which mode 2 handles. Mode 3 sets up the screen for the loaded
 * MCQs and may register the subject, which mode 4 handles. Modes 1, 5 and 6 start requests and
 * keep them in the activity's pageDisposable or listDisposable, cancelling any earlier request
 * held there. Modes 0, 4, 5 and 9 dispose their own stored subscription when they finish, in most
 * cases on error as well as on success.
 */
package app.callbacks2;

import static com.valdera.utils.AppUtils.formatDecimal;
import static com.valdera.utils.AppUtils.isAnyBlank;

import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.quizyshow.McqActivity;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils2;

import app.util.AppHelper;
import databinding.ActivityMcqBinding;
import app.registry.BackgroundCallable;
import toast.ToastHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;

public final class McqProgressCallback extends DisposableSingleObserver {
    /**
     * Each call site creates a new instance with the mode that matches the response it expects.
     * The cast applied to the value in onSuccess depends on this mode.
     */
    public final int mode;
    public final McqActivity activity;

    public McqProgressCallback(final McqActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onError(final Throwable throwable) {
        switch (mode) {
            case 0:
                // Mode 0 disposes resetDisposable on error as well as on success; only success
                // also resets pageOffset.
                activity.resetDisposable.dispose();
                break;
            case 1:
                activity.showError(null, throwable);
                break;
            case 2:
                activity.showError(null, throwable);
                break;
            case 3:
                activity.showError(null, throwable);
                break;
            case 4:
                // On error, modes 4 and 9 only dispose detailDisposable and show nothing to the
                // user.
                activity.detailDisposable.dispose();
                break;
            case 5:
                activity.showError(null, throwable);
                // The error is shown before listDisposable is disposed. The success path of mode 5
                // disposes it too, so the field is released either way.
                activity.listDisposable.dispose();
                break;
            case 6:
                activity.showError(null, throwable);
                break;
            // The error text appears in quizView in green, and progressOne is hidden. An
            // IOException shows the connection message, and anything else shows the server
            // message. That includes the null that onSuccess passes in mode 7 when the status is
            // false, since null is not an instance of IOException.
            case 7:
                ((ActivityMcqBinding) activity.binding).quizView.setTextColor(ContextCompat.getColor(activity, R.color.green));
                ((ActivityMcqBinding) activity.binding).progressOne.setVisibility(View.GONE);
                ((ActivityMcqBinding) activity.binding).quizView.setVisibility(View.VISIBLE);
                ((ActivityMcqBinding) activity.binding).quizView.setText(throwable instanceof IOException ? activity.getString(R.string.error_connection) : activity.getString(R.string.error_server));
                break;
            case 8:
                activity.progressDialog.dismiss();
                activity.showLoadError(throwable);
                break;
            case 9:
                activity.detailDisposable.dispose();
                break;
            default:
                activity.progressDialog.dismiss();
                // The message resource depends on BActivity.isOnline. The progress dialog is
                // dismissed first, as in mode 8.
                ToastHelper.show(activity, R.drawable.no_internet_for_toast, Toast.LENGTH_LONG, activity.getString(BActivity.isOnline ? 2131821276 : R.string.error_connection));
                break;
        }
    }

    @Override
    public final void onSuccess(final Object object) {
        switch (mode) {
            case 0:
                final Long result = (Long) object;
                // The Long value is not used. Success only resets pageOffset to 0 and then
                // releases the subscription.
                activity.pageOffset = 0;
                activity.resetDisposable.dispose();
                break;
            case 1:
                // true shows the list at once. false sends a getUserSubjectMcqs request for
                // subjectId, and mode 2 handles the response.
                if ((Boolean) object) {
                    McqActivity.showMcqList(activity);
                } else {
                    if (activity.pageDisposable != null && !activity.pageDisposable.isDisposed())
                        activity.pageDisposable.dispose();

                    final Single<ApiResponse> single = App.getInstance().getApiService().getUserSubjectMcqs(0, 1, "", activity.subjectId, "", "", "", "");
                    final Single scheduled = single.map(new com.vungle.ads.internal.ui.a_2(20))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    // The subscriber is stored in pageDisposable after subscribing, so a later
                    // mode 1 or mode 6 call can cancel it.
                    final McqProgressCallback responseCallback = new McqProgressCallback(activity, 2);
                    scheduled.subscribe(responseCallback);

                    activity.pageDisposable = responseCallback;
                }
                break;
            case 2:
                final ApiResponse mcqListResponse = (ApiResponse) object;
                // When the status is false, showError runs with no message and then the response
                // goes to handleStatusResult. When the status is true but the list is empty, the
                // empty-selection subtitle and an empty message are shown.
                if (mcqListResponse.getStatus()) {
                    if (mcqListResponse.getContent().getSubjectMcqList().isEmpty()) {
                        activity.setToolbarSubtitle(activity.getString(R.string.success_empty_select));
                        activity.showError(activity.getString(R.string.success_empty), null);
                    } else {
                        McqActivity.showMcqList(activity);
                    }
                } else {
                    activity.showError(null, null);
                    BActivity.handleStatusResult(activity, mcqListResponse);
                }
                break;
            case 3:
                final ArrayList mcqs = (ArrayList) object;
                // A result that arrives after the binding is gone or while the activity is
                // finishing changes no views.
                if (activity.binding != null && !activity.finishing) {
                    if (activity.subject == null) {
                        activity.setToolbarSubtitle(activity.getString(R.string.success_empty_select));
                        activity.showError(activity.getString(R.string.error_empty), null);
                    } else {
                        ((ActivityMcqBinding) activity.binding).buttonThree.setVisibility(View.VISIBLE);
                        ((ActivityMcqBinding) activity.binding).dividerOne.setVisibility(View.VISIBLE);
                        activity.setToolbarSubtitle(activity.subject.getName());
                        activity.setToolbarTitle(formatDecimal(activity.subject.getTotalQuiz()) + " " + activity.getString(R.string.text_mcq));

                        // Menu visibility follows the subject. Search needs a pageId, and info
                        // needs info text or a URL. Bookmark and timer need more than 10 MCQs:
                        // with a totalQuiz of 10 both stay hidden, and with 11 both are shown.
                        if (activity.subject != null && activity.optionsMenu != null) {
                            activity.optionsMenu.findItem(R.id.menu_action_search).setVisible(!isAnyBlank(activity.subject.getPageId()));
                            activity.optionsMenu.findItem(R.id.menu_action_info).setVisible(!isAnyBlank(activity.subject.getInfo()) || !isAnyBlank(activity.subject.getInfoUrl()));
                            activity.optionsMenu.findItem(R.id.menu_action_bookmark).setVisible(activity.subject.getTotalQuiz() > 10);
                            activity.optionsMenu.findItem(R.id.menu_action_timer).setVisible(activity.subject.getTotalQuiz() > 10);
                        }
                        // A pending id takes precedence and clears both searchKeyword and
                        // pendingId. Next comes a keyword load, and otherwise the current list is
                        // shown.
                        if (!isAnyBlank(activity.pendingId)) {
                            activity.selectMcqById(activity.pendingId);
                            activity.searchKeyword = null;
                            activity.pendingId = null;
                        } else if (!isAnyBlank(activity.searchKeyword))
                            McqActivity.loadMcqByKeyword(activity, activity.searchKeyword);
                        else {
                            if (mcqs.isEmpty())
                                McqActivity.loadMcqByKeyword(activity, null);
                            else
                                activity.showMcqAt(activity.mcqPosition, false);

                            // A subject that is not yet added is registered with the server. The
                            // call is observed on the io thread, and mode 4 then updates the
                            // subject and the database without touching any views.
                            if (!activity.subject.isAdded()) {
                                if (activity.detailDisposable != null && !activity.detailDisposable.isDisposed())
                                    activity.detailDisposable.dispose();

                                final Single<ApiResponse> single = App.getInstance().getApiService().setUserSubjectMcq(activity.subject.getSubjectId(), 1);
                                final McqProgressCallback responseCallback = new McqProgressCallback(activity, 4);

                                single.subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io()).subscribe(responseCallback);
                                activity.detailDisposable = responseCallback;
                            }

                            // The rating prompt needs all three conditions. For example, a
                            // useCount of 11 with a rating of 0 and a blank comment triggers
                            // checkRating, while a useCount of 10 does not.
                            if (activity.subject.getUseCount() > 10 && activity.subject.getRating() <= 0 && isAnyBlank(activity.subject.getComment()))
                                activity.checkRating();
                        }
                    }
                }
                break;
            case 4:
                ApiResponse addMcqResponse = (ApiResponse) object;
                if (addMcqResponse.getStatus()) {
                    activity.subject.setAdded(true);
                    // The added flag is also written to tbl_sbj_mcq, but only when the status is
                    // true.
                    AppHelper.execSqlSafely("update tbl_sbj_mcq set is_added=1 where id=" + activity.subject.getId());
                }
                // detailDisposable is released whatever the status is.
                activity.detailDisposable.dispose();
                break;
            case 5:
                final ApiResponse mcqListResponse1 = (ApiResponse) object;
                if (mcqListResponse1.getStatus()) {
                    // On success, searchKeyword and pendingId are cleared, so a later mode 3 pass
                    // does not apply them again. On failure the current MCQ stays on screen.
                    activity.searchKeyword = null;
                    activity.pendingId = null;
                    activity.totalCount = mcqListResponse1.getTotalCount();
                    McqActivity.populateMcqs(activity, mcqListResponse1.getContent().getMcqList());
                } else {
                    activity.showMcqAt(activity.mcqPosition, false);
                    BActivity.handleStatusResult(activity, mcqListResponse1);
                }
                activity.listDisposable.dispose();
                break;
            case 6:
                // The Integer is the progress passed to setLoadingProgress. Any page request
                // already running is then replaced by a background call that is handed this
                // instance, and its result goes to McqChainCallback in mode 7.
                activity.setLoadingProgress((Integer) object, true, false);
                if (activity.pageDisposable != null && !activity.pageDisposable.isDisposed())
                    activity.pageDisposable.dispose();

                final Single single = Single.fromCallable(new BackgroundCallable(this, 7))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                final McqChainCallback resultCallback = new McqChainCallback(this, 7);

                single.subscribe(resultCallback);
                activity.pageDisposable = resultCallback;
                break;
            case 7:
                final ApiResponse saveMcqResponse = (ApiResponse) object;
                ((ActivityMcqBinding) activity.binding).progressOne.setVisibility(View.GONE);
                ((ActivityMcqBinding) activity.binding).quizView.setVisibility(View.VISIBLE);
                // The passage is shown and stored under currentMcq.getQuizPsg(). On a false
                // status, onError(null) in mode 7 shows the server error text in quizView.
                if (saveMcqResponse.getStatus()) {
                    ((ActivityMcqBinding) activity.binding).quizView.setText(saveMcqResponse.getPassage());
                    AppUtils2.saveKeyString(activity, activity.currentMcq.getQuizPsg(), saveMcqResponse.getPassage());
                } else {
                    onError(null);
                    BActivity.handleStatusResult(activity, saveMcqResponse);
                }
                break;
            case 8:
                final ApiResponse bugMcqResponse = (ApiResponse) object;
                if (com.google.android.gms.measurement.internal.a_2.w(activity.progressDialog, bugMcqResponse)) {
                    activity.currentMcq.setBug(true);
                    ToastHelper.show(activity, R.drawable.successful, Toast.LENGTH_LONG, activity.getString(R.string.success_bug));
                } else
                    BActivity.handleStatusResult(activity, bugMcqResponse);
                break;
            case 9:
                final ApiResponse removeMcqResponse = (ApiResponse) object;
                // The response is not read here; mode 9 only releases detailDisposable.
                activity.detailDisposable.dispose();
                break;
            default:
                final ApiResponse markMcqResponse = (ApiResponse) object;
                // After the call the bookmark icon follows currentMcq.isFavorite(), whichever way
                // it now stands.
                if (com.google.android.gms.measurement.internal.a_2.w(activity.progressDialog, markMcqResponse))
                    ((ActivityMcqBinding) activity.binding).buttonFive.setImageResource(activity.currentMcq.isFavorite() ? R.drawable.bookmarked : R.drawable.bookmark);
                else
                    BActivity.handleStatusResult(activity, markMcqResponse);
                break;
        }
    }
}
