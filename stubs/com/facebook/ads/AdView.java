/*
 * Stand-in for Meta Audience Network's AdView: a real (empty) FrameLayout so code can add it;
 * loadAd() answers the listener's onError with NO_FILL on the main thread, so the app's banner
 * waterfall moves on. Not the real SDK.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(AdViewLoadConfig config) {
        final AdListener listener = ((LoadConfig) config).listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }

    public interface AdViewLoadConfigBuilder {
        AdViewLoadConfigBuilder withAdListener(AdListener listener);

        AdViewLoadConfig build();
    }

    public interface AdViewLoadConfig {
    }

    // The SDK's config objects are opaque; this one carries the listener from the builder to loadAd().
    private static final class LoadConfig implements AdViewLoadConfigBuilder, AdViewLoadConfig {
        private AdListener listener;

        @Override
        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public AdViewLoadConfig build() {
            return this;
        }
    }
}
