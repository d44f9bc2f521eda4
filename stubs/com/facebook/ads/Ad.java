/*
 * Stand-in for Meta Audience Network's Ad (the audience-network SDK is not served here). Not the real
 * SDK.
 */
package com.facebook.ads;

public interface Ad {
    boolean isAdInvalidated();
}
