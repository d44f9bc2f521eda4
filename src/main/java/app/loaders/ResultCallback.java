package app.loaders;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target that hands the loaded resource to onResult. QuizTextView's ImageLoadCallback
 * uses it to cache a question's image and lay the text out again; a failed or cleared load
 * delivers nothing.
 */
public abstract class ResultCallback extends CustomTarget<Object> {

    public abstract void onResult(Object result);

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        onResult(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
