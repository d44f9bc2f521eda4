package app.ads;

/**
 * What BImageView.setOnTapListener accepts. The view has no tap handling of its own beyond its
 * double-tap zoom, so it neither keeps nor calls the listener, and no screen sets one.
 */
public interface OnTapListener {
}
