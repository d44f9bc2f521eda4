package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's MultiFactorInfo, not the real SDK (firebase-auth is not served).
 * Only firebase-auth code that R8 merged into the glue class app.util.AppHelper builds one, from a
 * stored enrollment: the second factor's id, its display name and when it was enrolled.
 */
public abstract class MultiFactorInfo {
    private final String uid;
    private final String displayName;
    private final long enrollmentTimestamp;

    protected MultiFactorInfo(String uid, String displayName, long enrollmentTimestamp) {
        this.uid = uid;
        this.displayName = displayName;
        this.enrollmentTimestamp = enrollmentTimestamp;
    }
}
