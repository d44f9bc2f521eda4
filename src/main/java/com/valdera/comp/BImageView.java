/*
 * An ImageView that loads a URL with Glide and sizes itself to the bitmap scaled by a percentage
 * zoom. It also fades or slides in the HorizontalScrollView two levels above it as images arrive
 * or go missing. loadImage records the URL and zoom and starts the request; setting a bitmap
 * stores its size, and setZoom then sets the layout size. The grandparent must be a
 * HorizontalScrollView, and the parent must accept LinearLayout.LayoutParams.
 */
package com.valdera.comp;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import com.valdera.quizyshow.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.ads.BitmapTarget;
import app.ads.GestureTouchListener;
import app.ads.OnTapListener;
import app.ads.ViewGestureListener;

public class BImageView extends ImageView {

    public static final int DEFAULT_MODE = 0;

    public Bitmap bitmap;
    /**
     * Percent scale: 100 shows the bitmap at its own pixel size.
     */
    public int zoom = 100;
    public int targetZoom = 150;
    public int imageHeight, imageWidth;
    public String url;

    public BImageView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        GestureDetector gestureDetector = new GestureDetector(context, new ViewGestureListener(0, this));
        setOnTouchListener(new GestureTouchListener(gestureDetector, 0));
    }


    public final void loadImage(int zoom, String url) {
        // A blank URL fades this view out and returns early, so url, zoom and targetZoom keep
        // their previous values.
        if (AppUtils.isAnyBlank(url)) {
            AppUtils2.animateViewAndReset(getContext(), this, R.anim.anim_fade_out);
            return;
        }
        this.url = url;
        this.zoom = zoom;
        this.targetZoom = zoom;
        RequestBuilder<Bitmap> requestBuilder = Glide.with(getContext())
                .asBitmap()
                .load(url);

        requestBuilder.into(new BitmapTarget(this));
        // Throws ClassCastException unless the grandparent is a HorizontalScrollView, and by this
        // point the Glide request has already started.
        HorizontalScrollView hScrollView = (HorizontalScrollView) getParent().getParent();
        AppUtils2.animateViewAndNotify(getContext(), hScrollView, R.anim.anim_slide_in_bottom);
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public String getImageUrl() {
        return url;
    }

    public Uri getImageUri() {
        return null;
    }

    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            HorizontalScrollView hScrollView = (HorizontalScrollView) getParent().getParent();
            AppUtils2.animateViewAndReset(getContext(), hScrollView, R.anim.anim_fade_out);
            return;
        }
        this.bitmap = bitmap;
        try {
            HorizontalScrollView hScrollView = (HorizontalScrollView) getParent().getParent();
            AppUtils2.animateViewAndNotify(getContext(), hScrollView, R.anim.anim_slide_in_bottom);

        } catch (Exception ignored) {
        }
        super.setImageBitmap(bitmap);

        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();

        // Reapplies the zoom last given to loadImage, now that imageWidth and imageHeight hold the
        // new bitmap's size.
        setZoom(zoom);
    }

    public void setOnTapListener(OnTapListener listener) {
    }

    public void setZoom(int zoom) {
        // Before any bitmap is set, the call is ignored entirely, including the zoom value.
        if (bitmap == null) return;
        this.zoom = zoom;
        // Integer math truncates: a 333x200 bitmap at zoom 150 gives 49950 / 100 = 499 by 300.
        int width = (imageWidth * zoom) / 100;
        int height = (imageHeight * zoom) / 100;
        setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    public void setImageUrl(String url) {
        loadImage(zoom, url);
    }
}
