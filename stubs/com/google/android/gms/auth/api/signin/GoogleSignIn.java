package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Play services' GoogleSignIn, replacing the served class, not the real SDK. It
 * hands out the stand-in GoogleSignInClient and reads the account back from the result intent
 * that client's sign-in intent became. The served GoogleSignInOptions is used as it is.
 */
public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /**
     * A null intent or one without an account is a cancelled sign-in and fails with status
     * SIGN_IN_CANCELLED (12501), as the real SDK reports it.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : GoogleSignInAccount.fromIntent(data);
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(account);
    }
}
