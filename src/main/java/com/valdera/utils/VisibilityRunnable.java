package com.valdera.utils;

import android.view.View;

/**
 * Sets a view's visibility when posted or run: mode 0 hides the view with GONE, and any other mode
 * shows it with VISIBLE.
 */
public final class VisibilityRunnable implements Runnable {
    public final int mode;
    public final View target;

    public VisibilityRunnable(int gone, View view) {
        this.mode = gone;
        this.target = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                //visibility GONE
                this.target.setVisibility(View.GONE);
                break;
            default:
                this.target.setVisibility(View.VISIBLE);
                break;
        }
    }
}
