/*
 * Stand-in for the Vungle SDK's InitializationListener. Not the real SDK.
 */
package com.vungle.ads;

public interface InitializationListener {
    void onSuccess();

    void onError(VungleError vungleError);
}
