/*
 * Stand-in for the Google Mobile Ads SDK's AdError (play-services-ads is not served here): the code,
 * message and domain of a failed load or show. Not the real SDK.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    // The real SDK prints the same fields as a small JSON object; callers only log this text.
    @Override
    public String toString() {
        return "{\"Code\": " + code + ", \"Message\": \"" + message + "\", \"Domain\": \"" + domain
                + "\", \"Cause\": \"null\"}";
    }
}
