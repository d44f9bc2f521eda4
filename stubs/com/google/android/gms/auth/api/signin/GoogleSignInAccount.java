package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for Play services' GoogleSignInAccount, replacing the served class, not the real SDK:
 * the account the sign-in stand-in returns. It travels in the sign-in result intent as a Bundle
 * under the extra name the real SDK uses, "googleSignInAccount".
 */
public class GoogleSignInAccount {
    static final String EXTRA_ACCOUNT = "googleSignInAccount";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_DISPLAY_NAME = "displayName";
    private static final String KEY_FAMILY_NAME = "familyName";
    private static final String KEY_PHOTO_URL = "photoUrl";

    private final String email;
    private final String displayName;
    private final String familyName;
    private final Uri photoUrl;

    GoogleSignInAccount(String email, String displayName, String familyName, Uri photoUrl) {
        this.email = email;
        this.displayName = displayName;
        this.familyName = familyName;
        this.photoUrl = photoUrl;
    }

    /**
     * Gives null when the intent carries no account, which is how a cancelled sign-in comes back.
     */
    static GoogleSignInAccount fromIntent(Intent intent) {
        Bundle extras = intent.getBundleExtra(EXTRA_ACCOUNT);
        if (extras == null) {
            return null;
        }
        String photo = extras.getString(KEY_PHOTO_URL);
        return new GoogleSignInAccount(extras.getString(KEY_EMAIL), extras.getString(KEY_DISPLAY_NAME),
                extras.getString(KEY_FAMILY_NAME), photo == null ? null : Uri.parse(photo));
    }

    void putInto(Intent intent) {
        Bundle extras = new Bundle();
        extras.putString(KEY_EMAIL, email);
        extras.putString(KEY_DISPLAY_NAME, displayName);
        extras.putString(KEY_FAMILY_NAME, familyName);
        extras.putString(KEY_PHOTO_URL, photoUrl == null ? null : photoUrl.toString());
        intent.putExtra(EXTRA_ACCOUNT, extras);
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
