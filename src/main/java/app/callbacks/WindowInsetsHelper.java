/*
 * Static wrappers, each making a single platform call. They build and fill WindowInsets, set a
 * view's transition visibility, save ViewPager2 styleable attribute data, and turn on TLS session
 * tickets for a socket. No method keeps state between calls.
 */
package app.callbacks;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import androidx.viewpager2.widget.ViewPager2;

import javax.net.ssl.SSLSocket;

public abstract class WindowInsetsHelper {

    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * The builder starts from the values of the given insets, so later setters change only the
     * parts they set.
     */
    public static WindowInsets.Builder newBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static void setSystemInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    public static void saveStyleableAttributes(ViewPager2 pager, Context context, int[] styleable, AttributeSet attrs, TypedArray array) {
        // The two zeros fill the defStyleAttr and defStyleRes parameters, so no default style
        // attribute or resource is recorded.
        pager.saveAttributeDataForStyleable(context, styleable, attrs, array, 0, 0);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
