package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's PhoneMultiFactorInfo, not the real SDK: an SMS second factor, see
 * MultiFactorInfo.
 */
public class PhoneMultiFactorInfo extends MultiFactorInfo {
    private final String phoneNumber;

    public PhoneMultiFactorInfo(String uid, String displayName, long enrollmentTimestamp, String phoneNumber) {
        super(uid, displayName, enrollmentTimestamp);
        this.phoneNumber = phoneNumber;
    }
}
