package com.google.android.gms.measurement.internal;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdera.network.pojo.ApiResponse;

/**
 * Two small helpers of the app that the shrinker moved into this package. e inflates a list row
 * for an adapter; w closes the progress dialog of a finished request and tells whether the server
 * accepted it, so the caller either goes on or hands the reply to BActivity.handleStatusResult.
 */
public final class a_2 {

    private a_2() {
    }

    public static View e(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static boolean w(Dialog dialog, ApiResponse response) {
        // A screen that never showed its dialog has none to close.
        if (dialog != null) {
            dialog.dismiss();
        }
        return response.getStatus();
    }
}
