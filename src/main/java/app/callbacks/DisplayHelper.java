/*
 * Static one-line setters that apply fixed integer settings to an ImageDecoder or to window layout
 * params, plus a type check on a decoder source.
 */
package app.callbacks;

import android.graphics.ImageDecoder;
import android.view.WindowManager;

public abstract class DisplayHelper {

    public static void setDefaultAllocator(ImageDecoder decoder) {
        decoder.setAllocator(1);
    }

    public static void setSharedMemoryAllocator(ImageDecoder decoder) {
        decoder.setAllocator(3);
    }

    public static void setMemoryPolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(0);
    }

    // Throws ClassCastException if the object is not an ImageDecoder.Source
    public static void checkSource(Object source) {
        // Casting null succeeds, so a null argument passes without error; the reassignment has no
        // effect outside this method.
        source = (ImageDecoder.Source)source;
    }

    public static void setShortEdgesCutout(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = 1;
    }

    public static void setNeverCutout(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = 3;
    }
}
