/*
 * Handles single-response results for ExamGroupMembersActivity, and caseIndex, fixed at
 * construction, picks the branch. Cases 1 and 2 fill the member list from a page of profiles: case
 * 1 appends after the current rows, and case 2 resets the adapter first. Both may add spacer items
 * when the activity's ad checks say so. Every other case changes the status of the Profile in
 * adapter row 0 when a_2.w returns true, copies the returned join count into the static
 * BActivity.adSettings, refreshes the join count label and reloads members. On error, the list
 * cases change the empty label, while the rest dismiss progressDialog and show the load error.
 */
package app.callbacks2;

import toast.ToastHelper;
import app.ads.FeedAdapter;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Profile;
import com.valdera.quizyshow.ExamGroupMembersActivity;
import com.google.android.gms.measurement.internal.a_2;
import io.reactivex.observers.DisposableSingleObserver;

public final class ExamGroupMembersObserver extends DisposableSingleObserver {

    /**
     * Fields
     */
    public final int caseIndex;

    /**
     * Parent
     */
    public final ExamGroupMembersActivity activity;

    /**
     * Constructor
     */
    public ExamGroupMembersObserver(final ExamGroupMembersActivity activity,
                                    final int caseIndex) {
        super();
        // caseIndex is final, so one observer always runs the same branch in both onSuccess and
        // onError.
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    /**
     * OnSuccess
     */
    @Override
    public void onSuccess(final Object aObj) {
        // Each branch casts the emitted object to ApiResponse, so the source must emit an
        // ApiResponse; any other type throws ClassCastException inside onSuccess.
        switch (this.caseIndex) {
            case 0: {
                final ApiResponse apiResponse = (ApiResponse) aObj;

                // Row 0 changes only when a_2.w returns true for the dialog and response;
                // otherwise the response goes to BActivity.handleStatusResult. Row 0 must hold a
                // Profile: an empty list throws IndexOutOfBoundsException, and another item type
                // throws ClassCastException. Case 0 sets status 4.
                if (a_2.w(this.activity.progressDialog, apiResponse)) {
                    ((Profile) this.activity.adapter.items.get(0)).setStatus(4);
                    // Only row 0 is redrawn because only its status changed; the rest of the list
                    // is refreshed by reloadMembers below.
                    this.activity.adapter.notifyItemChanged(0);

                    // The join count is copied only when the response carries an exam group and
                    // adSettings is non-null; otherwise adSettings keeps its previous count, and
                    // the label is still updated.
                    if (apiResponse.getExamGroup() != null) {
                        // Update group count
                        if (BActivity.adSettings != null) {
                            BActivity.adSettings.setJoinCount(apiResponse.getExamGroup().getJoinCount());
                        }
                    }
                    // Update label
                    this.activity.updateJoinCountLabel();

                    // Reload members
                    this.activity.reloadMembers();
                } else {
                    // Handler error code
                    BActivity.handleStatusResult(this.activity, apiResponse);
                }
                break;
            }
            case 1: {
                final ApiResponse apiResponse = (ApiResponse) aObj;
                // A finishing activity gets no UI updates. A null adSettings finishes the activity
                // instead of filling the list.
                if (!this.activity.finishing) {
                    if (BActivity.adSettings == null) {
                        //  Close activity
                        this.activity.finish();
                    } else {
                        /** Remove footer loading */
                        this.activity.adapter.removeFooter();

                        // The footer is already removed, so there are three outcomes. A false
                        // status shows the empty label and passes the response to
                        // handleStatusResult. An empty profile list shows its label through
                        // showError. Otherwise the page is appended.
                        if (!apiResponse.getStatus()) {
                            // Change error label
                            this.activity.adapter.showEmpty(this.activity.getString(2131821276));

                            // Handler error code
                            BActivity.handleStatusResult(this.activity, apiResponse);
                        } else if (apiResponse.getContent().getProfileList().isEmpty()) {
                            this.activity.adapter.showError(this.activity.getString(2131821058));
                        } else {
                            /** Save Total */
                            this.activity.totalCount = apiResponse.getTotalCount();

                            /** Save current index */
                            this.activity.pageIndex = this.activity.adapter.items.size();

                            // pageIndex was set to the row count before this page was added, so it
                            // marks the first new row: with 20 rows and a 10-profile page, new
                            // rows start at 20. totalCount is overwritten by each page's total.
                            // The ad check runs after each add, so any spacer sits directly after
                            // the profile that triggered it.
                            for (final Profile profile : apiResponse.getContent().getProfileList()) {
                                // Add item
                                this.activity.adapter.addItem(profile);

                                // Check-ad
                                if (ExamGroupMembersActivity.shouldShowAdapterAd(this.activity)) {
                                    // Add spacer-item
                                    this.activity.adapter.addItem(FeedAdapter.SPACER_ITEM);
                                }
                            }

                            // Check-ad
                            if (ExamGroupMembersActivity.shouldShowFirstAdapterAd(this.activity)) {
                                // Add spacer-item
                                this.activity.adapter.addItem(FeedAdapter.SPACER_ITEM);
                            }

                            // Notify active
                            this.activity.adapter.notifyItemRangeChanged(this.activity.pageIndex,
                                    this.activity.adapter.getItemCount());

                            // Check if the list has items
                            if (this.activity.adapter.otherItemCount > 0) {
                                // Register toolbar scrolling
                                this.activity.enableToolbarScroll();
                            }

                            // Update label
                            this.activity.updateJoinCountLabel();
                        }
                    }
                }
                break;
            }
            // Case 2 is a full reload. The adapter is reset before the outcome is checked, so a
            // failed or empty response shows its label on a reset adapter, and pageIndex is not
            // updated here.
            case 2: {
                final ApiResponse apiResponse = (ApiResponse) aObj;

                if (!this.activity.finishing) {
                    if (BActivity.adSettings == null) {
                        //  Close activity
                        this.activity.finish();
                    } else {
                        // Reset list
                        this.activity.adapter.reset();

                        // Same three outcomes as case 1, except that an empty profile list uses
                        // showEmpty rather than showError.
                        if (!apiResponse.getStatus()) {
                            // Change label
                            this.activity.adapter.showEmpty(this.activity.getString(2131821276));

                            // Handler error code
                            BActivity.handleStatusResult(this.activity, apiResponse);
                        } else if (apiResponse.getContent().getProfileList().isEmpty()) {
                            this.activity.adapter.showEmpty(this.activity.getString(2131821058));
                        } else {
                            /** Save Total */
                            this.activity.totalCount = apiResponse.getTotalCount();

                            // Profiles and spacers are added as in case 1, starting from the reset
                            // list. The notified range then starts at adapter.rangeStart and uses
                            // items.size().
                            for (final Profile profile : apiResponse.getContent().getProfileList()) {
                                // Add item
                                this.activity.adapter.addItem(profile);

                                // Check-ad
                                if (ExamGroupMembersActivity.shouldShowAdapterAd(this.activity)) {
                                    // Add spacer-item
                                    this.activity.adapter.addItem(FeedAdapter.SPACER_ITEM);
                                }
                            }

                            // Check-ad
                            if (ExamGroupMembersActivity.shouldShowFirstAdapterAd(this.activity)) {
                                // Add spacer-item
                                this.activity.adapter.addItem(FeedAdapter.SPACER_ITEM);
                            }

                            // Notify active
                            this.activity.adapter.notifyItemRangeChanged(this.activity.adapter.rangeStart,
                                    this.activity.adapter.items.size());

                            // Check if the list has items
                            if (this.activity.adapter.otherItemCount > 0) {
                                // Register toolbar scrolling
                                this.activity.enableToolbarScroll();
                            }

                            // Update label
                            this.activity.updateJoinCountLabel();
                        }
                    }
                }
                break;
            }
            // Case 3 works like case 0 but sets status 2, and it may show a toast before changing
            // row 0.
            case 3: {
                final ApiResponse apiResponse = (ApiResponse) aObj;

                if (a_2.w(this.activity.progressDialog, apiResponse)) {
                    // The toast appears only when isNotify() is false; the status change and
                    // reload run either way.
                    if (!apiResponse.isNotify()) {
                        // Show message
                        ToastHelper.show(this.activity, 2131231103,
                                1, this.activity.getString(2131821330));
                    }

                    ((Profile) this.activity.adapter.items.get(0)).setStatus(2);
                    this.activity.adapter.notifyItemChanged(0);

                    if (apiResponse.getExamGroup() != null) {
                        // Update group count
                        if (BActivity.adSettings != null) {
                            BActivity.adSettings.setJoinCount(apiResponse.getExamGroup().getJoinCount());
                        }
                    }
                    // Update label
                    this.activity.updateJoinCountLabel();

                    // Reload members
                    this.activity.reloadMembers();
                } else {
                    // Handler error code
                    BActivity.handleStatusResult(this.activity, apiResponse);
                }
                break;
            }
            // Case 4 is case 3 with status 3: the same optional toast and the same count, label
            // and reload steps.
            case 4: {
                final ApiResponse apiResponse = (ApiResponse) aObj;

                if (a_2.w(this.activity.progressDialog, apiResponse)) {
                    if (!apiResponse.isNotify()) {
                        // Show message
                        ToastHelper.show(this.activity, 2131231103,
                                1, this.activity.getString(2131821330));
                    }

                    ((Profile) this.activity.adapter.items.get(0)).setStatus(3);
                    this.activity.adapter.notifyItemChanged(0);

                    if (apiResponse.getExamGroup() != null) {
                        // Update group count
                        if (BActivity.adSettings != null) {
                            BActivity.adSettings.setJoinCount(apiResponse.getExamGroup().getJoinCount());
                        }
                    }
                    // Update label
                    this.activity.updateJoinCountLabel();

                    // Reload members
                    this.activity.reloadMembers();
                } else {
                    // Handler error code
                    BActivity.handleStatusResult(this.activity, apiResponse);
                }
                break;
            }
            // Cases 5 and 6 both set status 1 and run identical steps without a toast.
            case 5: {
                final ApiResponse apiResponse = (ApiResponse) aObj;

                if (a_2.w(this.activity.progressDialog, apiResponse)) {
                    ((Profile) this.activity.adapter.items.get(0)).setStatus(1);
                    this.activity.adapter.notifyItemChanged(0);

                    if (apiResponse.getExamGroup() != null) {
                        // Update group count
                        if (BActivity.adSettings != null) {
                            BActivity.adSettings.setJoinCount(apiResponse.getExamGroup().getJoinCount());
                        }
                    }
                    // Update label
                    this.activity.updateJoinCountLabel();

                    // Reload members
                    this.activity.reloadMembers();
                } else {
                    // Handler error code
                    BActivity.handleStatusResult(this.activity, apiResponse);
                }
                break;
            }
            case 6: {
                final ApiResponse apiResponse = (ApiResponse) aObj;

                if (a_2.w(this.activity.progressDialog, apiResponse)) {
                    ((Profile) this.activity.adapter.items.get(0)).setStatus(1);
                    this.activity.adapter.notifyItemChanged(0);

                    if (apiResponse.getExamGroup() != null) {
                        // Update group count
                        if (BActivity.adSettings != null) {
                            BActivity.adSettings.setJoinCount(apiResponse.getExamGroup().getJoinCount());
                        }
                    }
                    // Update label
                    this.activity.updateJoinCountLabel();

                    // Reload members
                    this.activity.reloadMembers();
                } else {
                    // Handler error code
                    BActivity.handleStatusResult(this.activity, apiResponse);
                }
                break;
            }
            // Case 7 sets status 5 and otherwise matches case 5.
            case 7: {
                final ApiResponse apiResponse = (ApiResponse) aObj;

                if (a_2.w(this.activity.progressDialog, apiResponse)) {
                    ((Profile) this.activity.adapter.items.get(0)).setStatus(5);
                    this.activity.adapter.notifyItemChanged(0);

                    if (apiResponse.getExamGroup() != null) {
                        // Update group count
                        if (BActivity.adSettings != null) {
                            BActivity.adSettings.setJoinCount(apiResponse.getExamGroup().getJoinCount());
                        }
                    }
                    // Update label
                    this.activity.updateJoinCountLabel();

                    // Reload members
                    this.activity.reloadMembers();
                } else {
                    // Handler error code
                    BActivity.handleStatusResult(this.activity, apiResponse);
                }
                break;
            }
            // Any caseIndex outside 0 to 7, including negative values, lands here and sets status
            // 6.
            default: {
                final ApiResponse apiResponse = (ApiResponse) aObj;

                if (a_2.w(this.activity.progressDialog, apiResponse)) {
                    ((Profile) this.activity.adapter.items.get(0)).setStatus(6);
                    this.activity.adapter.notifyItemChanged(0);

                    if (apiResponse.getExamGroup() != null) {
                        // Update group count
                        if (BActivity.adSettings != null) {
                            BActivity.adSettings.setJoinCount(apiResponse.getExamGroup().getJoinCount());
                        }
                    }
                    // Update label
                    this.activity.updateJoinCountLabel();

                    // Reload members
                    this.activity.reloadMembers();
                } else {
                    // Handler error code
                    BActivity.handleStatusResult(this.activity, apiResponse);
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
        // The error branches mirror onSuccess. Action cases close progressDialog and call
        // showLoadError. List cases 1 and 2 only change the adapter's empty label and leave
        // progressDialog alone.
        switch (this.caseIndex) {
            case 0: {
                // progressDialog is dismissed first, so showLoadError runs with the dialog already
                // closed.
                this.activity.progressDialog.dismiss();

                // Handle error
                this.activity.showLoadError(e);
                break;
            }
            // The message chosen depends on BActivity.isOnline.
            case 1: {
                // Change label
                this.activity.adapter.showEmpty(this.activity.getString(!BActivity.isOnline ? 2131820728 : 2131821276));
                break;
            }
            case 2: {
                // Change label
                this.activity.adapter.showEmpty(this.activity.getString(!BActivity.isOnline ? 2131820728 : 2131821276));
                break;
            }
            case 3: {
                this.activity.progressDialog.dismiss();

                // Handle error
                this.activity.showLoadError(e);
                break;
            }
            case 4: {
                this.activity.progressDialog.dismiss();

                // Handle error
                this.activity.showLoadError(e);
                break;
            }
            case 5: {
                this.activity.progressDialog.dismiss();

                // Handle error
                this.activity.showLoadError(e);
                break;
            }
            case 6: {
                this.activity.progressDialog.dismiss();

                // Handle error
                this.activity.showLoadError(e);
                break;
            }
            case 7: {
                this.activity.progressDialog.dismiss();

                // Handle error
                this.activity.showLoadError(e);
                break;
            }
            // Covers every caseIndex above 7 or below 0, matching the default success branch.
            default: {
                this.activity.progressDialog.dismiss();

                // Handle error
                this.activity.showLoadError(e);
                break;
            }
        }
    }
}
