/*
 * Stand-in for the AppLovin MAX SDK's MaxError. Not the real SDK.
 */
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
