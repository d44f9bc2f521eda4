/*
 * Stand-in for the AppLovin MAX SDK's MaxErrorImpl (the SDK's own MaxError class), used by the MAX ad
 * stand-ins to answer loads with "no fill". Not the real SDK.
 */
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxError;

public class MaxErrorImpl implements MaxError {
    // MaxErrorCode.NO_FILL in the real SDK.
    public static final int NO_FILL = 204;

    private final int code;
    private final String message;

    public MaxErrorImpl(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The answer every stand-in load gives. */
    public static MaxErrorImpl noFill() {
        return new MaxErrorImpl(NO_FILL, "No Fill");
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MaxError{code=" + code + ", message=\"" + message + "\"}";
    }
}
