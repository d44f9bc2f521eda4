package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's TotpMultiFactorInfo, not the real SDK: an authenticator-app second
 * factor, see MultiFactorInfo. The TOTP record is the SDK's private type, kept as it came.
 */
public class TotpMultiFactorInfo extends MultiFactorInfo {
    private final Object totpInfo;

    public TotpMultiFactorInfo(String uid, String displayName, long enrollmentTimestamp, Object totpInfo) {
        super(uid, displayName, enrollmentTimestamp);
        this.totpInfo = totpInfo;
    }
}
