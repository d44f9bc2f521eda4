package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontRequest;

/**
 * Stand-in for androidx.emoji2's FontRequestEmojiCompatConfig, not the real library (emoji2 is not
 * served here). Only the glue class app.util.AppHelper builds it, the way emoji2's
 * DefaultEmojiCompatConfig does after R8 inlined it: the config keeps the metadata loader that
 * would fetch the emoji font named by the FontRequest. Nothing here downloads a font.
 */
public class FontRequestEmojiCompatConfig {
    private final FontRequestMetadataLoader metadataLoader;

    public FontRequestEmojiCompatConfig(FontRequestMetadataLoader metadataLoader) {
        this.metadataLoader = metadataLoader;
    }

    /** The loader that asks the font provider for the font of its request. */
    public static class FontRequestMetadataLoader {
        private final Context context;
        private final FontRequest request;

        public FontRequestMetadataLoader(Context context, FontRequest request) {
            // The real loader holds the application context so the config can outlive an activity.
            this.context = context.getApplicationContext();
            this.request = request;
        }
    }
}
