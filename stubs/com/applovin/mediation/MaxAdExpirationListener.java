/*
 * Stand-in for the AppLovin MAX SDK's MaxAdExpirationListener. Only the merged glue passes it around, so its
 * callback is not declared. Not the real SDK.
 */
package com.applovin.mediation;

public interface MaxAdExpirationListener {
}
