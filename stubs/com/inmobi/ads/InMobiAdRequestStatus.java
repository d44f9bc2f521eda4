/*
 * Stand-in for the InMobi SDK's InMobiAdRequestStatus: the status a failed request reports. Not the
 * real SDK.
 */
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    private final StatusCode statusCode;

    public InMobiAdRequestStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        switch (statusCode) {
            case NO_FILL:
                return "Ad request successful but no ad served.";
            case NO_ERROR:
                return "No error.";
            default:
                return "Ad request failed: " + statusCode.name();
        }
    }

    public enum StatusCode {
        NO_ERROR,
        NETWORK_UNREACHABLE,
        NO_FILL,
        REQUEST_INVALID,
        REQUEST_PENDING,
        REQUEST_TIMED_OUT,
        INTERNAL_ERROR,
        SERVER_ERROR,
        AD_ACTIVE,
        EARLY_REFRESH_REQUEST
    }
}
