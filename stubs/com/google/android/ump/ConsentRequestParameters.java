/*
 * Stand-in for the User Messaging Platform's ConsentRequestParameters (the app sets no options). Not
 * the real SDK.
 */
package com.google.android.ump;

public class ConsentRequestParameters {
    ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
