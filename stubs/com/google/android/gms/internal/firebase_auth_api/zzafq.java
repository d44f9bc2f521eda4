package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for private code of Firebase Auth (its own obfuscated class zzafq, the stored record of
 * one second-factor enrollment), not the real SDK. Only firebase-auth code that R8 merged into the
 * glue class app.util.AppHelper reads it, to build a MultiFactorInfo.
 */
public class zzafq {
    private final String uid;
    private final String displayName;
    private final long enrolledAt;
    private final String phoneInfo;
    private final Object totpInfo;

    public zzafq(String uid, String displayName, long enrolledAt, String phoneInfo, Object totpInfo) {
        this.uid = uid;
        this.displayName = displayName;
        this.enrolledAt = enrolledAt;
        this.phoneInfo = phoneInfo;
        this.totpInfo = totpInfo;
    }

    /** Enrollment time in milliseconds. */
    public long zza() {
        return enrolledAt;
    }

    /** The TOTP record, or null for another kind of factor. */
    public Object zzb() {
        return totpInfo;
    }

    /** Display name. */
    public String zzc() {
        return displayName;
    }

    /** Enrollment id. */
    public String zzd() {
        return uid;
    }

    /** Phone number, or empty for another kind of factor. */
    public String zze() {
        return phoneInfo;
    }
}
