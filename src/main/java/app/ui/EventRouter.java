/*
 * Routes callbacks from many unrelated interfaces through one class: the constructor fixes a kind
 * and a target, and each method casts target to the type that kind expects. The toolbar and action
 * menu callbacks read private appcompat fields through hiddenField and pass menu items and menu
 * updates to the handlers stored there. The action bar methods call E() on the z_2 delegate first,
 * then act on its o_3 bar, or do nothing if there is none. Ad callbacks place banners, show
 * rewarded and interstitial ads, and on failure destroy the ad and load the next network by index.
 * onEvent does nothing until f() has stored a handler in target.
 */
package app.ui;

import B3.t_2;
import B3.u_2;
import B3.w_2;

import S.h0_2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import binding.ActivityBinding;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.TintTypedArray;
import androidx.appcompat.widget.Toolbar;

import app.ads.BannerViewHolder;
import app.binding.SwipeRecyclerBinding;
import views.AdContainer;
import app.melvelix.banner.MelveLixEventBridge;
import app.melvelix.rewarded.RewardedListenerEvents;
import app.mcq.ui.McqListFragment;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.quizyshow.PerformanceActivity;
import com.valdera.quizyshow.R;
import com.valdera.quizyshow.ScoreCardActivity;
import com.valdera.utils.AppUtils2;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.perf.metrics.Trace;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;
import com.vungle.ads.BaseAd;
import com.vungle.ads.InterstitialAdListener;
import com.vungle.ads.VungleError;

import app.push.r_2;

import app.ui.g_2;
import app.ui.h_2;

import h.H_2;
import h.M_2;
import h.z_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Provider;

import o.l1_2;

import org.json.JSONException;
import org.json.JSONObject;

import r4.K_2;
import r4.O_2;
import r4.S_2;

/**
 * Every callback casts target to the type its kind expects, so an instance paired with the wrong
 * target throws ClassCastException. Kind 6 means a BannerViewHolder, 8 an ActionMenuView, 11 a
 * McqListFragment, and 5 a Trace. Other MelveLix kinds mean a ScoreCardActivity; Vungle callbacks
 * expect a PerformanceActivity.
 */
public final class EventRouter implements g_2, h.b_2, l1_2, h0_2, Provider, LevelPlayBannerAdViewListener, n.k_2,
        org.chromium.net.c_2, p2.c_2, InterstitialAdListener, LevelPlayRewardedAdListener, Continuation, ActivityBinding, z3.b_2,
        A3.a_2 {
    // Selects which of the merged callbacks this instance serves; the type of target depends on it
    public final int kind;
    public Object target;

    public EventRouter(int kind) {
        this.kind = kind;
    }

    /**
     * Builds {"name": str, "parameters": {...}}, copying each bundle key with its bundle.get
     * value; for example name "level_up" and key "level" set to 3 give
     * {"name":"level_up","parameters":{"level":3}}. A JSONException from put reaches the caller,
     * and onEvent catches it.
     */
    public static String bundleToJson(Bundle bundle, String str) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        for (String str2 : bundle.keySet()) {
            jSONObject2.put(str2, bundle.get(str2));
        }
        jSONObject.put("name", str);
        jSONObject.put("parameters", jSONObject2);
        return jSONObject.toString();
    }

    /**
     * Returns whether the item click was consumed; with no listener installed the result is false.
     */
    @Override
    public final boolean a(n.m_2 menuBuilder, MenuItem menuItem) {
        switch (this.kind) {
            case 8:
                o.m_2 itemClickListener = (o.m_2) hiddenField((ActionMenuView) this.target, "mOnMenuItemClickListener");
                boolean handled = false;
                if (itemClickListener != null) {
                    // The listener must be an h_2 whose b field holds the owning Toolbar, or the
                    // cast throws.
                    Toolbar toolbar = (Toolbar) ((h_2) itemClickListener).b;
                    boolean consumed;
                    // MenuHostHelper providers see the item first, and the toolbar's own click
                    // listener is asked only if none of them consumes it.
                    if (((S.MenuHostHelper) hiddenField(toolbar, "mMenuHostHelper")).a(menuItem)) {
                        consumed = true;
                    } else {
                        // That listener must itself be an EventRouter wrapping an H_2; the item
                        // goes to b.a.onMenuItemSelected with 0 as the first argument.
                        l1_2 menuItemClickListener = (l1_2) hiddenField(toolbar, "mOnMenuItemClickListener");
                        consumed = menuItemClickListener != null
                                ? ((H_2) ((EventRouter) menuItemClickListener).target).b.a.onMenuItemSelected(0, menuItem)
                                : false;
                    }
                    if (consumed) {
                        handled = true;
                    }
                }
                return handled;
            // Any other kind forwards the item to the toolbar's menu builder callback, if one is set.
            default:
                b1.f_2 menuCallback = (b1.f_2) hiddenField((Toolbar) this.target, "mMenuBuilderCallback");
                return menuCallback != null && menuCallback.a(menuBuilder, menuItem);
        }
    }

    @Override
    public final Context b() {
        // The target must be a z_2; its A() supplies the context.
        return ((z_2) this.target).A();
    }

    @Override
    public final FileChannel c() throws FileNotFoundException {
        // A new stream is opened on each call and only its channel is returned, so closing that
        // channel is the caller's only way to release the file. A missing file throws
        // FileNotFoundException.
        return new FileInputStream((File) this.target).getChannel();
    }

    @Override
    public final boolean d() {
        z_2 delegate = (z_2) this.target;
        // E() runs before o_3 is read so that the bar field is set up first.
        delegate.E();
        h.a_2 actionBar = delegate.o_3;
        // True only when a bar exists and bit 4 of its d() flags is set; for example flags 6 give
        // 6 & 4 = 4, so true, while flags 2 give false.
        return (actionBar == null || (actionBar.d() & 4) == 0) ? false : true;
    }

    @Override
    public final void e() {
        ((View) ((M_2) this.target).d.getParent()).invalidate();
    }

    @Override
    public final void f(u_2 handler) {
        // Stores the handler that onEvent later reads; until this runs with a non-null handler,
        // onEvent drops every event. Log level 3 is Log.DEBUG, so the line is written only when
        // debug logging is enabled for that tag.
        this.target = handler;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    // Builds the metric message for the wrapped trace, including its subtraces and sessions
    public S_2 buildTraceMetric() {
        O_2 builder = S_2.z();
        builder.t(((Trace) this.target).d);
        builder.r(((Trace) this.target).k.a);
        Trace trace = (Trace) this.target;
        builder.s(trace.k.b(trace.l));
        // Each counter's current value is read at build time and added under its name.
        for (k4.c_2 counter : (Collection<k4.c_2>) ((Trace) this.target).e.values()) {
            String counterName = counter.a;
            builder.p(counter.b.get(), counterName);
        }
        ArrayList subtraces = ((Trace) this.target).h;
        if (!subtraces.isEmpty()) {
            for (Trace subtrace : (ArrayList<Trace>) subtraces) {
                // Each subtrace is wrapped as kind 5 and built recursively, so nested subtraces
                // produce nested messages at any depth.
                builder.l(new EventRouter(subtrace, 5).buildTraceMetric());
            }
        }
        builder.o(((Trace) this.target).getAttributes());
        Trace sessionTrace = (Trace) this.target;
        List sessions;
        // The copy is made while holding the session list's own lock, so appends made under that
        // lock cannot interleave with it; null sessions are dropped.
        synchronized (sessionTrace.g) {
            ArrayList nonNullSessions = new ArrayList<>();
            for (n4.a_2 session : (List<n4.a_2>) sessionTrace.g) {
                if (session != null) {
                    nonNullSessions.add(session);
                }
            }
            sessions = Collections.unmodifiableList(nonNullSessions);
        }
        K_2[] perfSessions = n4.a_2.b(sessions);
        // When n4.a_2.b returns null, no sessions are added to the message.
        if (perfSessions != null) {
            builder.i((List) Arrays.asList(perfSessions));
        }
        return (S_2) builder.build();
    }

    @Override
    public final Object get() {
        // The target must be an r_2 whose c field holds an X3.e_2, or the cast throws here.
        X3.e_2 value = (X3.e_2) ((r_2) this.target).c;
        com.bumptech.glide.d_2.c(value);
        return value;
    }

    @Override
    public final View getRoot() {
        // For instances built by inflate, this is the fresh FrameLayout made there.
        return (FrameLayout) this.target;
    }

    /**
     * NotifyActivity's view holder: a bare FrameLayout root, which getRoot returns. That screen
     * shows nothing of its own before it forwards the notice and finishes, and it never uses the
     * kind, so 0 is passed.
     */
    public static EventRouter inflate(android.view.LayoutInflater inflater) {
        return new EventRouter(new FrameLayout(inflater.getContext()), 0);
    }

    @Override
    public final Drawable h() {
        // The attribute is resolved against the z_2 context's theme, and the array is recycled
        // once the drawable has been read. getDrawable returns null when the theme does not set
        // the attribute.
        TintTypedArray styledAttributes = TintTypedArray.obtainStyledAttributes(((z_2) this.target).A(), null, new int[]{R.attr.homeAsUpIndicator});
        Drawable drawable = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        return drawable;
    }

    @Override
    public final void i(int resId) {
        z_2 delegate = (z_2) this.target;
        // E() runs first so that o_3 is set up; without a bar the call does nothing.
        delegate.E();
        h.a_2 actionBar = delegate.o_3;
        if (actionBar != null) {
            actionBar.o(resId);
        }
    }

    @Override
    public final void j(Drawable upIndicator, int resId) {
        z_2 delegate = (z_2) this.target;
        delegate.E();
        h.a_2 actionBar = delegate.o_3;
        // The indicator and the resource id are applied together, and only when a bar exists.
        if (actionBar != null) {
            actionBar.p(upIndicator);
            actionBar.o(resId);
        }
    }

    @Override
    public final Object then(Task task) {
        // The task must already be complete. On failure, checkNotNull throws if the failed task
        // carries no exception. Otherwise the message is logged and y receives the literal
        // "NO_RECAPTCHA" in place of a token. On success, y receives the task's String result.
        boolean successful = task.isSuccessful();
        A5.a_2 callWrapper = (A5.a_2) this.target;
        if (!successful) {
            Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + Preconditions.checkNotNull(task.getException()).getMessage() + "\n\n Failing open with a fake token.");
            return callWrapper.y("NO_RECAPTCHA");
        }
        return callWrapper.y((String) task.getResult());
    }

    @Override
    public final void onAdClicked(LevelPlayAdInfo melveLixAdInfo) {
        // Banner kinds 6 and 11 report through MelveLixEventBridge; every other kind reports
        // through the rewarded listener events.
        switch (this.kind) {
            case 6:
                MelveLixEventBridge.notifyAdClicked(this, melveLixAdInfo);
                break;
            case 11:
                MelveLixEventBridge.notifyAdClicked(this, melveLixAdInfo);
                break;
            default:
                RewardedListenerEvents.notifyAdClicked(this, melveLixAdInfo);
                break;
        }
    }

    @Override
    public final void onAdClosed(LevelPlayAdInfo melveLixAdInfo) {
        // Closing the rewarded ad destroys it and shows the fallback dialog, the same pair
        // onAdLoaded runs when a loaded ad is not ready.
        int createCount = ScoreCardActivity.createCount;
        ScoreCardActivity scoreCardActivity = (ScoreCardActivity) this.target;
        scoreCardActivity.destroyMelveLixRewarded();
        scoreCardActivity.showFallbackDialog();
    }

    @Override
    public final void onAdCollapsed(LevelPlayAdInfo melveLixAdInfo) {
        // Both branches call the same bridge method, so kind does not change the outcome here.
        switch (this.kind) {
            case 6:
                MelveLixEventBridge.notifyAdCollapsed(this, melveLixAdInfo);
                break;
            default:
                MelveLixEventBridge.notifyAdCollapsed(this, melveLixAdInfo);
                break;
        }
    }

    @Override
    public final void onAdDisplayFailed(LevelPlayAdError melveLixAdError, LevelPlayAdInfo melveLixAdInfo) {
        // A rewarded display failure is handled as a load failure, so the current ad is torn down
        // and the next network is tried.
        onAdLoadFailed(melveLixAdError);
    }

    @Override
    public final void onAdDisplayed(LevelPlayAdInfo melveLixAdInfo) {
        switch (this.kind) {
            case 6:
                MelveLixEventBridge.notifyAdDisplayed(this, melveLixAdInfo);
                break;
            case 11:
                MelveLixEventBridge.notifyAdDisplayed(this, melveLixAdInfo);
                break;
            default:
                // Marks the reward as shown and, when ad priority data exists, counts one rewarded
                // display for MELVELIX.
                ScoreCardActivity scoreCardActivity = (ScoreCardActivity) this.target;
                scoreCardActivity.rewardShown = true;
                AdPriority adPriority = BActivity.adPriority;
                if (adPriority != null) {
                    adPriority.recordRewardedAdDisplayCount(AdNetwork2.MELVELIX);
                }
                break;
        }
    }

    @Override
    public final void onAdEnd(BaseAd baseAd) {
        int initialState = PerformanceActivity.INITIAL_STATE;
        // When the interstitial ends, it is destroyed and a random tip is shown.
        PerformanceActivity performanceActivity = (PerformanceActivity) this.target;
        performanceActivity.destroyVungleInterstitial();
        performanceActivity.showRandomTip();
    }

    @Override
    public final void onAdExpanded(LevelPlayAdInfo melveLixAdInfo) {
        switch (this.kind) {
            case 6:
                MelveLixEventBridge.notifyAdExpanded(this, melveLixAdInfo);
                break;
            default:
                MelveLixEventBridge.notifyAdExpanded(this, melveLixAdInfo);
                break;
        }
    }

    @Override
    public final void onAdFailedToLoad(BaseAd baseAd, VungleError vungleError) {
        int initialState = PerformanceActivity.INITIAL_STATE;
        PerformanceActivity performanceActivity = (PerformanceActivity) this.target;
        performanceActivity.destroyVungleInterstitial();
        // Incrementing the index before loading moves the interstitial chain to the next network;
        // for example index 1 failing leads to loadDemandInterstitial(2).
        performanceActivity.interstitialNetworkIndex++;
        performanceActivity.loadDemandInterstitial(performanceActivity.interstitialNetworkIndex);
    }

    @Override
    public final void onAdFailedToPlay(BaseAd baseAd, VungleError vungleError) {
        int initialState = PerformanceActivity.INITIAL_STATE;
        PerformanceActivity performanceActivity = (PerformanceActivity) this.target;
        performanceActivity.destroyVungleInterstitial();
        // A play failure advances the chain exactly as a load failure does.
        performanceActivity.interstitialNetworkIndex++;
        performanceActivity.loadDemandInterstitial(performanceActivity.interstitialNetworkIndex);
    }

    @Override
    public final void onAdImpression(BaseAd baseAd) {
        PerformanceActivity performanceActivity = (PerformanceActivity) this.target;
        // An impression sets pendingRewardedAd and, when ad priority data exists, counts one
        // demand interstitial display for VUNGLE.
        performanceActivity.pendingRewardedAd = true;
        AdPriority adPriority = BActivity.adPriority;
        if (adPriority != null) {
            adPriority.recordDemandInterstitialAdDisplayCount(AdNetwork2.VUNGLE);
        }
    }

    @Override
    public final void onAdInfoChanged(LevelPlayAdInfo melveLixAdInfo) {
        // Unlike the other banner events, this one reaches the rewarded listener events for every
        // kind.
        RewardedListenerEvents.notifyAdInfoChanged(this, melveLixAdInfo);
    }

    @Override
    public final void onAdLeftApplication(LevelPlayAdInfo melveLixAdInfo) {
        // Both branches call the same bridge method, so kind does not change the outcome here.
        switch (this.kind) {
            case 6:
                MelveLixEventBridge.notifyAdLeftApplication(this, melveLixAdInfo);
                break;
            default:
                MelveLixEventBridge.notifyAdLeftApplication(this, melveLixAdInfo);
                break;
        }
    }

    @Override
    public final void onAdLoadFailed(LevelPlayAdError melveLixAdError) {
        switch (this.kind) {
            case 6:
                BannerViewHolder bannerViewHolder = (BannerViewHolder) this.target;
                try {
                    AdContainer adContainer = bannerViewHolder.container;
                    if (adContainer != null) {
                        ((LinearLayout) adContainer.layout).removeAllViews();
                    }
                    LevelPlayBannerAdView melveLixBannerAdView = bannerViewHolder.melveLixView;
                    if (melveLixBannerAdView != null) {
                        // The listener is cleared before destroy so that the discarded view sends
                        // no further callbacks to this holder.
                        melveLixBannerAdView.setBannerListener(null);
                        bannerViewHolder.melveLixView.destroy();
                        bannerViewHolder.melveLixView = null;
                    }
                    // failCount doubles as the network position; for example 0 becomes 1, and
                    // loadNetworkAt(1) tries the next network.
                    bannerViewHolder.failCount++;
                    bannerViewHolder.loadNetworkAt(bannerViewHolder.failCount);
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 11:
                McqListFragment mcqListFragment = (McqListFragment) this.target;
                try {
                    androidx.viewbinding.ViewBinding binding = mcqListFragment.binding;
                    if (binding != null) {
                        ((SwipeRecyclerBinding) binding).cardView.removeAllViews();
                    }
                    mcqListFragment.destroyMelveLixBanner();
                    // onAdIndexIncrement supplies the next large banner network index, and the
                    // banner is loaded from there.
                    mcqListFragment.loadLargeBannerFrom(McqListFragment.onAdIndexIncrement(mcqListFragment));
                    return;
                } catch (Exception unused2) {
                    return;
                }
            default:
                // The error message is read but not used; the rewarded ad is destroyed and the
                // next network index is loaded.
                melveLixAdError.getErrorMessage();
                int createCount = ScoreCardActivity.createCount;
                ScoreCardActivity scoreCardActivity = (ScoreCardActivity) this.target;
                scoreCardActivity.destroyMelveLixRewarded();
                scoreCardActivity.loadRewardedNetwork(ScoreCardActivity.incrementRewardedNetworkIndex(scoreCardActivity));
                return;
        }
    }

    @Override
    public final void onAdLoaded(BaseAd baseAd) {
        PerformanceActivity performanceActivity = (PerformanceActivity) this.target;
        BaseAd baseAd2 = performanceActivity.vungleInterstitialAd;
        // Plays only if the interstitial field is still set and reports it can play, dismissing
        // the loading indicator first; otherwise the ad is handled as if it had ended.
        if (baseAd2 != null && baseAd2.canPlayAd()) {
            performanceActivity.dismissLoading();
            performanceActivity.vungleInterstitialAd.play(performanceActivity);
        } else {
            performanceActivity.destroyVungleInterstitial();
            performanceActivity.showRandomTip();
        }
    }

    @Override
    public final void onAdRewarded(LevelPlayReward melveLixReward, LevelPlayAdInfo melveLixAdInfo) {
    }

    @Override
    public final void onAdStart(BaseAd baseAd) {
    }

    @Override
    public final void onEvent(String str, Bundle bundle) {
        u_2 handler = (u_2) this.target;
        if (handler != null) {
            try {
                // The breadcrumb is the serialized event prefixed with "$A$:".
                String str2 = "$A$:" + bundleToJson(bundle, str);
                w_2 core = handler.a;
                // getClass() throws NullPointerException early if core is null; the same check is
                // made on controller below.
                core.getClass();
                // The breadcrumb time is milliseconds elapsed since core.d, not wall-clock time.
                long elapsed = System.currentTimeMillis() - core.d;
                t_2 controller = core.g;
                controller.getClass();
                B3.q_2 logTask = new B3.q_2(controller, elapsed, str2);
                // The log task is queued through controller.e.s rather than run on the calling
                // thread.
                controller.e.s(logTask);
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public final void q(n.m_2 menuBuilder) {
        switch (this.kind) {
            case 8:
                // Kind 8 only passes the update to the ActionMenuView's own menu builder callback,
                // if one is set.
                n.k_2 menuCallback = (n.k_2) hiddenField((ActionMenuView) this.target, "mMenuBuilderCallback");
                if (menuCallback != null) {
                    menuCallback.q(menuBuilder);
                }
                break;
            default:
                Toolbar toolbar = (Toolbar) this.target;
                // mMenuView must already exist, because a null owner makes hiddenField throw
                // NullPointerException.
                o.j_2 presenter = (o.j_2) hiddenField(hiddenField(toolbar, "mMenuView"), "mPresenter");
                // MenuHostHelper providers are notified only when there is no presenter or its m()
                // returns false.
                if (presenter == null || !presenter.m()) {
                    // The loop runs over a snapshot of the copy-on-write list, so providers added
                    // or removed during it do not affect this pass. Each provider must be an
                    // androidx.fragment.app.O_2, or the cast throws.
                    for (S.q_2 menuProvider : (CopyOnWriteArrayList<S.q_2>) ((S.MenuHostHelper) hiddenField(toolbar, "mMenuHostHelper")).b) {
                        ((androidx.fragment.app.O_2) menuProvider).a.s(menuBuilder);
                    }
                }
                // The toolbar's own builder callback is notified after the providers, whether or
                // not they ran.
                b1.f_2 builderCallback = (b1.f_2) hiddenField(toolbar, "mMenuBuilderCallback");
                if (builderCallback != null) {
                    builderCallback.q(menuBuilder);
                }
                break;
        }
    }

    /**
     * target must match the type the class comment assigns to kind, because callbacks cast it
     * without checking.
     */
    public EventRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdClicked(BaseAd baseAd) {
    }

    @Override
    public final void onAdDisplayFailed(LevelPlayAdInfo melveLixAdInfo, LevelPlayAdError melveLixAdError) {
        // The banner variant of display failure goes to the bridge for every kind and does not
        // retry.
        MelveLixEventBridge.notifyAdDisplayFailed(this, melveLixAdInfo, melveLixAdError);
    }

    @Override
    public final void onAdLeftApplication(BaseAd baseAd) {
    }

    @Override
    public final void onAdLoaded(LevelPlayAdInfo melveLixAdInfo) {
        switch (this.kind) {
            case 6:
                BannerViewHolder bannerViewHolder = (BannerViewHolder) this.target;
                AdContainer adContainer = bannerViewHolder.container;
                // The banner is attached only when both the container and the view exist. Each
                // attach counts one page ad and one list ad display for MELVELIX.
                if (adContainer != null && bannerViewHolder.melveLixView != null) {
                    ((LinearLayout) adContainer.layout).removeAllViews();
                    ((LinearLayout) bannerViewHolder.container.layout).addView(bannerViewHolder.melveLixView);
                    BActivity.pageMrAdCount++;
                    AdPriority adPriority = BActivity.adPriority;
                    if (adPriority != null) {
                        adPriority.recordListMrAdDisplayCount(AdNetwork2.MELVELIX);
                    }
                }
                // The container is cleared on every load, so a later load failure for this holder
                // skips the container cleanup.
                bannerViewHolder.container = null;
                break;
            case 11:
                McqListFragment mcqListFragment = (McqListFragment) this.target;
                androidx.viewbinding.ViewBinding binding = mcqListFragment.binding;
                if (binding != null && mcqListFragment.melveLixBanner != null) {
                    ((SwipeRecyclerBinding) binding).cardView.removeAllViews();
                    ((SwipeRecyclerBinding) mcqListFragment.binding).cardView.addView(mcqListFragment.melveLixBanner);
                    // The banner scales in with anim_scale_in after being placed in the card, and
                    // each placement counts one bottom banner display.
                    AppUtils2.animateViewAndNotify(mcqListFragment.getContext(), ((SwipeRecyclerBinding) mcqListFragment.binding).cardView, R.anim.anim_scale_in);
                    BActivity.bottomBannerAdCount++;
                    AdPriority adPriority2 = BActivity.adPriority;
                    if (adPriority2 != null) {
                        adPriority2.recordLargeBannerAdDisplayCount(AdNetwork2.MELVELIX);
                    }
                }
                break;
            default:
                ScoreCardActivity scoreCardActivity = (ScoreCardActivity) this.target;
                LevelPlayRewardedAd melveLixRewardedAd = scoreCardActivity.melveLixRewarded;
                // The ad is shown only when it reports ready, with the progress dialog dismissed
                // first; otherwise it is destroyed and the fallback dialog appears.
                if (melveLixRewardedAd != null && melveLixRewardedAd.isAdReady()) {
                    scoreCardActivity.progressDialog.dismiss();
                    scoreCardActivity.melveLixRewarded.showAd(scoreCardActivity);
                } else {
                    scoreCardActivity.destroyMelveLixRewarded();
                    scoreCardActivity.showFallbackDialog();
                }
                break;
        }
    }

    /**
     * The served appcompat keeps these Toolbar and ActionMenuView fields private (R8's build of the
     * app had them under short names), so the menu code above reads them by their real names.
     */
    private static Object hiddenField(Object owner, String name) {
        // Walks from the runtime class up through its superclasses, so the first class that
        // declares the name wins and a subclass field hides a superclass field of the same name. A
        // null owner throws NullPointerException.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // Declared further up the hierarchy.
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Reached only when no class in the hierarchy declares the field.
        throw new IllegalStateException(owner.getClass().getName() + " has no field " + name);
    }
}
