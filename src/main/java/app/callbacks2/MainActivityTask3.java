/*
 * Runs follow-up work on MainActivity when a Completable finishes, with the mode choosing the job.
 * Mode 0 rebuilds the last bottom navigation tab, taking its icon and badge from the activity's
 * last result and request counts, then releases the config subscription. Mode 1 uploads the
 * collected time-spent data and keeps the request in statsSubscription; usageSyncStarted is
 * cleared when there is nothing to send or when the work fails. Other modes check the fine
 * location permission through LocationPermissionListener mode 1 while the profile's address is not
 * yet updated.
 */
package app.callbacks2;

import app.binding.DrawerBinding;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.quizyshow.MainActivity;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils;
import com.karumi.dexter.Dexter;

import java.util.Locale;

public final class MainActivityTask3 extends DisposableCompletableObserver {
    public final int mode;

    public final MainActivity activity;

    public MainActivityTask3(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private void handleError(Throwable e) {}

    @Override
    public final void onComplete() {
        switch (mode) {
            case 0: {
                MainActivity activity = this.activity;
                // Nothing changes until the pager holds at least one fragment.
                if (activity.pagerAdapter != null && activity.pagerAdapter.fragments.size() > 0) {
                    String message = activity.getString(R.string.add_your_quiz);
                    int qCount = activity.lastResultCode;
                    // A positive lastResultCode selects the highlighted icon; zero or less selects
                    // the plain one.
                    int icon = qCount > 0 ? R.drawable.ic_my_quiz_selected : R.drawable.ic_my_quiz;
                    activity.currentTab = new AHBottomNavigationItem(message, icon);
                    // Replace the last bottom navigation tab with the refreshed item
                    AHBottomNavigation bottomNav = ((DrawerBinding) activity.binding).toolbarBinding.bottomNavigation;
                    int itemCount = bottomNav.getItemsCount();
                    // The last tab is removed and the new item is added at the end; for example,
                    // with 4 tabs index 3 is removed and the new tab becomes index 3 again.
                    int publicQuizIndex = itemCount - 1;
                    if (publicQuizIndex < bottomNav.getItemsCount()) {
                        bottomNav.removeItemAtIndex(publicQuizIndex);
                    }
                    ((DrawerBinding) activity.binding).toolbarBinding.bottomNavigation.addItem(activity.currentTab);
                    AHBottomNavigation bottomNav1 = ((DrawerBinding) activity.binding).toolbarBinding.bottomNavigation;
                    int qCount1 = activity.lastRequestCode;
                    // A count of zero or less gives an empty badge text; positive counts are
                    // formatted by AppUtils.
                    String formatted = qCount1 > 0 ? AppUtils.formatDecimal(qCount1) : "";
                    int index = ((DrawerBinding) activity.binding).toolbarBinding.bottomNavigation.getItemsCount() - 1;
                    int itemCount1 = bottomNav1.getItemsCount();
                    // The index must lie within the bar's items before a badge can be set on it.
                    if (index < 0 || index > itemCount1 - 1) {
                        throw new IndexOutOfBoundsException(
                            String.format(
                                Locale.US,
                                "The position (%s) is out of bounds of the items (%s elements)",
                                index,
                                itemCount1
                            )
                        );
                    }
                    // Set the badge text on the new tab, in the bar's default colours
                    bottomNav1.setNotification(formatted, index);
                    // The config subscription is disposed only after the tab has been updated.
                    Disposable pendingRequest = activity.configSubscription;
                    if (pendingRequest != null && !pendingRequest.isDisposed()) {
                        activity.configSubscription.dispose();
                    }
                }
                break;
            }    
            case 1: {
                MainActivity activity = this.activity;
                // When all three lists are empty there is nothing to upload, so only the sync flag
                // is cleared.
                if (activity.result.getSubjectMcqTimeSpentList().isEmpty() && activity.result.getPdfTimeSpentList().isEmpty() && activity.result.getWebTimeSpentList().isEmpty()) {
                    activity.usageSyncStarted = false;
                } else {
                    Disposable pendingRequest = activity.statsSubscription;
                    if (pendingRequest != null && !pendingRequest.isDisposed()) {
                        activity.statsSubscription.dispose();
                    }
                    Single<ApiResponse> observable = App.getInstance().getApiService().setUserTimeSpent(activity.result);
                    com.vungle.ads.internal.ui.a_2 function = new com.vungle.ads.internal.ui.a_2(19);
                    observable.getClass();
                    // Both subscribing and observing stay on the io scheduler, since this chain
                    // does not touch the UI.
                    Single result = observable.map(function)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io());
                    // ResponseHandler mode 3 receives the mapped result; keeping it as
                    // statsSubscription lets the next upload cancel it.
                    ResponseHandler subscriber = new ResponseHandler(this, 3);
                    result.subscribe(subscriber);
                    activity.statsSubscription = (Disposable) subscriber;
                }
                break;
            }    
            default: {    
                MainActivity activity = this.activity;    
                activity.getClass();    
                // A null profile skips the permission check.
                if (BActivity.userProfile != null && !BActivity.userProfile.isAddressUpdated()) {    
                    Dexter.withContext(activity)    
                        .withPermission("android.permission.ACCESS_FINE_LOCATION")    
                        .withListener(new LocationPermissionListener(activity, 1))    
                        .check();    
                }    
                break;    
            }    
        }
    }

    @Override
    public final void onError(Throwable e) {
        switch (mode) {
            case 0: {
                MainActivity activity = this.activity;
                // A failure only releases the config subscription, and the tab is left as it was.
                Disposable pendingRequest = activity.configSubscription;
                if (pendingRequest != null && !pendingRequest.isDisposed()) {
                    activity.configSubscription.dispose();
                }
                break;
            }
            case 1: {
                MainActivity activity = this.activity;
                // A failure clears the sync flag, the same state as when there is nothing to
                // upload, and releases the request.
                activity.usageSyncStarted = false;
                activity.statsSubscription.dispose();
                break;
            }
        }
    }
}
