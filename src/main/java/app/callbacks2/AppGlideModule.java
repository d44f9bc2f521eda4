/*
 * Empty final subclass of Glide's AppGlideModule; it overrides nothing, so Glide keeps its
 * defaults.
 */
package app.callbacks2;

public final class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
