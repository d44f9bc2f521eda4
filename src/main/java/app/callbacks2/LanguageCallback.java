/*
 * Adapts LanguageActivity to three interfaces. As an Rx Consumer it takes an ApiResponse and, when
 * the status is true, replaces the shared profile, keeping the previous UI mode, and saves it; it
 * then deletes the messaging token. Swipe-to-refresh calls onAdsRefresh, and retry calls
 * loadLanguages.
 */
package app.callbacks2;

import app.ads.RetryCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import io.reactivex.functions.Consumer;
import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.quizyshow.LanguageActivity;

public final class LanguageCallback implements RetryCallback, OnRefreshListener, Consumer {
    public final LanguageActivity activity;

    public LanguageCallback(LanguageActivity languageActivity) {
        this.activity = languageActivity;
    }

    @Override
    public final void accept(Object obj) {
        ApiResponse apiResponse = (ApiResponse) obj;
        int i = LanguageActivity.DEFAULT_LANGUAGE;
        BActivity bActivity = this.activity;
        bActivity.getClass();
        try {
            if (apiResponse.getStatus()) {
                // The UI mode is read before the profile is replaced so the user's setting
                // survives. The FCM token is emptied and cookies are cleared before the profile is
                // saved to preferences.
                int uiMode = BActivity.userProfile.getUiMode();
                BActivity.userProfile = apiResponse.getContent().getProfile();
                BActivity.userProfile.setFcmToken("");
                BActivity.userProfile.clearCookies();
                BActivity.userProfile.setUiMode(uiMode);
                bActivity.saveProfileToPrefs();
            }
            // The token is deleted whether or not the status was true. Any exception in this block
            // is swallowed.
            App.getInstance().getMessaging().deleteToken();
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onRefresh() {
        this.activity.onAdsRefresh();
    }

    @Override
    public final void retry() {
        this.activity.loadLanguages();
    }
}
