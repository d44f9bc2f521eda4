/*
 * Single observer that fills McqTypeActivity's static FeedAdapter with MCQ-type rows when a
 * request finishes, with mode choosing the input. Mode 0 takes an ApiResponse. On a true status it
 * appends each McqProgress, passes each type's count to McqActivity.updateMcqCount, and remembers
 * the row matching the activity's current type. It also inserts ad spacer rows, then updates
 * progress, toolbar title and toolbar scrolling. On a false status it shows an empty message and
 * hands the response to BActivity.handleStatusResult. Any other mode appends a plain
 * List<McqProgress> without ads or count updates.
 */
package app.callbacks2;

import app.ads.FeedAdapter;
import app.binding.CoordinatorRecyclerBinding;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.McqProgress;
import com.valdera.quizyshow.McqActivity;
import com.valdera.quizyshow.McqTypeActivity;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

public final class McqTypeRequestCallback extends DisposableSingleObserver {

    /**
     * Every callback branches on this value: 0 expects an ApiResponse, and any other value expects
     * a List<McqProgress>.
     */
    public final int mode;
    /**
     * Supplies the screen through its target field, which every branch casts to McqTypeActivity.
     */
    public final ResponseHandler owner;

    public McqTypeRequestCallback(ResponseHandler mcqTypeResponseHandler, int mode) {
        super();
        this.mode = mode;
        this.owner = mcqTypeResponseHandler;
    }

    @Override
    public final void onError(Throwable error) {
        // On error, both modes call setLoadingProgress(0, false, false); mode 0 also puts an
        // empty-state message in the list.
        switch (mode) {
            case 0:
                FeedAdapter adapter = McqTypeActivity.adapter;
                // The adapter is static and may be unset, so the message is shown only when it
                // exists: no_item_found when online, empty_rv when offline.
                if (adapter != null) {
                    adapter.showEmpty(((McqTypeActivity) owner.target).getString(BActivity.isOnline ? R.string.no_item_found : R.string.empty_rv));
                }
                ((McqTypeActivity) owner.target).setLoadingProgress(0, false, false);
                break;
            default:
                ((McqTypeActivity) owner.target).setLoadingProgress(0, false, false);
                break;
        }
    }

    @Override
    public final void onSuccess(Object value) {
        switch (mode) {
            case 0:
                ApiResponse response = (ApiResponse) value;
                McqTypeActivity activity = (McqTypeActivity) owner.target;

                // A finishing activity drops the response, so no rows are added to a closing
                // screen.
                if (activity.finishing) return;
                else if (McqTypeActivity.adapter == null) {
                    // If the static adapter is unset, onResume is invoked directly before the
                    // adapter is used below.
                    activity.onResume();
                }

                // The footer is removed before any rows are appended or an empty message is shown.
                McqTypeActivity.adapter.removeFooter();

                if (!response.getStatus()) {
                    McqTypeActivity.adapter.showEmpty(activity.getString(R.string.no_item_found));
                    BActivity.handleStatusResult(activity, response);
                } else {
                    // The total comes from the server response, while the rows of this batch are
                    // counted separately by the adapter.
                    McqTypeActivity.totalCount = response.getTotalCount();
                    // pageNumber holds the row count before this batch, which is the first new
                    // index; with 10 rows present, the new rows start at 10.
                    activity.pageNumber = (McqTypeActivity.adapter.items).size();

                    for (int i = 0; i < response.getContent().getMcqType().size(); i++) {
                        activity.selectedType = (McqProgress) response.getContent().getMcqType().get(i);
                        McqTypeActivity.adapter.addItem(activity.selectedType);
                        // Counts are recorded only when a profile exists, because the language id
                        // is read from it.
                        if (BActivity.userProfile != null) {
                            McqActivity.updateMcqCount(BActivity.userProfile.getLangId(), activity.subjectId, activity.selectedType.getType(), "" + activity.selectedType.getMcqCount());
                        }
                        // scrollPosition takes the index of the row whose type equals the
                        // activity's mcqType. It is read right after addItem, so it is the size
                        // minus 1, before any spacer follows.
                        if (activity.mcqType != null && activity.selectedType.getType().equals(activity.mcqType.getType())) {
                            activity.scrollPosition = McqTypeActivity.adapter.items.size() - 1;
                        }
                        // Any exception from the ad checks is swallowed, so ad logic never stops
                        // the remaining rows from loading.
                        try {
                            // insert an ad slot at every adapterAdPosition-th item while below the configured maximum
                            if (BActivity.userProfile != null && !BActivity.userProfile.isPaid() && BActivity.userProfile.canRequestAds() && BActivity.userProfile.getAdConfig().showAd() && BActivity.userProfile.getAdConfig().showAdapterAd() && McqTypeActivity.adapter.itemTypeBCount < BActivity.userProfile.getAdConfig().getMaxAdapterAd() && (McqTypeActivity.adapter.otherItemCount % BActivity.userProfile.getAdConfig().getAdapterAdPosition() == 0)) {
                                // Spacers are added only while online. With getAdapterAdPosition
                                // at 5, an otherItemCount of 5 or 10 passes the modulo test and 7
                                // does not.
                                if (BActivity.isOnline) {
                                    McqTypeActivity.adapter.addItem(FeedAdapter.SPACER_ITEM);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    try {
                        // add one ad slot when items were loaded but none has been inserted yet
                        if (BActivity.userProfile != null && !BActivity.userProfile.isPaid() && BActivity.userProfile.canRequestAds() && BActivity.userProfile.getAdConfig().showAd() && BActivity.userProfile.getAdConfig().showAdapterAd() && McqTypeActivity.adapter.itemTypeBCount < BActivity.userProfile.getAdConfig().getMaxAdapterAd() && McqTypeActivity.adapter.itemTypeBCount <= 0 && McqTypeActivity.adapter.otherItemCount > 0) {
                            // When offline, this empty branch adds nothing, so the batch can end
                            // without any ad row.
                            if (!BActivity.isOnline) {
                            } else {
                                McqTypeActivity.adapter.addItem(FeedAdapter.SPACER_ITEM);
                            }
                        }
                    } catch (Exception ignored) {
                    }


                    // selectedIndex keeps its previous value when no row in this batch matched
                    // mcqType.
                    McqTypeActivity.adapter.selectedIndex = activity.scrollPosition;
                    McqTypeActivity.adapter.notifyItemRangeChanged(activity.pageNumber, McqTypeActivity.adapter.items.size());
                    // The percentage is (last visible position + 1 − ad rows) × 100 / totalCount
                    // in integer math. For example, last visible 9, 2 ad rows and a total of 40
                    // give (10 − 2) × 100 / 40 = 20. A totalCount of 0 yields 0 instead of
                    // dividing by zero.
                    activity.setLoadingProgress(McqTypeActivity.totalCount > 0 ? ((((CoordinatorRecyclerBinding) activity.binding).listView.getLastVisibleItemPosition() + 1 - McqTypeActivity.adapter.itemTypeBCount) * 100 / McqTypeActivity.totalCount) : 0, true, false);

                    // With no content rows, the error string is shown in the list, and the toolbar
                    // title ends up null because it is set and then cleared right away.
                    if (McqTypeActivity.adapter.otherItemCount <= 0) {
                        McqTypeActivity.adapter.showError(activity.getString(R.string.error_profile_not_found));
                        activity.setToolbarTitle(activity.getString(R.string.error_profile_not_found));
                        activity.setToolbarTitle(null);
                    } else {
                        // The title is the total plus a label. When mcqTextTypes is blank, a total
                        // above 1 takes the plural string and 0 or 1 takes the singular, so 3
                        // gives "3 " plus the plural text. Otherwise mcqTextTypes is the label.
                        activity.setToolbarTitle(AppUtils.isAnyBlank(activity.mcqTextTypes) ? (
                                response.getTotalCount() > 1 ? (response.getTotalCount() + " " + activity.getString(R.string.type_text_plural)) :
                                        (response.getTotalCount() + " " + activity.getString(R.string.type_text))) : (response.getTotalCount() + " " + activity.mcqTextTypes));
                    }

                    // Toolbar scrolling is enabled only when content rows exist.
                    if (McqTypeActivity.adapter.otherItemCount > 0) {
                        activity.enableToolbarScroll();
                    }
                }
                break;
            default:
                // In this mode totalCount becomes the list size, so the progress percentage is
                // measured against this list alone.
                List<McqProgress> mcqTypes = (List<McqProgress>) value;
                McqTypeActivity.adapter.removeFooter();
                McqTypeActivity.totalCount = mcqTypes.size();
                ((McqTypeActivity) owner.target).pageNumber = (McqTypeActivity.adapter.items).size();

                // Rows are added as given, with no ad spacers, no updateMcqCount calls and no
                // recalculation of scrollPosition.
                for (McqProgress mcqType2 : mcqTypes) {
                    McqTypeActivity.adapter.addItem(mcqType2);
                }
                McqTypeActivity.adapter.selectedIndex = ((McqTypeActivity) owner.target).scrollPosition;
                // Unlike mode 0, the range passed ends at the list view's lastVisibleItemPosition
                // field.
                McqTypeActivity.adapter.notifyItemRangeChanged(((McqTypeActivity) owner.target).pageNumber, ((CoordinatorRecyclerBinding) ((McqTypeActivity) owner.target).binding).listView.lastVisibleItemPosition);
                ((McqTypeActivity) owner.target).setLoadingProgress(McqTypeActivity.totalCount > 0 ? ((((CoordinatorRecyclerBinding) ((McqTypeActivity) owner.target).binding).listView.getLastVisibleItemPosition() + 1 - McqTypeActivity.adapter.itemTypeBCount) * 100 / McqTypeActivity.totalCount) : 0, true, false);

                // When rows exist, this mode also smooth-scrolls the list to getVisibleThreshold
                // plus scrollPosition after setting the title.
                if (McqTypeActivity.adapter.otherItemCount <= 0) {
                    McqTypeActivity.adapter.showError(((McqTypeActivity) owner.target).getString(R.string.error_profile_not_found));
                    ((McqTypeActivity) owner.target).setToolbarTitle(((McqTypeActivity) owner.target).getString(R.string.error_profile_not_found));
                    ((McqTypeActivity) owner.target).setToolbarTitle(null);
                } else {
                    ((McqTypeActivity) owner.target).setToolbarTitle(AppUtils.isAnyBlank(((McqTypeActivity) owner.target).mcqTextTypes) ? (
                            mcqTypes.size() > 1 ? (mcqTypes.size() + " " + ((McqTypeActivity) owner.target).getString(R.string.type_text_plural)) :
                                    (mcqTypes.size() + " " + ((McqTypeActivity) owner.target).getString(R.string.type_text))) : (mcqTypes.size() + " " + ((McqTypeActivity) owner.target).mcqTextTypes));
                    (((CoordinatorRecyclerBinding) ((McqTypeActivity) owner.target).binding).listView).smoothScrollToPosition((((CoordinatorRecyclerBinding) ((McqTypeActivity) owner.target).binding).listView).getVisibleThreshold() + ((McqTypeActivity) owner.target).scrollPosition);
                }
                if (McqTypeActivity.adapter.otherItemCount > 0) {
                    ((McqTypeActivity) owner.target).enableToolbarScroll();
                }
                break;
        }
    }

}
