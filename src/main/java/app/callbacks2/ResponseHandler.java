/*
 * Handles the results of many screens' background loads in one RxJava single-value observer,
 * picking the behaviour by an integer type code fixed at construction. The target is either a
 * screen or a wrapper observer whose activity field holds the screen. Most success branches read
 * an ApiResponse, update the screen's adapter and views, and hand failed statuses to
 * BActivity.handleStatusResult. Some branches start a follow-up Single that runs on the io
 * scheduler and is observed on the Android main thread. They dispose the screen's previous load
 * first and store the new observer as that screen's disposable. Static state is shared across
 * screens: BActivity.userProfile, BActivity.isOnline, BActivity.pendingIntent and the static
 * adapters of McqTypeActivity and PdfPageActivity.
 */
package app.callbacks2;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.adapter.TopicListAdapter;
import app.quiz.adapter.SelectionAdapter;
import app.network.ApiService;
import app.binding.CoordinatorRecyclerBinding;
import app.binding.DrawerBinding;
import bindings.McqBinding;
import app.binding.SplashBinding;
import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.BookSection;
import com.valdera.network.pojo.ExamResult;
import com.valdera.network.pojo.Mcq;
import com.valdera.network.pojo.Profile;
import com.valdera.network.pojo.SubCategory;
import com.valdera.quizyshow.AboutActivity;
import com.valdera.quizyshow.ExamListActivity;
import com.valdera.quizyshow.FavoriteMcqActivity;
import com.valdera.quizyshow.MainActivity;
import com.valdera.quizyshow.McqActivity;
import com.valdera.quizyshow.McqTypeActivity;
import com.valdera.quizyshow.NoteMcqActivity;
import com.valdera.quizyshow.PdfActivity;
import com.valdera.quizyshow.PdfPageActivity;
import com.valdera.quizyshow.R;
import com.valdera.quizyshow.SplashActivity;
import com.valdera.quizyshow.TopperListActivity;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import com.bumptech.glide.Glide;

import io.reactivex.Single;
import de.hdodenhof.circleimageview.CircleImageView;
import app.ads.FeedAdapter;
import app.firebase.installation.DispatchingCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.model.Category;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import app.registry.McqLoadTask;
import app.registry.BackgroundCallable;
import toast.ToastHelper;

import java.util.HashMap;
import java.util.List;

/**
 * One instance serves one pending Single: it is subscribed once and receives exactly one onSuccess
 * or onError, and being a Disposable it can be stored and cancelled by the screen that owns the
 * load.
 */
public final class ResponseHandler extends DisposableSingleObserver {

    /**
     * Screen or wrapper observer the result is applied to; each type code casts it to one class,
     * so a target that does not match its code fails with ClassCastException at the first cast.
     */
    public final Object target;
    /**
     * Selects the branch in both onSuccess and onError; codes 0 to 12 have their own cases and
     * every other value, negatives included, falls to the topper list default.
     */
    public final int type;

    public ResponseHandler(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onError(Throwable e) {
        // Shown when the device is online; when BActivity.isOnline is false the screens below show
        // the alternate string resource instead, so the empty view differs between a failed
        // request and no connection.
        int loadErrorRes = 2131821276;
        switch (type) {
            case 0:
                // Dismisses the loading dialog before the error is shown, so the dialog does not
                // stay over the message; the throwable is passed on unchanged.
                AboutActivity about = (AboutActivity) target;
                about.loadingDialog.dismiss();
                about.showLoadError(e);
                return;
            case 1:
                ExamListActivity activity = (ExamListActivity) target;
                activity.examAdapter.showEmpty(activity.getString(!BActivity.isOnline ? 2131820728 : loadErrorRes));
                return;
            case 2:
                // The target here is the wrapper observer, not the screen, so the activity is read
                // from its field before the adapter is reached.
                FavoriteMcqActivity favorite = ((FavoriteMcqObserver) target).activity;
                favorite.adapter.showEmpty(favorite.getString(!BActivity.isOnline ? 2131820728 : loadErrorRes));
                return;
            case 3:
                MainActivity main = ((MainActivityTask3) target).activity;
                // Clearing usageSyncStarted lets a later call start the sync again, and disposing
                // statsSubscription cancels the stats work tied to it.
                main.usageSyncStarted = false;
                main.statsSubscription.dispose();
                return;
            case 4:
                // A failed code 4 call has no handling; break reaches the end of the method just
                // as return would.
                break;
            case 5:
                ProfileCallback upload = (ProfileCallback) target;
                upload.activity.loadingDialog.dismiss();
                upload.activity.showLoadError(e);
                // Like case 0, but the loading dialog and error display belong to the MainActivity
                // held by the ProfileCallback.
                break;
            case 6:
                McqObserver observable = (McqObserver) target;
                // Reports the failure with no failed item, then disposes loadDisposable so a new
                // load can be started cleanly.
                observable.activity.handleLoadError(null, e);
                observable.activity.loadDisposable.dispose();
                return;
            case 7:
                McqActivity mcq = ((McqObserver) target).activity;
                // Unlike case 6, only the error is reported and loadDisposable is left as it is.
                mcq.handleLoadError(null, e);
                return;
            case 8:
                ((McqTypeActivity) target).setLoadingProgress(0, false, false);
                return;
            case 9:
                NoteMcqActivity note = ((NoteMcqResultCallback) target).activity;
                note.noteAdapter.showEmpty(note.getString(!BActivity.isOnline ? 2131820728 : loadErrorRes));
                return;
            case 10:
                PdfActivity pdf = ((PdfResultObserver) target).activity;
                pdf.showError(null, e);
                return;
            case 11:
                ((PdfPageActivity) target).setLoadingProgress(0, false, false);
                return;
            case 12:
                // The splash screen moves on even when its request failed, so a failure never
                // leaves the user stuck on it.
                SplashActivity.navigateNext((SplashActivity) target);
                return;
            default:
                TopperListActivity topper = (TopperListActivity) target;
                // Any code outside 0 to 12 treats the target as a TopperListActivity.
                topper.adapter.showEmpty(topper.getString(!BActivity.isOnline ? 2131820728 : loadErrorRes));
                return;
        }
    }


    /**
     * Applies a successful result by type code; the type of t depends on the code: an ApiResponse
     * for most codes, an Integer progress value for 7, a Boolean for 8, a List for 11, and unused
     * for 3 and 4.
     */
    @Override
    public final void onSuccess(Object t) {
        switch (type) {
            case 0:
                ApiResponse aboutResponse = (ApiResponse) t;
                AboutActivity about = (AboutActivity) target;
                // When a_2.w returns false for the loading dialog and response, the error view is
                // shown with no throwable and no navigation happens.
                if (!com.google.android.gms.measurement.internal.a_2.w(about.loadingDialog, aboutResponse)) {
                    about.showLoadError(null);
                    return;
                }
                // The flags empty the task and start SplashActivity as its new root, so the app
                // restarts from the splash screen; the intent is also kept in the static
                // pendingIntent.
                BActivity.pendingIntent = new Intent(about, SplashActivity.class);
                BActivity.pendingIntent.setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                );
                about.startActivity(BActivity.pendingIntent);
                return;
            case 1:
                ApiResponse response = (ApiResponse) t;
                ExamListActivity examList = (ExamListActivity) target;
                // The footer is removed before any early return, so failed or empty pages do not
                // leave it on screen.
                examList.examAdapter.removeFooter();
                if (!response.getStatus()) {
                    BActivity.handleStatusResult(examList, response);
                    return;
                }
                // An empty score list goes to showError even when earlier pages are already in the
                // adapter.
                if (response.getContent().getScoreList().isEmpty()) {
                    examList.examAdapter.showError(examList.getString(2131821064));
                    return;
                }
                examList.enableToolbarScroll();
                int count2 = response.getTotalCount();
                examList.totalCount = count2;
                examList.showResultCount(count2);
                // Records the adapter size before this page's rows are added, so the final notify
                // starts at the first new row; with 20 rows already shown, pageIndex is 20.
                examList.pageIndex = examList.examAdapter.items.size();
                for (ExamResult score : response.getContent().getScoreList()) {
                    // searchText holds the last header seen across pages, so a header row is added
                    // only when the group changes; headers A, A, B give rows header A, s1, s2,
                    // header B, s3, and a next page starting with B adds no second B header.
                    if (!examList.searchText.equals(score.getHeader())) {
                        examList.searchText = score.getHeader();
                        examList.examAdapter.currentSelection = new Category(examList.searchText);
                        SelectionAdapter adapter5 = examList.examAdapter;
                        adapter5.addItem((Category) adapter5.currentSelection);
                    }
                    examList.examAdapter.addItem(score);
                    // An ad item goes after every configured number of content items
                    boolean addAd = false;
                    try {
                        // With an adapter ad position of 5, a spacer follows whenever
                        // otherItemCount is a multiple of 5 and fewer than the configured maximum
                        // type-B items exist. A zero position throws ArithmeticException and a
                        // missing ad config throws NullPointerException inside the try, and the
                        // empty catch leaves addAd false.
                        addAd = BActivity.userProfile != null && !BActivity.userProfile.isPaid()
                                && BActivity.userProfile.canRequestAds()
                                && BActivity.userProfile.getAdConfig().showAd()
                                && BActivity.userProfile.getAdConfig().showAdapterAd()
                                && examList.examAdapter.itemTypeBCount < BActivity.userProfile.getAdConfig().getMaxAdapterAd()
                                && examList.examAdapter.otherItemCount % BActivity.userProfile.getAdConfig().getAdapterAdPosition() == 0
                                && BActivity.isOnline;
                    } catch (Exception e) {
                    }
                    if (addAd) {
                        examList.examAdapter.addItem(FeedAdapter.SPACER_ITEM);
                    }
                }
                // Adds one spacer after the loop when the list has content but no type-B item yet;
                // with ad position 10 and a first page of 4 items, no spacer is added in the loop
                // and this adds one at the end.
                boolean addTrailingAd = false;
                try {
                    addTrailingAd = BActivity.userProfile != null && !BActivity.userProfile.isPaid()
                            && BActivity.userProfile.canRequestAds()
                            && BActivity.userProfile.getAdConfig().showAd()
                            && BActivity.userProfile.getAdConfig().showAdapterAd()
                            && examList.examAdapter.itemTypeBCount < BActivity.userProfile.getAdConfig().getMaxAdapterAd()
                            && examList.examAdapter.itemTypeBCount <= 0
                            && examList.examAdapter.otherItemCount > 0
                            && BActivity.isOnline;
                } catch (Exception e2) {
                }
                if (addTrailingAd) {
                    examList.examAdapter.addItem(FeedAdapter.SPACER_ITEM);
                }
                SelectionAdapter adapter7 = examList.examAdapter;
                // The start is pageIndex from before the loop; the count passed is the whole
                // adapter size, not just the rows added.
                adapter7.notifyItemRangeChanged(examList.pageIndex, adapter7.getItemCount());
                return;
            case 2:
                ApiResponse favoriteResponse = (ApiResponse) t;
                FavoriteMcqObserver favoriteObserver = (FavoriteMcqObserver) target;
                if (!favoriteResponse.getStatus()) {
                    FavoriteMcqActivity failed = favoriteObserver.activity;
                    // A failed status empties the list with the load-error text before
                    // handleStatusResult handles the status.
                    failed.adapter.showEmpty(failed.getString(2131821276));
                    BActivity.handleStatusResult(favoriteObserver.activity, favoriteResponse);
                    return;
                }
                FavoriteMcqActivity favorite = favoriteObserver.activity;
                // An empty page shows an error only when the adapter has no content yet; if
                // earlier pages exist, the empty list still goes on to McqLoadTask below.
                if (favoriteResponse.getContent().getMcqList().isEmpty()) {
                    FeedAdapter favoriteAdapter = favorite.adapter;
                    if (favoriteAdapter.otherItemCount <= 0) {
                        favoriteAdapter.showError(favorite.getString(2131821062));
                        return;
                    }
                }
                List<Mcq> favoriteMcqs = favoriteResponse.getContent().getMcqList();
                // The previous load is disposed first, so only the newest McqLoadTask result
                // reaches the adapter and loadMoreSubscription always refers to the running one.
                Disposable favoriteLoad = favorite.loadMoreSubscription;
                if (favoriteLoad != null && !favoriteLoad.isDisposed()) {
                    favorite.loadMoreSubscription.dispose();
                }
                // McqLoadTask with code 6 processes the list off the main thread; its result comes
                // back on the main thread to a FavoriteMcqObserver with code 4, which is also
                // stored so it can be cancelled.
                McqLoadTask favoriteTask = new McqLoadTask(6, favorite, favoriteMcqs);
                Single favoriteSingle = Single.fromCallable(favoriteTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                FavoriteMcqObserver favoriteResultObserver = new FavoriteMcqObserver(favorite, 4);
                favoriteSingle.subscribe(favoriteResultObserver);
                favorite.loadMoreSubscription = favoriteResultObserver;
                return;
            case 3:
                ((MainActivityTask3) target).activity.usageSyncStarted = false;
                return;
            case 4:
                // t is unused here; the branch syncs messaging topic subscriptions with the
                // current profile and then stores the token.
                MainFcmListener tokenObserver = (MainFcmListener) target;
                try {
                    // Every statement is in one try: a null userProfile at this first call, or any
                    // failure below, jumps to the catch, which blanks the token only when a
                    // profile exists.
                    if (BActivity.userProfile.isActive()) {
                        // Topic "0" follows the profile's active state alone: active profiles
                        // subscribe to it and inactive ones unsubscribe.
                        App.getInstance().getMessaging().subscribeToTopic("0");
                    } else {
                        App.getInstance().getMessaging().unsubscribeFromTopic("0");
                    }
                    Profile profile = BActivity.userProfile;
                    // Language and country topics are touched only when the language id and
                    // country id are not blank and a language object is present.
                    if (profile != null && !AppUtils.isAnyBlank(profile.getLangId()) && BActivity.userProfile.getLanguage() != null
                            && !AppUtils.isAnyBlank(BActivity.userProfile.getCountryId())) {
                        if (BActivity.userProfile.isActive()) {
                            // Three topics are built with buildFilterQuery, leaving unused parts
                            // null: language alone, country alone, and language with country.
                            App.getInstance().getMessaging().subscribeToTopic(AppUtils2.buildFilterQuery(BActivity.userProfile.getLangId(), null, null, null));
                            App.getInstance().getMessaging().subscribeToTopic(AppUtils2.buildFilterQuery(null, BActivity.userProfile.getCountryId(), null, null));
                            App.getInstance().getMessaging().subscribeToTopic(AppUtils2.buildFilterQuery(BActivity.userProfile.getLangId(), BActivity.userProfile.getCountryId(), null, null));
                        } else {
                            App.getInstance().getMessaging().unsubscribeFromTopic(AppUtils2.buildFilterQuery(BActivity.userProfile.getLangId(), null, null, null));
                            App.getInstance().getMessaging().unsubscribeFromTopic(AppUtils2.buildFilterQuery(null, BActivity.userProfile.getCountryId(), null, null));
                            App.getInstance().getMessaging().unsubscribeFromTopic(AppUtils2.buildFilterQuery(BActivity.userProfile.getLangId(), BActivity.userProfile.getCountryId(), null, null));
                        }
                        // Tracks per category whether any of its sub categories is selected
                        HashMap categoryMap = new HashMap<>();
                        // An active and selected sub category gets its two topics subscribed or
                        // unsubscribed by the profile's state and marks its category true; any
                        // other sub category has both topics unsubscribed.
                        for (SubCategory subCategory : BActivity.userProfile.getSubCategoryList()) {
                            // The first sub category of each category puts FALSE, so a category
                            // with no selected sub category is still in the key set and gets
                            // unsubscribed below; subs s1 unselected and s2 selected leave their
                            // category TRUE.
                            if (!categoryMap.containsKey(subCategory.getCategoryId())) {
                                categoryMap.put(subCategory.getCategoryId(), Boolean.FALSE);
                            }
                            if (subCategory.isActive() && subCategory.isSelected()) {
                                if (BActivity.userProfile.isActive()) {
                                    App.getInstance().getMessaging().subscribeToTopic(AppUtils2.buildFilterQuery(BActivity.userProfile.getLangId(), null, null, subCategory.getSubCategoryId()));
                                    App.getInstance().getMessaging().subscribeToTopic(AppUtils2.buildFilterQuery(BActivity.userProfile.getLangId(), BActivity.userProfile.getCountryId(), null, subCategory.getSubCategoryId()));
                                } else {
                                    App.getInstance().getMessaging().unsubscribeFromTopic(AppUtils2.buildFilterQuery(BActivity.userProfile.getLangId(), null, null, subCategory.getSubCategoryId()));
                                    App.getInstance().getMessaging().unsubscribeFromTopic(AppUtils2.buildFilterQuery(BActivity.userProfile.getLangId(), BActivity.userProfile.getCountryId(), null, subCategory.getSubCategoryId()));
                                }
                                categoryMap.put(subCategory.getCategoryId(), Boolean.TRUE);
                                continue;
                            }
                            App.getInstance().getMessaging().unsubscribeFromTopic(AppUtils2.buildFilterQuery(BActivity.userProfile.getLangId(), null, null, subCategory.getSubCategoryId()));
                            App.getInstance().getMessaging().unsubscribeFromTopic(AppUtils2.buildFilterQuery(BActivity.userProfile.getLangId(), BActivity.userProfile.getCountryId(), null, subCategory.getSubCategoryId()));
                        }
                        // A category marked true is subscribed when the profile is active and
                        // unsubscribed otherwise; a category marked false is always unsubscribed,
                        // both with and without the country id.
                        for (Object categoryId : categoryMap.keySet()) {
                            if (Boolean.parseBoolean(categoryMap.get(categoryId).toString())) {
                                if (BActivity.userProfile.isActive()) {
                                    App.getInstance().getMessaging().subscribeToTopic(AppUtils2.buildFilterQuery(BActivity.userProfile.getLangId(), null, categoryId.toString(), null));
                                    App.getInstance().getMessaging().subscribeToTopic(AppUtils2.buildFilterQuery(BActivity.userProfile.getLangId(), BActivity.userProfile.getCountryId(), categoryId.toString(), null));
                                    continue;
                                }
                                App.getInstance().getMessaging().unsubscribeFromTopic(AppUtils2.buildFilterQuery(BActivity.userProfile.getLangId(), null, categoryId.toString(), null));
                                App.getInstance().getMessaging().unsubscribeFromTopic(AppUtils2.buildFilterQuery(BActivity.userProfile.getLangId(), BActivity.userProfile.getCountryId(), categoryId.toString(), null));
                                continue;
                            }
                            App.getInstance().getMessaging().unsubscribeFromTopic(AppUtils2.buildFilterQuery(BActivity.userProfile.getLangId(), null, categoryId.toString(), null));
                            App.getInstance().getMessaging().unsubscribeFromTopic(AppUtils2.buildFilterQuery(BActivity.userProfile.getLangId(), BActivity.userProfile.getCountryId(), categoryId.toString(), null));
                        }
                    }
                    // Reached only when every topic call above succeeded; the activity's query
                    // value becomes the stored token.
                    BActivity.userProfile.setFcmToken(tokenObserver.activity.query);
                } catch (Exception e) {
                    if (BActivity.userProfile != null) {
                        BActivity.userProfile.setFcmToken("");
                    }
                }
                // Runs whether or not the try block failed, so a blanked token is saved as well.
                tokenObserver.activity.saveProfileToPrefs();
                return;
            case 5:
                ApiResponse uploadResponse = (ApiResponse) t;
                ProfileCallback uploadObserver = (ProfileCallback) target;
                // The upload counts as done only when a_2.w returns true and the response carries
                // a non-blank image URL; otherwise handleStatusResult handles the response, even
                // when a_2.w returned true.
                boolean uploaded = com.google.android.gms.measurement.internal.a_2.w(uploadObserver.activity.loadingDialog, uploadResponse);
                MainActivity mainActivity = uploadObserver.activity;
                if (uploaded && !AppUtils.isAnyBlank(uploadResponse.getImageUrl())) {
                    ToastHelper.show(mainActivity, 2131231040, 1, mainActivity.getString(2131821290));
                    // The drawer image is loaded with Glide from the global profile's image URL,
                    // not the URL in the response, without the crossfade animation and with the
                    // activity's image options.
                    Glide.with((CircleImageView) ((DrawerBinding) mainActivity.binding).navBinding.profileImage)
                            .load(BActivity.userProfile.getImgUrl()).dontAnimate()
                            .apply(mainActivity.imageOptions)
                            .into((CircleImageView) ((DrawerBinding) mainActivity.binding).navBinding.profileImage);
                } else {
                    BActivity.handleStatusResult(mainActivity, uploadResponse);
                }
                return;
            case 6:
                ApiResponse mcqResponse = (ApiResponse) t;
                McqObserver mcqObserver = (McqObserver) target;
                // On success the last failure is cleared, so no stale item or error is kept,
                // before the new total and MCQs are applied.
                if (mcqResponse.getStatus()) {
                    McqActivity mcqActivity = mcqObserver.activity;
                    mcqActivity.lastFailedItem = null;
                    mcqActivity.lastError = null;
                    mcqActivity.totalCount = mcqResponse.getTotalCount();
                    List<Mcq> mcqList = mcqResponse.getContent().getMcqList();
                    McqActivity.populateMcqs(mcqObserver.activity, mcqList);
                } else {
                    McqActivity mcqActivity = mcqObserver.activity;
                    // On a failed status the current question is shown again with the flag false,
                    // and then the status is handled.
                    mcqActivity.showMcqAt(mcqActivity.currentIndex, false);
                    BActivity.handleStatusResult(mcqObserver.activity, mcqResponse);
                }
                // loadDisposable is disposed on both paths once the response has been handled.
                mcqObserver.activity.loadDisposable.dispose();
                return;
            case 7:
                // The Integer is a percent written to both the label and the bar; 42 shows "42%".
                Integer progress = (Integer) t;
                BActivity progressActivity = ((McqObserver) target).activity;
                int percent = progress;
                // Views are left alone once the activity is finishing.
                if (!progressActivity.finishing) {
                    ((McqBinding) progressActivity.binding).progressText.setText(percent + "%");
                    ((McqBinding) progressActivity.binding).progressBar.setProgress(percent);
                }
                return;
            case 8:
                // The result is stored as the global online flag. When it is false, ad rows already in
                // the list are removed right away.
                if (!(BActivity.isOnline = (Boolean) t)) {
                    McqTypeActivity.adapter.removeAdItems();
                    McqTypeActivity.adapter.notifyDataSetChanged();
                }
                McqTypeActivity typeActivity = (McqTypeActivity) target;
                // Any running type load is cancelled before a new one starts, so only one result
                // reaches the adapter.
                Disposable disposable = typeActivity.loadDisposable;
                if (disposable != null && !disposable.isDisposed()) {
                    typeActivity.loadDisposable.dispose();
                }
                McqTypeRequestCallback mcqTypeObservable;
                if (BActivity.isOnline) {
                    ApiService apiService = App.getInstance().getApiService();
                    FeedAdapter typeAdapter = McqTypeActivity.adapter;
                    // Online, the request passes the adapter's otherItemCount and 50 as its first
                    // two arguments; the response is mapped by a DispatchingCallback with code 27
                    // and delivered to a McqTypeRequestCallback with code 0.
                    Single<ApiResponse> single2 = apiService.getMcqTypes(typeAdapter.otherItemCount, 50, typeAdapter.pendingTag,
                            typeActivity.subjectId, "", typeActivity.orderById, typeActivity.mcqType.getType());
                    DispatchingCallback mapper = new DispatchingCallback(this, 27);
                    Single single4 = single2.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    mcqTypeObservable = new McqTypeRequestCallback(this, 0);
                    single4.subscribe(mcqTypeObservable);
                } else {
                    // Offline, a BackgroundCallable with code 8 runs on the io scheduler instead
                    // and its result goes to a McqTypeRequestCallback with code 1.
                    BackgroundCallable reloadTask = new BackgroundCallable(this, 8);
                    Single single5 = Single.fromCallable(reloadTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    mcqTypeObservable = new McqTypeRequestCallback(this, 1);
                    single5.subscribe(mcqTypeObservable);
                }
                // Whichever observer was subscribed becomes loadDisposable, so the next call can
                // cancel it.
                typeActivity.loadDisposable = mcqTypeObservable;
                return;

            case 9:
                ApiResponse noteResponse = (ApiResponse) t;
                NoteMcqResultCallback noteObserver = (NoteMcqResultCallback) target;
                if (!noteResponse.getStatus()) {
                    NoteMcqActivity failedNote = noteObserver.activity;
                    // Works like the favorites branch: a failed status empties the list with the
                    // load-error text before handleStatusResult runs.
                    failedNote.noteAdapter.showEmpty(failedNote.getString(2131821276));
                    BActivity.handleStatusResult(noteObserver.activity, noteResponse);
                    return;
                }
                NoteMcqActivity note = noteObserver.activity;
                // An empty page shows an error only when the note adapter has no content yet;
                // otherwise the empty list goes on to McqLoadTask.
                if (noteResponse.getContent().getMcqList().isEmpty()) {
                    FeedAdapter noteAdapter = note.noteAdapter;
                    if (noteAdapter.otherItemCount <= 0) {
                        noteAdapter.showError(note.getString(2131821062));
                        return;
                    }
                }
                List<Mcq> noteMcqs = noteResponse.getContent().getMcqList();
                Disposable noteLoad = note.loadSubscription;
                if (noteLoad != null && !noteLoad.isDisposed()) {
                    note.loadSubscription.dispose();
                }
                // After any running load is disposed, McqLoadTask with code 8 runs on the io
                // scheduler and delivers to a NoteMcqResultCallback with code 3, stored in
                // loadSubscription so it can be cancelled.
                McqLoadTask noteTask = new McqLoadTask(8, note, noteMcqs);
                Single noteSingle = Single.fromCallable(noteTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                NoteMcqResultCallback noteResultObserver = new NoteMcqResultCallback(note, 3);
                noteSingle.subscribe(noteResultObserver);
                note.loadSubscription = noteResultObserver;
                return;
            case 10:
                loadPdfPages(t);
                return;
            case 11:
                showPdfPages(t);
                return;
            case 12:
                handleProfile(t);
                return;
            default:
                ApiResponse topperResponse = (ApiResponse) t;
                TopperListActivity topperList = (TopperListActivity) target;
                // The footer is removed before the status check, so every outcome clears it.
                topperList.adapter.removeFooter();
                if (!topperResponse.getStatus()) {
                    BActivity.handleStatusResult(topperList, topperResponse);
                } else if (topperResponse.getContent().getProfileList().isEmpty()) {
                    // When the list is empty and the profile allows the request-exam dialog and
                    // both subject id and name are set, TopperListRunnable with code 0 is posted
                    // one second later; the error view is shown in every empty case.
                    if (BActivity.userProfile.canShowRequestExamDialog() && !AppUtils.isAnyBlank(topperList.subjectId, topperList.subjectName)) {
                        topperList.getMainHandler().postDelayed(new TopperListRunnable(this, 0), 1000L);
                    }
                    topperList.adapter.showError(topperList.getString(2131821067));
                } else {
                    topperList.enableToolbarScroll();
                    topperList.totalCount = topperResponse.getTotalCount();
                    // A total of 0 or less clears the title; 1 uses the singular resource and 1500
                    // uses formatCompactNumber(1500) with the plural resource.
                    long total = topperResponse.getTotalCountLong();
                    if (total <= 0) {
                        topperList.setToolbarTitle("");
                    } else {
                        topperList.setToolbarTitle(AppUtils.formatCompactNumber(total) + " " + topperList.getString(total > 1 ? 2131821324 : 2131821322));
                    }
                    // Adapter size before this page's rows, the start of the range notified below.
                    topperList.pageCounter = topperList.adapter.items.size();
                    for (Profile topper : topperResponse.getContent().getProfileList()) {
                        topperList.adapter.addItem(topper);
                        boolean addAd = false;
                        try {
                            addAd = BActivity.userProfile != null && !BActivity.userProfile.isPaid()
                                    && BActivity.userProfile.canRequestAds()
                                    && BActivity.userProfile.getAdConfig().showAd()
                                    && BActivity.userProfile.getAdConfig().showAdapterAd()
                                    && topperList.adapter.itemTypeBCount < BActivity.userProfile.getAdConfig().getMaxAdapterAd()
                                    && topperList.adapter.otherItemCount % BActivity.userProfile.getAdConfig().getAdapterAdPosition() == 0
                                    && BActivity.isOnline;
                        } catch (Exception w) {
                        }
                        if (addAd) {
                            topperList.adapter.addItem(FeedAdapter.SPACER_ITEM);
                        }
                    }
                    // One spacer is added after the loop when the list has content but no type-B
                    // item yet, as on the exam list.
                    boolean addFinalAd = false;
                    try {
                        addFinalAd = BActivity.userProfile != null && !BActivity.userProfile.isPaid()
                                && BActivity.userProfile.canRequestAds()
                                && BActivity.userProfile.getAdConfig().showAd()
                                && BActivity.userProfile.getAdConfig().showAdapterAd()
                                && topperList.adapter.itemTypeBCount < BActivity.userProfile.getAdConfig().getMaxAdapterAd()
                                && topperList.adapter.itemTypeBCount <= 0
                                && topperList.adapter.otherItemCount > 0
                                && BActivity.isOnline;
                    } catch (Exception th3) {
                    }
                    if (addFinalAd) {
                        topperList.adapter.addItem(FeedAdapter.SPACER_ITEM);
                    }
                    // The count passed is the list view's totalItemCount rather than the adapter
                    // size.
                    topperList.adapter.notifyItemRangeChanged(topperList.pageCounter, ((CoordinatorRecyclerBinding) topperList.binding).listView.totalItemCount);
                    try {
                        // When the first row's profile id differs from the user's,
                        // TopperListRunnable with code 1 is posted one second later; a first row
                        // that is not a Profile, or a null id, throws inside the try and skips it.
                        if (BActivity.userProfile.canShowRequestExamDialog()) {
                            Profile item = (Profile) topperList.adapter.getItem(0);
                            if (item != null && !item.getId().equals(BActivity.userProfile.getId())) {
                                topperList.getMainHandler().postDelayed(new TopperListRunnable(this, 1), 1000L);
                            }
                        }
                    } catch (Exception e9) {
                    }
                }
                return;
        }
    }

    /**
     * Handles code 11: a list of BookSection rows is appended to the static page adapter, the
     * saved page is located, load progress is set, and the list scrolls to the selected page.
     */
    private void showPdfPages(Object t) {
        List list = (List) t;
        PdfPageActivity.pageAdapter.removeFooter();
        // totalItemCount counts every entry in the list, headers and nulls included, and is the
        // divisor of the progress below.
        PdfPageActivity.totalItemCount = list.size();
        int size = PdfPageActivity.pageAdapter.items.size();
        PdfPageActivity activity = (PdfPageActivity) target;
        // Adapter size before this batch, kept as the start of the notified range.
        activity.loadedPageCount = size;
        for (BookSection page : (List<BookSection>) list) {
            if (page == null) {
                continue;
            }
            // Header entries become Category rows built from the section id and name and are never
            // matched against the saved page or followed by a spacer.
            if (page.isHeader()) {
                Category category = new Category(page.getId(), page.getName());
                PdfPageActivity.pageAdapter.addItem(category);
                continue;
            }
            PdfPageActivity.pageAdapter.addItem(page);
            BookSection savedPage = activity.savedPage;
            if (savedPage != null && savedPage.getId().equals(page.getId())) {
                // The matching row was just added, so its index is size minus one; with 3 rows
                // before, a header and then the saved page, selectedIndex is 4.
                activity.selectedIndex = PdfPageActivity.pageAdapter.items.size() - 1;
            }
            boolean addSpacer = false;
            try {
                // Same spacer rule as the list screens: a spacer follows when otherItemCount is a
                // multiple of the ad position, and a zero position or missing config leaves it off
                // through the catch.
                addSpacer = BActivity.userProfile != null && !BActivity.userProfile.isPaid()
                        && BActivity.userProfile.canRequestAds()
                        && BActivity.userProfile.getAdConfig().showAd()
                        && BActivity.userProfile.getAdConfig().showAdapterAd()
                        && PdfPageActivity.pageAdapter.itemTypeBCount < BActivity.userProfile.getAdConfig().getMaxAdapterAd()
                        && PdfPageActivity.pageAdapter.otherItemCount % BActivity.userProfile.getAdConfig().getAdapterAdPosition() == 0
                        && BActivity.isOnline;
            } catch (Exception e) {
            }
            if (addSpacer) {
                PdfPageActivity.pageAdapter.addItem(FeedAdapter.SPACER_ITEM);
            }
        }
        // One spacer is added after the loop when the list has content but no type-B item yet.
        boolean addLastSpacer = false;
        try {
            addLastSpacer = BActivity.userProfile != null && !BActivity.userProfile.isPaid()
                    && BActivity.userProfile.canRequestAds()
                    && BActivity.userProfile.getAdConfig().showAd()
                    && BActivity.userProfile.getAdConfig().showAdapterAd()
                    && PdfPageActivity.pageAdapter.itemTypeBCount < BActivity.userProfile.getAdConfig().getMaxAdapterAd()
                    && PdfPageActivity.pageAdapter.itemTypeBCount <= 0
                    && PdfPageActivity.pageAdapter.otherItemCount > 0
                    && BActivity.isOnline;
        } catch (Exception e) {
        }
        if (addLastSpacer) {
            PdfPageActivity.pageAdapter.addItem(FeedAdapter.SPACER_ITEM);
        }
        TopicListAdapter adapter = PdfPageActivity.pageAdapter;
        // The selection is copied to the adapter before the notify, so rebound rows see it.
        adapter.selectedIndex = activity.selectedIndex;
        adapter.notifyItemRangeChanged(activity.loadedPageCount, adapter.items.size());
        // The percent is the last visible position plus one, minus the type-B count, times 100,
        // over totalItemCount, using integer division; last visible 9, two spacers and 40 entries
        // give (10 - 2) * 100 / 40 = 20, and an empty list gives 0 without dividing.
        activity.setLoadingProgress(PdfPageActivity.totalItemCount > 0
                ? (((CoordinatorRecyclerBinding) activity.binding).listView.getLastVisibleItemPosition() + 1 - PdfPageActivity.pageAdapter.itemTypeBCount) * 100 / PdfPageActivity.totalItemCount
                : 0, true, false);
        FeedAdapter adapter4 = PdfPageActivity.pageAdapter;
        // With no content rows and no type-A rows, the error view is shown and the toolbar title
        // ends up null.
        if (adapter4.otherItemCount + adapter4.itemTypeACount <= 0) {
            adapter4.showError(activity.getString(2131821060));
            activity.setToolbarTitle(activity.getString(2131821060));
            activity.setToolbarTitle(null);
        } else {
            activity.setToolbarTitle(activity.pdf.getTextTypes());
            // The list is not scrolled while the search view is open, so search results are not
            // moved.
            if (!activity.getSearchView().isSearchOpen()) {
                RecyclerView recyclerView2 = ((CoordinatorRecyclerBinding) activity.binding).listView;
                int position = activity.selectedIndex;
                // Jump to the selected page at offset 0, falling back to a smooth scroll
                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView2.getLayoutManager();
                    // Setting the pending position directly puts the page at the top with offset
                    // 0, not just somewhere on screen.
                    // scrollToPositionWithOffset also clears the anchor of a saved state still
                    // waiting, which would otherwise restore its own anchor over this position.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                } catch (Exception ex) {
                    // Reached when the layout manager is not a LinearLayoutManager or is null; the
                    // list then scrolls smoothly to the position instead.
                    recyclerView2.smoothScrollToPosition(position);
                }
            }
        }
        // Toolbar scrolling is enabled only when the adapter holds content rows.
        if (PdfPageActivity.pageAdapter.otherItemCount > 0) {
            activity.enableToolbarScroll();
        }
    }

    /**
     * Handles code 10: on a good status it stores the page count and runs McqLoadTask with code 9
     * on the io scheduler, delivering to a PdfResultObserver with code 6 on the main thread after
     * any running load is disposed; a failed status only goes to handleStatusResult.
     */
    private void loadPdfPages(Object t) {
        ApiResponse response = (ApiResponse) t;
        PdfResultObserver pdfObserver = (PdfResultObserver) target;
        if (response.getStatus()) {
            pdfObserver.activity.pdfPageCount = response.getTotalCount();
            List<BookSection> pages = response.getContent().getPdfPageList();
            PdfActivity activity = pdfObserver.activity;
            Disposable loading = activity.loadingDisposable;
            if (loading != null && !loading.isDisposed()) {
                activity.loadingDisposable.dispose();
            }
            McqLoadTask act = new McqLoadTask(9, activity, pages);
            Single single = Single.fromCallable(act).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            PdfResultObserver pageObserver = new PdfResultObserver(activity, 6);
            single.subscribe(pageObserver);
            // The new observer is kept so the next response can cancel it before starting its own
            // task.
            activity.loadingDisposable = pageObserver;
        } else {
            BActivity.handleStatusResult(pdfObserver.activity, response);
        }
    }


    /**
     * Handles code 12: on success the returned profile becomes the global BActivity.userProfile
     * and the start screen opens; any other status shows a toast chosen by status code and then
     * signs out of signInClient.
     */
    private void handleProfile(Object t) {
        ApiResponse response = (ApiResponse) t;
        SplashActivity splash = (SplashActivity) target;
        ((SplashBinding) splash.binding).progressBar.setVisibility(8);
        // The progress bar visibility is changed above before the status check, so every outcome
        // hides it.
        if (response.getStatus()) {
            BActivity.userProfile = response.getContent().getProfile();
            splash.goToStartScreen();
            // Returning here keeps a successful login from reaching the sign-out at the end.
            return;
        }
        // Status code 4 shows its toast and closes the splash screen without offering a retry.
        if (response.getStatusCode() == 4) {
            ToastHelper.show(splash, 2131231043, 1, splash.getString(2131821279));
            splash.finish();
        } else if (response.getStatusCode() == 5) {
            ToastHelper.show(splash, 2131231043, 1, splash.getString(2131820926));
            AppUtils2.animateViewAndNotify(splash, ((SplashBinding) splash.binding).retryButton, R.anim.anim_scale_in);
        } else {
            ToastHelper.show(splash, 2131231021, 1, splash.getString(2131821127));
            AppUtils2.animateViewAndNotify(splash, ((SplashBinding) splash.binding).retryButton, R.anim.anim_scale_in);
        }
        // Every failed status ends by signing out, so a retry starts from a signed-out client.
        splash.signInClient.signOut();
    }
}
