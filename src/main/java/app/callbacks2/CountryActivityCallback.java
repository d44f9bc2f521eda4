/*
 * Serves CountryActivity as its retry, swipe refresh and success hook. In the country update
 * chain, accept runs before the observer sees the response and stores the returned profile when
 * the status is true.
 */
package app.callbacks2;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.quizyshow.CountryActivity;

import app.ads.RetryCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import io.reactivex.functions.Consumer;

public final class CountryActivityCallback implements RetryCallback, OnRefreshListener, Consumer {

    public final CountryActivity activity;

    public CountryActivityCallback(CountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object response) {
        ApiResponse response1 = (ApiResponse) response;
        int pCount = CountryActivity.INITIAL_VALUE;
        BActivity activity = this.activity;
        // Exceptions are swallowed here, so a failure in this step does not turn the successful
        // response into an error for the subscriber.
        try {
            // The deleteToken call below runs whether or not the status is true.
            if (response1.getStatus()) {
                // Replace the stored profile but keep the current UI mode
                int uiMode = BActivity.userProfile.getUiMode();
                BActivity.userProfile = response1.getContent().getProfile();
                // The new profile starts with an empty messaging token and no cookies, in line
                // with the token deletion that follows.
                BActivity.userProfile.setFcmToken("");
                BActivity.userProfile.clearCookies();
                BActivity.userProfile.setUiMode(uiMode);
                activity.saveProfileToPrefs();
            }
            App.getInstance().getMessaging().deleteToken();
        } catch (Exception e) {

        }
    }

    @Override
    public void onRefresh() {
        this.activity.onAdsRefresh();
    }

    @Override
    public void retry() { this.activity.reloadCountries(); }
}
