/*
 * Handles single-response results for PerformanceActivity. caseIndex 0 loads the performance
 * summary: a valid response replaces activity.performance, and bindPerformanceData runs after
 * success, failure and error alike. Any other caseIndex appends a page of profiles to
 * performanceAdapter. It adds spacer items under an inline ad gate that also requires
 * showProfileAdapterAd(), and stores the paging state in loadedThreshold and pageIndex.
 */
package app.callbacks2;

import app.ads.FeedAdapter;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Profile;
import com.valdera.quizyshow.PerformanceActivity;
import io.reactivex.observers.DisposableSingleObserver;

public final class PerformanceObserver extends DisposableSingleObserver {

    /**
     * Fields
     */
    public final int caseIndex;

    /**
     * Parent
     */
    public final PerformanceActivity activity;

    /**
     * Constructor
     */
    public PerformanceObserver(final PerformanceActivity activity,
                               final int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    /**
     * On-success
     */
    @Override
    public void onSuccess(final Object aObj) {
        switch (this.caseIndex) {
            case 0: {
                final ApiResponse apiResponse = (ApiResponse) aObj;

                // performance is replaced only when the status is true and a performance object
                // came back. Otherwise the previous value stays, handleStatusResult gets the
                // response, and bindPerformanceData binds whatever is held.
                if (apiResponse.getStatus() && apiResponse.getPerformance() != null) {
                    this.activity.performance = apiResponse.getPerformance();
                } else {
                    // Handler error code
                    BActivity.handleStatusResult(this.activity, apiResponse);
                }

                // Bind data
                this.activity.bindPerformanceData();
                break;
            }
            default: {
                final ApiResponse apiResponse = (ApiResponse) aObj;

                /** Remove footer loading */
                this.activity.performanceAdapter.removeFooter();

                // The footer is removed first. A false status shows the empty label and calls
                // handleStatusResult, and an empty profile list shows its label through showError.
                // Otherwise the page is appended.
                if (!apiResponse.getStatus()) {
                    // Change error label
                    this.activity.performanceAdapter.showEmpty(this.activity.getString(2131821276));

                    // Handler error code
                    BActivity.handleStatusResult(this.activity, apiResponse);
                } else if (apiResponse.getContent().getProfileList().isEmpty()) {
                    this.activity.performanceAdapter.showError(this.activity.getString(2131821063));
                } else {
                    /** Save Total */
                    this.activity.loadedThreshold = apiResponse.getTotalCount();

                    /** Save current index */
                    this.activity.pageIndex = this.activity.performanceAdapter.items.size();

                    // loadedThreshold receives the response's total count. pageIndex was set to
                    // the row count before this page, so 40 existing rows put the first new row at
                    // 40.
                    for (final Profile profile : apiResponse.getContent().getProfileList()) {
                        // Add item
                        this.activity.performanceAdapter.addItem(profile);

                        // Check-ad
                        boolean addSpacer = false;
                        try {
                            // The gate needs a non-null unpaid profile that can request ads, all
                            // three ad switches on, and itemTypeBCount below getMaxAdapterAd().
                            // Any exception is swallowed and leaves addSpacer false, including
                            // ArithmeticException when getAdapterAdPosition() is 0.
                            if ((BActivity.userProfile != null && !BActivity.userProfile.isPaid() &&
                                    BActivity.userProfile.canRequestAds()) &&
                                    BActivity.userProfile.getAdConfig().showAd() &&
                                    BActivity.userProfile.getAdConfig().showAdapterAd() &&
                                    BActivity.userProfile.getAdConfig().showProfileAdapterAd() &&
                                    this.activity.performanceAdapter.itemTypeBCount < BActivity.userProfile.getAdConfig().getMaxAdapterAd()) {
                                // Example: with ad position 4, an otherItemCount of 8 gives 8 % 4
                                // == 0 and adds a spacer after this profile, while 9 does not.
                                addSpacer = (this.activity.performanceAdapter.otherItemCount % BActivity.userProfile.getAdConfig().getAdapterAdPosition()) == 0;
                            }
                        } catch (final Exception e) {
                            // Ignore
                        }
                        if (addSpacer) {
                            // Add spacer-item
                            this.activity.performanceAdapter.addItem(FeedAdapter.SPACER_ITEM);
                        }
                    }

                    // Check-ad
                    boolean addSpacer = false;
                    try {
                        if ((BActivity.userProfile != null && !BActivity.userProfile.isPaid() &&
                                BActivity.userProfile.canRequestAds()) &&
                                BActivity.userProfile.getAdConfig().showAd() &&
                                BActivity.userProfile.getAdConfig().showAdapterAd() &&
                                BActivity.userProfile.getAdConfig().showProfileAdapterAd() &&
                                this.activity.performanceAdapter.itemTypeBCount < BActivity.userProfile.getAdConfig().getMaxAdapterAd()) {
                            // One trailing spacer is added only when itemTypeBCount is 0 or less
                            // and otherItemCount is positive.
                            addSpacer = this.activity.performanceAdapter.itemTypeBCount <= 0 &&
                                    this.activity.performanceAdapter.otherItemCount > 0;
                        }
                    } catch (final Exception e) {
                        // Ignore
                    }
                    if (addSpacer) {
                        // Add spacer-item
                        this.activity.performanceAdapter.addItem(FeedAdapter.SPACER_ITEM);
                    }

                    // Notify active
                    this.activity.performanceAdapter.notifyItemRangeChanged(this.activity.pageIndex,
                            this.activity.performanceAdapter.getItemCount());
                }
                break;
            }
        }
    }

    /**
     * On-error
     */
    @Override
    public void onError(final Throwable e) {
        switch (this.caseIndex) {
            // bindPerformanceData runs before showLoadError and binds whatever performance value
            // is already held.
            case 0: {
                // Bind data
                this.activity.bindPerformanceData();

                // Handle error
                this.activity.showLoadError(e);
                break;
            }
            // List requests only change the empty label here; showLoadError is not called.
            default: {
                // Change label
                this.activity.performanceAdapter.showEmpty(this.activity.getString(!BActivity.isOnline ? 2131820728 : 2131821276));
                break;
            }
        }
    }
}
