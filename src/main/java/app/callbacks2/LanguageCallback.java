package app.callbacks2;

import app.ads.RetryCallback;
import app.dialog.DialogDismisser;
import app.rx.functions.ExamRefreshable;
import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.quizyshow.LanguageActivity;

public final class LanguageCallback implements RetryCallback, DialogDismisser, ExamRefreshable {
    public final LanguageActivity activity;

    public LanguageCallback(LanguageActivity languageActivity) {
        this.activity = languageActivity;
    }

    /**
     * On success the global profile is replaced by the server's, keeping only the local uiMode.
     * The token is blanked and cookies cleared before saving. A token refresh is requested even
     * when status is false. Exceptions are swallowed.
     */
    @Override
    public final void accept(Object obj) {
        ApiResponse apiResponse = (ApiResponse) obj;
        int i = LanguageActivity.DEFAULT_LANGUAGE;
        BActivity bActivity = this.activity;
        bActivity.getClass();
        try {
            if (apiResponse.getStatus()) {
                // uiMode is read before the swap because the new profile would overwrite it.
                int uiMode = BActivity.userProfile.getUiMode();
                BActivity.userProfile = apiResponse.getContent().getProfile();
                BActivity.userProfile.setFcmToken("");
                BActivity.userProfile.clearCookies();
                BActivity.userProfile.setUiMode(uiMode);
                bActivity.saveProfileToPrefs();
            }
            App.getInstance().getMessaging().refreshToken();
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onRetryRequested() {
        this.activity.onAdsRefresh();
    }

    @Override
    public final void retry() {
        this.activity.loadLanguages();
    }
}
