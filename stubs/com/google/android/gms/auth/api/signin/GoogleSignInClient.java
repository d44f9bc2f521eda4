package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

/**
 * Stand-in for Play services' GoogleSignInClient, replacing the served class, not the real SDK.
 * There is no Google account service on this host. The sign-in intent names no activity (action
 * com.google.android.gms.auth.SIGN_IN_STANDIN) and already carries the account from the settings
 * quizyshow.signin.email, .name, .family and .photo; a test feeds it back as the activity result.
 * As with the real client, the email is there only if requestEmail() was asked for, and the names
 * and photo only if requestProfile() was.
 */
public class GoogleSignInClient {
    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN_STANDIN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        List<Scope> scopes = options.getScopes();
        String email = scopes.contains(new Scope(Scopes.EMAIL))
                ? System.getProperty("quizyshow.signin.email", "student@example.com") : null;
        boolean profile = scopes.contains(new Scope(Scopes.PROFILE));
        String name = profile ? System.getProperty("quizyshow.signin.name", "Quiz Student") : null;
        String family = profile ? System.getProperty("quizyshow.signin.family", "Student") : null;
        String photo = profile ? System.getProperty("quizyshow.signin.photo", "") : "";
        Intent intent = new Intent(ACTION_SIGN_IN);
        new GoogleSignInAccount(email, name, family, photo.isEmpty() ? null : Uri.parse(photo)).putInto(intent);
        return intent;
    }

    /**
     * No account is stored on this host between sign-ins, so there is nothing to drop.
     */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
