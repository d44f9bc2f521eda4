package app.fonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads a bundled font by its R.font id for the list adapters; the font id comes first here,
 * unlike ResourcesCompat.getFont.
 */
public final class FontLoader {

    private FontLoader() {
    }

    public static Typeface load(int fontId, Context context) {
        return ResourcesCompat.getFont(context, fontId);
    }

    /**
     * Same as load; TopicListAdapter calls it by this name.
     */
    public static Typeface getFont(int fontId, Context context) {
        return load(fontId, context);
    }
}
