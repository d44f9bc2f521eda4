/*
 * Stand-in for the Vungle (Liftoff Monetize) SDK's VungleError (Vungle is not served here). Not the
 * real SDK.
 */
package com.vungle.ads;

public class VungleError extends Exception {
    private static final long serialVersionUID = 1L;

    private final int code;
    private final String errorMessage;

    public VungleError(int code, String errorMessage) {
        super(errorMessage);
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
