/*
 * Makes an inline image tappable: a click reads the source of the paired ImageSpan and opens it in
 * an image dialog through ImageDialogs.
 */
package app.ads;

import android.content.Context;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.valdera.comp.BActivity;

import app.dialogs.ImageDialogs;

public final class ImageUrlSpan extends URLSpan {
    public final Context context;
    public final ImageSpan imageSpan;

    public ImageUrlSpan(String url, Context context, ImageSpan imageSpan) {
        super(url);
        this.context = context;
        this.imageSpan = imageSpan;
    }

    @Override
    public final void onClick(View widget) {
        // Open the tapped image's source
        String imageUrl = imageSpan.getSource();
        // The context must be a BActivity or the cast throws; every argument except the source and
        // the fixed 150 is passed as null.
        ImageDialogs.showImage((BActivity) context, imageUrl, null, null, null, 150, null, null, null);
    }
}
