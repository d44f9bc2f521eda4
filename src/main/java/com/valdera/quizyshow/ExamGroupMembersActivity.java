/*
 * Lists the members of the exam group held in adSettings and lets the user act on them according
 * to their role. loadMembers pages through getExamGroupMixMembers 10 rows at a time from
 * adapter.otherItemCount, while reloadMembers re-fetches every loaded row from offset 0. Both keep
 * their request in pendingRequest. Row buttons in onClick send invite, request, accept or reject
 * calls through pendingActionRequest, each with an ExamGroupMembersObserver code that tells the
 * responses apart. shareGroupInvite either shares pageTitle as text or builds a short dynamic
 * link. While resumed, the activity is published in App.examGroupMembersActivity, and several
 * entry points finish it when adSettings is null.
 */
package com.valdera.quizyshow;

import io.reactivex.Single;

import androidx.core.content.ContextCompat;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import io.reactivex.observers.DisposableSingleObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import app.quiz.adapter.MembersAdapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.callbacks2.CancelDialogListener;
import app.callbacks2.ExamGroupMembersCallback;
import app.callbacks2.ExamGroupMembersObserver;
import app.callbacks2.UiTaskRunnable;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.comp.BGridLayoutManager;
import com.valdera.network.pojo.NotificationData;
import com.valdera.network.pojo.Profile;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;

import app.binding.CoordinatorRecyclerBinding;

import decoration.SpacingDecoration;

import dialogs.DialogClickListener;

import dialogs.ConfigHolder;

import toast.ToastHelper;

import app.ads.LoadingDialog;
import app.ads.AdLoadable;
import app.ads.OnLoadMoreListener;
import app.ads.AdTrackable;
import app.ads.DualCallback;

public class ExamGroupMembersActivity extends BActivity<CoordinatorRecyclerBinding> implements MaterialSearchView.OnQueryTextListener, DualCallback,
        AdTrackable, AdLoadable, OnLoadMoreListener, View.OnClickListener {

    public static final int INITIAL_VALUE = 0;

    public MembersAdapter adapter;

    public int pageIndex = 0;
    public int totalCount = 0;

    /**
     * Progress is the loaded-row share of totalCount, sent only while totalCount is positive. The
     * field is read through this because the parameter shadows it. Example: 19 rows of 40 gives
     * (19 + 1) * 100 / 40 = 50.
     */
    @Override
    public final void onScrolled(int count, int totalCount, int loadTime) {
        if (this.totalCount > 0) {
            int progress = (adapter.otherItemCount + 1) * 100 / this.totalCount;
            super.setLoadingProgress(progress, true, false);
        }
    }

    /**
     * True only when a profile exists, it is not paid, it may request ads, and every ad and
     * adapter-ad flag is on. itemTypeBCount must also be below getMaxAdapterAd(), and
     * otherItemCount must be a multiple of getAdapterAdPosition(). Example: with position 5,
     * counts 0, 5 and 10 pass and 7 does not. A null ad config, or a position of 0 that makes %
     * throw, ends in the catch and gives false.
     */
    public static boolean shouldShowAdapterAd(ExamGroupMembersActivity activity) {
        try {
            return userProfile != null && !userProfile.isPaid() && userProfile.canRequestAds() && userProfile.getAdConfig().showAd() && userProfile.getAdConfig().showAdapterAd()
                    && userProfile.getAdConfig().showProfileAdapterAd() && activity.adapter.itemTypeBCount < userProfile.getAdConfig().getMaxAdapterAd() && activity.adapter.otherItemCount % userProfile.getAdConfig().getAdapterAdPosition() == 0;
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Same gate as shouldShowAdapterAd without the modulo. It passes only while itemTypeBCount is
     * 0 or less and at least one other row is loaded, so a position of 0 cannot throw here.
     */
    public static boolean shouldShowFirstAdapterAd(ExamGroupMembersActivity activity) {
        try {
            return userProfile != null && !userProfile.isPaid() && userProfile.canRequestAds() && userProfile.getAdConfig().showAd() && userProfile.getAdConfig().showAdapterAd()
                    && userProfile.getAdConfig().showProfileAdapterAd() && activity.adapter.itemTypeBCount < userProfile.getAdConfig().getMaxAdapterAd() && activity.adapter.itemTypeBCount <= 0 && activity.adapter.otherItemCount > 0;
        } catch (Exception ex) {
        }
        return false;
    }

    public LoadingDialog progressDialog;

    public DisposableSingleObserver pendingRequest;
    public DisposableSingleObserver pendingActionRequest;

    /**
     * Disposes both the list request and the row action request. It is used when the group ends
     * and on destroy.
     */
    public final void cancelPendingRequests() {
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }
        if (pendingActionRequest != null && !pendingActionRequest.isDisposed()) {
            pendingActionRequest.dispose();
        }
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        if (!adapter.pendingTag.equals(query.trim())) {
            adapter.pendingTag = query.trim();
            onAdsRefresh();
        }
        return true;
    }

    @Override
    public final void onLoadMore() {
        if (adapter.otherItemCount >= totalCount) {
            adapter.loading = true;
            return;
        }
        loadMembers();
    }

    /**
     * Requests the next 10 rows after those already loaded, filtered by the search tag, and sends
     * the admin flag as 1 or 0. A missing adSettings finishes the activity, since the request
     * needs the group id.
     */
    public final void loadMembers() {
        if (adSettings == null) {
            finish();
            return;
        }

        adapter.showLoading();

        // Disposing the earlier list request keeps an older response from being delivered after
        // this one.
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }

        Single request = App.getInstance().getApiService()
                .getExamGroupMixMembers(adapter.otherItemCount, 10, adapter.pendingTag,
                        adSettings.getId(), adSettings.isAdmin() ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ExamGroupMembersObserver observer = new ExamGroupMembersObserver(this, 1);
        request.subscribe(observer);
        pendingRequest = observer;
    }

    /**
     * Re-fetches all loaded rows in one call with offset 0 and a size equal to otherItemCount, so
     * 30 loaded rows gives (0, 30) and none gives a size of 0. It skips adapter.showLoading. It
     * shares pendingRequest with loadMembers, so each cancels the other, and its result is told
     * apart by observer code 2 instead of 1.
     */
    public final void reloadMembers() {
        if (adSettings == null) {
            finish();
            return;
        }

        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }

        Single request = App.getInstance().getApiService()
                .getExamGroupMixMembers(0, adapter.otherItemCount, adapter.pendingTag,
                        adSettings.getId(), adSettings.isAdmin() ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ExamGroupMembersObserver observer = new ExamGroupMembersObserver(this, 2);
        request.subscribe(observer);
        pendingRequest = observer;
    }

    /**
     * Needs a connection and a group. With pageTitle blank, the wait dialog is shown while a short
     * dynamic link is requested. Otherwise pageTitle is shared as text with no link request.
     */
    public final void shareGroupInvite() {
        if (!isOnline) {
            ToastHelper.show(this, R.drawable.ic_info, 1, getString(R.string.err_ads_disabled));
            return;
        }

        if (adSettings == null) {
            return;
        }

        Intent share;
        if (AppUtils.isAnyBlank(pageTitle)) {
            progressDialog.setCancelable(false);
            progressDialog.showWithCancelable(true);

            FirebaseDynamicLinks dynamicLinks = FirebaseDynamicLinks.getInstance();
            DynamicLink.Builder builder = dynamicLinks.createDynamicLink();

            // The link carries the user, group, key, admin and language ids as query parameters,
            // with the user id sent as both noticeId and memberId.
            Uri eUri = Uri.parse("https://app.trivia.example/config_exam?isLink=1&noticeId=" + userProfile.getId() + "&groupId=" + adSettings.getId() + "&keyId=" + adSettings.getKeyId() + "&adminId=" + adSettings.getAdminId() + "&" +
                    "memberId=" + userProfile.getId() + "&langId=" + adSettings.getLangId());

            // The builder's parameter bundle is filled through its setters: link, domain, then the
            // Android and iOS parameters.
            builder.setLink(eUri);
            builder.setDomainUriPrefix("https://quizyshow.page.link");

            // The link opens this app (its package, as ExamConfigActivity's group link names it).
            DynamicLink.AndroidParameters.Builder androidParameters = new DynamicLink.AndroidParameters.Builder("com.valdera.quizyshow");
            androidParameters.setMinimumVersion(54);
            builder.setAndroidParameters(androidParameters.build());

            DynamicLink.IosParameters.Builder iosParameters = new DynamicLink.IosParameters.Builder("com.valdera.quizyshow");
            iosParameters.setMinimumVersion("1.0.1");
            builder.setIosParameters(iosParameters.build());

            // Completion, cancellation and failure each get their own ExamGroupMembersCallback.
            // The completion listener is bound to this activity, so the Tasks API drops it when
            // the activity stops.
            builder.buildShortDynamicLink()
                    .addOnCompleteListener(this, new ExamGroupMembersCallback(this))
                    .addOnCanceledListener(new ExamGroupMembersCallback(this))
                    .addOnFailureListener(new ExamGroupMembersCallback(this));
        }
        else {
            // A non-blank pageTitle is appended to the download message on a new line and offered
            // through the system chooser.
            share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(android.content.Intent.EXTRA_TEXT,
                    getString(R.string.msg_download) + '\n' + pageTitle);
            share.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    getString(R.string.quote_msg));
            startActivity(Intent.createChooser(share, getString(R.string.invite_friends)));
        }
    }

    /**
     * A missing group or adSettings finishes the screen, and a notice about another group is
     * ignored. For this group, a non-blank exam id ends the screen, while any other change
     * re-fetches the loaded members.
     */
    public final void handleGroupChanged(NotificationData notification) {
        if (notification.getExamGroup() == null || adSettings == null) {
            finish();
            return;
        }

        if (!notification.getExamGroup().getId().equals(adSettings.getId())) {
            return;
        }

        if (!AppUtils.isAnyBlank(notification.getExamGroup().getExamId())) {
            // Pending requests are cancelled first, so no response arrives in a finishing
            // activity.
            cancelPendingRequests();
            finish();
        }
        else {
            reloadMembers();
        }
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        if (!adapter.pendingTag.equals(newText.trim())) {
            adapter.pendingTag = newText.trim();
            onAdsRefresh();
        }
        return true;
    }

    /**
     * Example: a join count of 0 clears the title, 1 gives "1 " plus exam_member_joined, and 3
     * gives "3 " plus admin_joined.
     */
    public final void updateJoinCountLabel() {
        if (adSettings == null) {
            return;
        }

        setToolbarTitle(adSettings.getJoinCount() <= 0 ? "" : adSettings.getJoinCount() + " " + getString(
                adSettings.getJoinCount() > 1 ? R.string.admin_joined : R.string.exam_member_joined));
    }

    /**
     * Uses only the grid resource, not orientation, unlike the column choice in onCreate.
     */
    @Override
    public final void onFinished() {
        int mColumnCount = getResources().getBoolean(R.bool.is_grid_view) ? AppUtils2.getGridColumnCount((int) getResources().getDimension(R.dimen.item_row_normal_size), this) : 1;
        binding.listView.setSpanCount(mColumnCount);
    }

    @Override
    public void onClick(View v) {
        if (finishing) {
            return;
        }

        if (adSettings == null) {
            finish();
            return;
        }

        // The row index comes from the view's tag through parseIntOrZero, and that profile becomes
        // adapter.current. Any notification for it is then cancelled under the tag "default"
        // before a call is sent.
        adapter.current = (Profile)adapter.getItem(AppUtils.parseIntOrZero(v.getTag().toString()));

        AppUtils2.cancelNotification(this, "default", ((Profile) adapter.current).getId());

        // Each button maps to one call per role, and the observer number tells the calls apart.
        // mainContainer gives invite (3) or request admin (4). joinBtn gives accept member (5) or
        // accept admin (6). acceptButton gives reject member (7) or reject admin (8).
        if (v.getId() == R.id.mainContainer) {
            if (adSettings.isAdmin()) {
                progressDialog.showWithCancelable(true);

                // Each branch disposes the previous action request first, so only the newest row
                // action can deliver a response.
                if (pendingActionRequest != null && !pendingActionRequest.isDisposed()) {
                    pendingActionRequest.dispose();
                }

                Single request = App.getInstance().getApiService()
                        .inviteExamGroupMember(adSettings.getId(), adSettings.getKeyId(), adSettings.getAdminId(),
                                ((Profile) adapter.current).getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                ExamGroupMembersObserver observer = new ExamGroupMembersObserver(this, 3);
                request.subscribe(observer);
                pendingActionRequest = observer;
            }
            else {
                progressDialog.showWithCancelable(true);

                if (pendingActionRequest != null && !pendingActionRequest.isDisposed()) {
                    pendingActionRequest.dispose();
                }

                Single request = App.getInstance().getApiService()
                        .requestExamGroupAdmin(adSettings.getId(), adSettings.getKeyId(), adSettings.getAdminId(),
                                ((Profile) adapter.current).getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                ExamGroupMembersObserver observer = new ExamGroupMembersObserver(this, 4);
                request.subscribe(observer);
                pendingActionRequest = observer;
            }
        }
        else if (v.getId() == R.id.joinBtn) {
            if (adSettings.isAdmin()) {
                progressDialog.showWithCancelable(true);

                if (pendingActionRequest != null && !pendingActionRequest.isDisposed()) {
                    pendingActionRequest.dispose();
                }

                // Accept, like the member's call beside it: observer 5 marks the row joined.
                Single request = App.getInstance().getApiService()
                        .acceptExamGroupMember(adSettings.getId(), adSettings.getKeyId(), adSettings.getAdminId(),
                                ((Profile) adapter.current).getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                ExamGroupMembersObserver observer = new ExamGroupMembersObserver(this, 5);
                request.subscribe(observer);
                pendingActionRequest = observer;
            }
            else {
                progressDialog.showWithCancelable(true);

                if (pendingActionRequest != null && !pendingActionRequest.isDisposed()) {
                    pendingActionRequest.dispose();
                }

                // The admin-accept call needs a challenge id, and a null one is sent as an empty
                // string.
                String msgId = ((Profile) adapter.current).getChallengeId();
                if (msgId == null) {
                    msgId = "";
                }

                Single request = App.getInstance().getApiService()
                        .acceptExamGroupAdmin(msgId, adSettings.getId(), adSettings.getKeyId(), adSettings.getAdminId(),
                                ((Profile) adapter.current).getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                ExamGroupMembersObserver observer = new ExamGroupMembersObserver(this, 6);
                request.subscribe(observer);
                pendingActionRequest = observer;
            }
        }
        else if (v.getId() == R.id.acceptButton) {
            if (adSettings.isAdmin()) {
                progressDialog.showWithCancelable(true);

                if (pendingActionRequest != null && !pendingActionRequest.isDisposed()) {
                    pendingActionRequest.dispose();
                }

                // Reject, like the member's call beside it: observer 7 marks the row rejected.
                Single request = App.getInstance().getApiService()
                        .rejectExamGroupMember(adSettings.getId(), adSettings.getKeyId(), adSettings.getAdminId(),
                                ((Profile) adapter.current).getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                ExamGroupMembersObserver observer = new ExamGroupMembersObserver(this, 7);
                request.subscribe(observer);
                pendingActionRequest = observer;
            }
            else {
                progressDialog.showWithCancelable(true);

                if (pendingActionRequest != null && !pendingActionRequest.isDisposed()) {
                    pendingActionRequest.dispose();
                }

                Single request = App.getInstance().getApiService()
                        .rejectExamGroupAdmin(adSettings.getId(), adSettings.getKeyId(), adSettings.getAdminId(),
                                ((Profile) adapter.current).getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                ExamGroupMembersObserver observer = new ExamGroupMembersObserver(this, 8);
                request.subscribe(observer);
                pendingActionRequest = observer;
            }
        }
        else if (v.getId() == R.id.rejectButton) {
            // This button calls no API directly. It asks for confirmation and hands the answer to
            // DialogClickListener with code 4.
            ConfigHolder.showAlert(this, getString(R.string.decline_msg), getString(R.string.exit_group_3),
                    new DialogClickListener(this, 4));
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        // Only records the tapped profile, since actions start from the row buttons handled in
        // onClick.
        if (position >= 0 && position < adapter.otherItemCount) {
            adapter.current = (Profile)adapter.getItem(position);
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CoordinatorRecyclerBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        disableToolbarScroll();
        setToolbarSubtitle(getString(R.string.exam_members));

        // The title needs only adSettings, so it is set before the list exists.
        updateJoinCountLabel();

        int mColumnCount = getResources().getBoolean(
                R.bool.is_grid_view) || AppUtils2.isLandscape(this) ? AppUtils2.getGridColumnCount((int) getResources().getDimension
                (R.dimen.item_row_normal_size), this) : 1;

        // set the layout manager
        binding.listView.setLayoutManager(new BGridLayoutManager(mColumnCount));
        binding.listView.addItemDecoration(new SpacingDecoration(this, R.dimen.dim_divider));

        adapter = new MembersAdapter(this, this);

        binding.listView.setAdapter(adapter);
        binding.listView.setOnLoadMoreListener(this);
        binding.listView.setOnScrollListener(this);
        // Retry and pull-to-refresh both go through ExamGroupMembersCallback instances.
        adapter.retryCallback = new ExamGroupMembersCallback(this);

        if (getSearchView() != null) {
            getSearchView().setOnQueryTextListener(this);
        }

        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        binding.refreshLayout.setOnRefreshListener(new ExamGroupMembersCallback(this));

        orientationListener = this;
        // The dialog must exist before share or any row action, which show it. Its cancel is
        // routed to CancelDialogListener with code 3.
        progressDialog = new LoadingDialog(this, getString(R.string.msg_please_wait));
        progressDialog.setOnCancelListener(new CancelDialogListener(this, 3));

        // adSettings is checked after all setup, so a missing group finishes the activity with the
        // views built and no request sent.
        if (adSettings == null) {
            finish();
        }
        else {
            loadMembers();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the options menu from XML
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.admin, menu);

        // Share and search are shown, and the search view attached, only when a group is present.
        if (adSettings != null) {
            menu.findItem(R.id.action_share).setVisible(true);
            menu.findItem(R.id.action_search).setVisible(true);

            // Attach the search view to the search menu item
            getSearchView().setMenuItem(menu.findItem(R.id.action_search));
        }

        return true;
    }

    @Override
    public final void onDestroy() {
        // Requests are disposed and the dialog dismissed before the adapter is detached and the
        // base teardown runs.
        cancelPendingRequests();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        binding.listView.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Share is handled here, yet the item still goes to super, whose result is returned.
        switch (item.getItemId()) {
            case R.id.action_share:
                shareGroupInvite();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared on pause and set on resume, so App points at this screen only while it is in the
        // foreground.
        App.getInstance().examGroupMembersActivity = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        App.getInstance().examGroupMembersActivity = this;
    }

    @Override
    public final void loadAds() {
        if (userProfile != null && userProfile.getAdConfig().showProfileAdapterBannerAd()) {
            requestBottomBannerAd(getString(R.string.abid_profile_large_banner));
        }

        if (userProfile != null && userProfile.getAdConfig().showUpperAdapterBannerAd()) {
            requestTopBannerAd(getString(R.string.abid_profile_medium_rectangle));
        }
    }

    @Override
    public final void onAdsRefresh() {
        // totalCount and the adapter are reset before loadMembers, so the request starts from the
        // reset offset with the loading row shown. A UiTaskRunnable with code 3 follows 100 ms
        // later.
        totalCount = 0;
        super.setLoadingProgress(0, true, false);
        adapter.reset();
        loadMembers();
        getMainHandler().postDelayed(new UiTaskRunnable(this, 3), 100L);
    }

    @Override
    public final void onReset() {
        binding.listView.setSpanCount(AppUtils2.getGridColumnCount((int) getResources().getDimension
                (R.dimen.item_row_normal_size), this));
    }

    @Override
    public final void refreshAds() {
        // The list is refreshed first, then old banner views are removed before loadAds, so new
        // banners do not join stale ones in the containers.
        onAdsRefresh();

        if (topBannerContainer != null) {
            topBannerContainer.removeAllViews();
        }
        if (bottomBannerContainer != null) {
            bottomBannerContainer.removeAllViews();
        }
        loadAds();
    }

}
