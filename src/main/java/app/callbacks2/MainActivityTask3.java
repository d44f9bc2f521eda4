package app.callbacks2;

import app.binding.DrawerBinding;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.quizyshow.MainActivity;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils;
import com.karumi.dexter.Dexter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MainActivityTask3 extends Q5.a_2 {
    public final int mode;

    public final MainActivity activity;

    public MainActivityTask3(MainActivity activity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    private void handleError(Throwable e) {}

    @Override
    public final void onComplete() {
        switch (mode) {
            case 0: {
                MainActivity activity = this.activity;
                if (activity.myQuizData != null && activity.myQuizData.quizList.size() > 0) {
                    String message = activity.getString(R.string.add_your_quiz);
                    int qCount = activity.myQuizCount;
                    int icon = qCount > 0 ? R.drawable.ic_my_quiz_selected : R.drawable.ic_my_quiz;
                    activity.myQuizNavItem = new f1.f_2(message, icon);
                    // Replace the last bottom navigation tab with the refreshed item
                    AHBottomNavigation bottomNav = ((DrawerBinding) activity.binding).toolbarBinding.bottomNavigation;
                    int itemCount = bottomNav.getItemsCount();
                    int publicQuizIndex = itemCount - 1;
                    ArrayList<f1.f_2> items = bottomNav.d;
                    if (publicQuizIndex < items.size()) {
                        items.remove(publicQuizIndex);
                        bottomNav.b();
                    }
                    ((DrawerBinding) activity.binding).toolbarBinding.bottomNavigation.a(activity.myQuizNavItem);
                    AHBottomNavigation bottomNav1 = ((DrawerBinding) activity.binding).toolbarBinding.bottomNavigation;
                    int qCount1 = activity.myQuizBadgeCount;
                    String formatted = qCount1 > 0 ? AppUtils.formatDecimal(qCount1) : "";
                    int index = ((DrawerBinding) activity.binding).toolbarBinding.bottomNavigation.getItemsCount() - 1;
                    int itemCount1 = bottomNav1.d.size();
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
                    // Set the badge text on the new tab
                    List<g1.a_2> itemsA = bottomNav1.m;
                    g1.a_2 littleNotification = new g1.a_2();
                    littleNotification.a = formatted;
                    littleNotification.b = 0;
                    littleNotification.c = 0;
                    itemsA.set(index, littleNotification);
                    bottomNav1.e(index, false);
                    Q5.a_2 pendingRequest = activity.myQuizRequest;
                    if (pendingRequest != null && !pendingRequest.c()) {
                        activity.myQuizRequest.b();
                    }
                }
                break;
            }    
            case 1: {
                MainActivity activity = this.activity;
                if (activity.timeSpentData.getSubjectMcqTimeSpentList().isEmpty() && activity.timeSpentData.getPdfTimeSpentList().isEmpty() && activity.timeSpentData.getWebTimeSpentList().isEmpty()) {
                    activity.isSyncingTimeSpent = false;
                } else {
                    C5.b_2 pendingRequest = activity.requestDisposable;
                    if (pendingRequest != null && !pendingRequest.c()) {
                        activity.requestDisposable.b();
                    }
                    A5.k_2<ApiResponse> observable = App.getInstance().getApiService().syncTimeSpent(activity.timeSpentData);
                    com.vungle.ads.internal.ui.a_2 function = new com.vungle.ads.internal.ui.a_2(19);
                    observable.getClass();
                    A5.k_2 result = new M5.b_2(1, observable, function)
                        .e(S5.f_2.b)
                        .a(S5.f_2.b);
                    ResponseHandler subscriber = new ResponseHandler(this, 3);
                    result.f(subscriber);
                    activity.requestDisposable = (C5.b_2) subscriber;
                }
                break;
            }    
            default: {    
                MainActivity activity = this.activity;    
                activity.getClass();    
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
                Q5.a_2 pendingRequest = activity.myQuizRequest;
                if (pendingRequest != null && !pendingRequest.c()) {
                    activity.myQuizRequest.b();
                }
                break;
            }
            case 1: {
                MainActivity activity = this.activity;
                activity.isSyncingTimeSpent = false;
                activity.requestDisposable.b();
                break;
            }
        }
    }
}
