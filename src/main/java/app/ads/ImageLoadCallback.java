/*
 * Takes a loaded image as an untyped result, stores it in the shared AppConstants.cache under key,
 * then has QuizTextView rebuild the image spans of text in view, so the rebuild can find the image
 * in the cache.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;

import com.valdera.comp.QuizTextView;
import com.valdera.source.AppConstants;

import app.loaders.ResultCallback;

public final class ImageLoadCallback extends ResultCallback {
    public final String key;
    public final Context context;
    public final QuizTextView view;
    public final String text;

    public ImageLoadCallback(String key, Context context, QuizTextView view, String text) {
        this.key = key;
        this.context = context;
        this.view = view;
        this.text = text;
    }

    @Override
    public final void onResult(Object result) {
        // The result must be a Bitmap; any other type throws ClassCastException before anything is
        // cached.
        Bitmap bitmap = (Bitmap) result;
        AppConstants.cache.put(key, bitmap);
        QuizTextView.applyImageSpans(context, view, text);
    }
}
