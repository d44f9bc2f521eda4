package com.github.barteksc.pdfviewer.link;

import com.github.barteksc.pdfviewer.model.LinkTapEvent;

/**
 * Stand-in for android-pdf-viewer's LinkHandler, not the real library. Called when a link in a
 * page is tapped; the stand-in view shows no pages and takes no taps, so it never calls this.
 */
public interface LinkHandler {
    void handleLinkEvent(LinkTapEvent event);
}
