package app.ads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valdera.comp.BImageView;

/**
 * Receives the bitmap Glide loads for a BImageView. The view sizes itself from the bitmap, and a
 * failed load is given null, which plays the view's reset animation.
 */
public final class BitmapTarget extends CustomTarget<Bitmap> {

    public final BImageView imageView;

    public BitmapTarget(BImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        imageView.setImageBitmap(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        imageView.setImageBitmap(null);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Glide may recycle the bitmap after this, so the view stops drawing it.
        imageView.setImageDrawable(placeholder);
    }
}
