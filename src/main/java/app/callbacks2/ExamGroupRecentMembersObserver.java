/*
 * Handles single-response results for ExamGroupRecentMembersActivity. caseIndex 0 handles a
 * per-member request: when a_2.w returns true, the Profile at memberAdapter.selectedPosition gets
 * the activity's exam group id and that row is redrawn. Any other caseIndex appends a page of
 * recent members, and it decides on spacer items inline from BActivity.userProfile and its ad
 * config. Paging state lives in the activity's totalCount and offset fields.
 */
package app.callbacks2;

import app.ads.FeedAdapter;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Profile;
import com.valdera.quizyshow.ExamGroupRecentMembersActivity;
import com.google.android.gms.measurement.internal.a_2;
import io.reactivex.observers.DisposableSingleObserver;

public final class ExamGroupRecentMembersObserver extends DisposableSingleObserver {

    /**
     * Fields
     */
    public final int caseIndex;

    /**
     * Parent
     */
    public final ExamGroupRecentMembersActivity activity;

    /**
     * Constructor
     */
    public ExamGroupRecentMembersObserver(final ExamGroupRecentMembersActivity activity,
                                          final int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    /**
     * OnSuccess
     */
    @Override
    public void onSuccess(final Object aObj) {
        switch (this.caseIndex) {
            case 0: {
                final ApiResponse apiResponse = (ApiResponse) aObj;

                // selectedPosition must still point at a Profile when the response arrives: an
                // out-of-range position throws IndexOutOfBoundsException, and another item type
                // throws ClassCastException.
                if (a_2.w(this.activity.loadingDialog, apiResponse)) {
                    // Update group of the selected member
                    ((Profile) this.activity.memberAdapter.items.get(this.activity.memberAdapter.
                            selectedPosition)).setGroupId(this.activity.examGroup.getId());
                    this.activity.memberAdapter.notifyItemChanged(this.activity.memberAdapter.selectedPosition);
                } else {
                    // Handler error code
                    BActivity.handleStatusResult(this.activity, apiResponse);
                }
                break;
            }
            default: {
                final ApiResponse apiResponse = (ApiResponse) aObj;

                /** Remove footer loading */
                this.activity.memberAdapter.removeFooter();

                // The footer is removed before the outcome check. A false status shows the empty
                // label and calls handleStatusResult, and an empty profile list shows the empty
                // label with a different string. Otherwise the page is appended.
                if (!apiResponse.getStatus()) {
                    // Change error label
                    this.activity.memberAdapter.showEmpty(this.activity.getString(2131821276));

                    // Handler error code
                    BActivity.handleStatusResult(this.activity, apiResponse);
                } else if (apiResponse.getContent().getProfileList().isEmpty()) {
                    this.activity.memberAdapter.showEmpty(this.activity.getString(2131821058));
                } else {
                    /** Save Total */
                    this.activity.totalCount = apiResponse.getTotalCount();

                    /** Save current index */
                    this.activity.offset = this.activity.memberAdapter.items.size();

                    // offset holds the row count before this page, so with 30 rows already loaded
                    // the new rows start at 30.
                    for (final Profile profile : apiResponse.getContent().getProfileList()) {
                        // Add item
                        this.activity.memberAdapter.addItem(profile);

                        // Check-ad
                        boolean addSpacer = false;
                        // The gate needs a non-null unpaid profile that can request ads, both ad
                        // switches on, and itemTypeBCount below getMaxAdapterAd(). Any exception
                        // in these checks is swallowed and leaves addSpacer false; this includes
                        // ArithmeticException from % when getAdapterAdPosition() is 0.
                        try {
                            if ((BActivity.userProfile != null && !BActivity.userProfile.isPaid() &&
                                    BActivity.userProfile.canRequestAds()) &&
                                    BActivity.userProfile.getAdConfig().showAd() &&
                                    BActivity.userProfile.getAdConfig().showAdapterAd() &&
                                    this.activity.memberAdapter.itemTypeBCount < BActivity.userProfile.getAdConfig().getMaxAdapterAd()) {
                                // A spacer follows when otherItemCount is a multiple of the ad
                                // position: with position 5, a count of 10 gives 10 % 5 == 0 and
                                // adds one, while 11 does not.
                                addSpacer = (this.activity.memberAdapter.otherItemCount % BActivity.userProfile.getAdConfig().getAdapterAdPosition()) == 0;
                            }
                        } catch (final Exception e) {
                            // Ignore
                        }
                        if (addSpacer) {
                            // Add spacer-item
                            this.activity.memberAdapter.addItem(FeedAdapter.SPACER_ITEM);
                        }
                    }

                    // Check-ad
                    boolean addSpacer = false;
                    try {
                        if ((BActivity.userProfile != null && !BActivity.userProfile.isPaid() &&
                                BActivity.userProfile.canRequestAds()) &&
                                BActivity.userProfile.getAdConfig().showAd() &&
                                BActivity.userProfile.getAdConfig().showAdapterAd() &&
                                this.activity.memberAdapter.itemTypeBCount < BActivity.userProfile.getAdConfig().getMaxAdapterAd()) {
                            // After the page, one extra spacer is added under the same gate, but
                            // only when itemTypeBCount is 0 or less and otherItemCount is
                            // positive.
                            addSpacer = this.activity.memberAdapter.itemTypeBCount <= 0 &&
                                    this.activity.memberAdapter.otherItemCount > 0;
                        }
                    } catch (final Exception e) {
                        // Ignore
                    }
                    if (addSpacer) {
                        // Add spacer-item
                        this.activity.memberAdapter.addItem(FeedAdapter.SPACER_ITEM);
                    }

                    // Notify active
                    this.activity.memberAdapter.notifyItemRangeChanged(this.activity.offset,
                            this.activity.memberAdapter.getItemCount());
                }
                break;
            }
        }
    }

    /**
     * OnError
     */
    @Override
    public void onError(final Throwable e) {
        switch (this.caseIndex) {
            case 0: {
                // Only case 0 has loadingDialog to dismiss. Both cases then set the empty-state
                // label chosen by isOnline.
                this.activity.loadingDialog.dismiss();

                // Change label
                this.activity.memberAdapter.showEmpty(this.activity.getString(!BActivity.isOnline ? 2131820728 : 2131821276));
                break;
            }
            // Every caseIndex other than 0 lands here.
            default: {
                // Change label
                this.activity.memberAdapter.showEmpty(this.activity.getString(!BActivity.isOnline ? 2131820728 : 2131821276));
                break;
            }
        }
    }
}
