package com.github.barteksc.pdfviewer.model;

/**
 * Stand-in for android-pdf-viewer's LinkTapEvent, not the real library. The stand-in view takes
 * no taps and never makes one; the type exists for LinkHandler's signature.
 */
public class LinkTapEvent {
}
