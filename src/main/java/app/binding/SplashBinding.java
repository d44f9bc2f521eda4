package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.common.SignInButton;
import com.valdera.comp.BProgressBar;

import binding.ActivityBinding;

/**
 * Splash screen holder. SplashActivity finds the views itself and passes the ones it keeps.
 */
public final class SplashBinding implements ActivityBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final SignInButton signInButton;

    // The sign-in button again: signing in again is how the user retries after a failed profile
    // request, and ResponseHandler animates it under this name.
    @NonNull
    public final SignInButton retryButton;

    @NonNull
    public final BProgressBar progressBar;

    @NonNull
    public final TextView versionText;

    public SplashBinding(@NonNull FrameLayout root,
                         @NonNull SignInButton signInButton,
                         @NonNull BProgressBar progressBar,
                         @NonNull TextView versionText) {
        this.root = root;
        this.signInButton = signInButton;
        this.retryButton = signInButton;
        this.progressBar = progressBar;
        this.versionText = versionText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
