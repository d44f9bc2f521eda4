package com.github.barteksc.pdfviewer.listener;

import android.view.MotionEvent;

/**
 * Stand-in for android-pdf-viewer's OnTapListener (com.github.barteksc:android-pdf-viewer), not
 * the real library. Called on a single tap. The stand-in view takes no gestures, so it never calls
 * this.
 */
public interface OnTapListener {
    boolean onTap(MotionEvent e);
}
