/*
 * One click listener serves several screens and ad views. The kind given at construction picks the
 * branch that runs and how target, typed Object, is cast. Some branches forward the click to ad
 * helpers. Others toggle a checkbox, go back, retry a feed, or open activities through the shared
 * static BActivity.pendingIntent. The rest check a country or language choice before confirming
 * it. The language branch also starts a network request and keeps its Disposable on the activity,
 * so a later pass can cancel it. A kind that does not match the target's real type throws
 * ClassCastException on click.
 */
package app.callbacks;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Profile;
import com.valdera.quizyshow.AboutActivity;
import com.valdera.quizyshow.CountryActivity;
import com.valdera.quizyshow.LanguageActivity;
import com.valdera.quizyshow.PdfListActivity;
import com.valdera.quizyshow.SplashActivity;
import com.valdera.quizyshow.SubjectMcqListActivity;
import com.valdera.quizyshow.YouTubeVideoActivity;
import com.inmobi.media.E8;
import com.inmobi.media.x2_2;


import app.ads.FeedAdapter;
import app.ads.RetryCallback;
import app.binding.CoordinatorRecyclerBinding;
import app.callbacks2.ActivityActionHandler;
import app.callbacks2.LanguageCallback;
import app.callbacks2.LanguageObserver;
import dialogs.ConfigHolder;
import views.ActionItem;
import app.mcq.ui.McqListFragment;
import app.mcq.ui.PdfListFragment;
import toast.ToastHelper;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        // Kinds 0 to 11 have their own branch; any other value, such as 12 or -1, runs the default
        // branch.
        switch (kind) {
            case 0:
                E8.a((E8) target, view);
                return;
            case 1:
                x2_2.a((x2_2) target, view);
                return;
            case 2:
                MaxNativeAdView.b((MaxNativeAd) target, view);
                return;
            case 3: {
                // Inverts the checked state of the item's checkbox; setChecked also fires that
                // box's change listener when the state changes.
                CompoundButton checkBox = (CheckBox) ((ActionItem) target).checkBox;
                checkBox.setChecked(!checkBox.isChecked());
                return;
            }
            case 4: {
                ((BActivity) target).onBackPressed();
                return;
            }
            case 5: {
                // The footer is removed and onEmpty is called before the retry starts; with no
                // retryCallback set, the click only does those two steps.
                FeedAdapter adapter = (FeedAdapter) target;
                adapter.removeFooter();
                adapter.onEmpty();
                RetryCallback retryCallback = adapter.retryCallback;
                if (retryCallback != null) {
                    retryCallback.retry();
                    return;
                }
                return;
            }
            case 6: {
                Fragment fragment = (McqListFragment) target;
                // getClass() throws NullPointerException for a null fragment before any intent is
                // built.
                fragment.getClass();
                (BActivity.pendingIntent = new Intent(fragment.getContext(), SubjectMcqListActivity.class))
                        .putExtra("parentId", "-1");
                // The intent is stored in the static BActivity.pendingIntent before starting, so
                // that field keeps the last intent built here; parentId is passed as the string
                // "-1".
                fragment.startActivity(BActivity.pendingIntent);
                return;
            }
            case 7: {
                Fragment fragment = (PdfListFragment) target;
                fragment.getClass();
                (BActivity.pendingIntent = new Intent(fragment.getContext(), PdfListActivity.class))
                        .putExtra("parentId", "-1");
                // Same flow as kind 6, with PdfListActivity as the destination.
                fragment.startActivity(BActivity.pendingIntent);
                return;
            }
            case 8: {
                int unused = AboutActivity.DEFAULT_FLAG;
                Context context = (AboutActivity) target;
                context.getClass();
                (BActivity.pendingIntent = new Intent("android.intent.action.SENDTO"))
                        .setData(Uri.parse("mailto:"));
                // Only apps that handle mailto: links can take a SENDTO intent with a mailto: URI;
                // the address and subject go in as extras, and the chooser title comes from a
                // string resource.
                BActivity.pendingIntent.putExtra("android.intent.extra.EMAIL", new String[]{"ads@publisher.example"});
                BActivity.pendingIntent.putExtra("android.intent.extra.SUBJECT", "Publish ads on Trivora.");
                context.startActivity(Intent.createChooser(BActivity.pendingIntent, context.getString(2131821256)));
                return;
            }
            case 9: {
                CountryActivity activity = (CountryActivity) target;
                // While exitConfirmPending is true, the click does nothing.
                if (!activity.exitConfirmPending) {
                    // A blank selection shows an error toast and stops. Picking the country
                    // already on the profile does the same, but that check runs only when the
                    // profile and its country id exist.
                    if (com.valdera.utils.AppUtils.isAnyBlank((String) activity.adapter.extra)) {
                        ToastHelper.show(activity, 2131231046, 1, activity.getString(2131821250));
                        return;
                    }
                    Profile profile = BActivity.userProfile;
                    if (profile != null && !com.valdera.utils.AppUtils.isAnyBlank(profile.getCountryId())
                            && ((String) activity.adapter.extra).equals(BActivity.userProfile.getCountryId())) {
                        ToastHelper.show(activity, 2131231046, 1, activity.getString(2131821046));
                        return;
                    }
                    // Only a non-blank choice that differs from the profile reaches the confirm
                    // dialog, which gets an ActivityActionHandler with kind 0 as its handler.
                    ConfigHolder.showConfirmDialog(activity, activity.getString(2131820653),
                            activity.getString(2131821395), activity.getString(2131821382),
                            null, activity.getString(2131821044), true, new ActivityActionHandler(activity, 0));
                    return;
                }
                return;
            }
            case 10: {
                LanguageActivity activity = (LanguageActivity) target;
                // hintShown guards this branch: it is set to true before the request starts, so
                // later clicks skip everything while it stays true.
                if (!activity.hintShown) {
                    // The same two checks as kind 9, this time against the profile's language id.
                    if (com.valdera.utils.AppUtils.isAnyBlank((String) activity.languageAdapter.currentSelection)) {
                        ToastHelper.show(activity, 2131231046, 1, activity.getString(2131821252));
                        return;
                    }
                    Profile profile = BActivity.userProfile;
                    if (profile != null && !com.valdera.utils.AppUtils.isAnyBlank(profile.getLangId())
                            && ((String) activity.languageAdapter.currentSelection).equals(BActivity.userProfile.getLangId())) {
                        ToastHelper.show(activity, 2131231046, 1, activity.getString(2131821046));
                        return;
                    }
                    // An earlier refreshSubscription is disposed unless it already is, before a new
                    // one replaces it.
                    Disposable disposable = activity.refreshSubscription;
                    // A subscription that is already disposed is left alone; a live one is
                    // disposed so that two requests never run together from this branch.
                    if (disposable != null && !disposable.isDisposed()) {
                        activity.refreshSubscription.dispose();
                    }
                    // Set before the request is sent, so a second click during the request already
                    // hits the guard above.
                    activity.hintShown = true;
                    ((CoordinatorRecyclerBinding) activity.binding).titleView.setBackgroundResource(2131100333);
                    ((CoordinatorRecyclerBinding) activity.binding).titleView.setText(activity.getString(2131821167));
                    Single<ApiResponse> single = App.getInstance().getApiService().setUserLang((String) activity.languageAdapter.currentSelection);
                    LanguageCallback callback = new LanguageCallback(activity);
                    single.getClass();
                    // doOnSuccess runs LanguageCallback on a successful response before the
                    // observer sees it. subscribeOn(Schedulers.io()) sends the request on an IO
                    // thread, and observeOn hands the result to the main thread.
                    Single result = single.doOnSuccess(callback).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    LanguageObserver observer = new LanguageObserver(activity, 1);
                    result.subscribe(observer);
                    // The observer is kept as refreshSubscription so that the next pass through
                    // this branch can dispose it.
                    activity.refreshSubscription = observer;
                    return;
                }
                return;
            }
            case 11: {
                int noFlags = SplashActivity.NO_FLAGS;
                ((SplashActivity) target).startGoogleSignIn();
                return;
            }
            default: {
                int defaultFlags = YouTubeVideoActivity.DEFAULT_FLAGS;
                ((YouTubeVideoActivity) target).onResume();
                return;
            }
        }
    }
}
