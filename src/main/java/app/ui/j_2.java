package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Material's BaseTransientBottomBar under R8's name, as the snackbar animation glue in this package
 * (SnackbarFadeListener, TranslationUpdateListener, SnackbarHolder) uses it: b is the bar's view,
 * c its content, g the main-thread handler; d() is called when the bar has finished showing and
 * c() when it has finished hiding. The served material keeps these members package-private, so
 * the glue works on this copy.
 */
public class j_2 {
    public static final Handler g = new Handler(Looper.getMainLooper());

    public final View b;
    public final SnackbarContentLayout c;
    public boolean shown;

    public j_2(View view, SnackbarContentLayout content) {
        this.b = view;
        this.c = content;
    }

    /** The bar has finished hiding: it leaves its parent. */
    public void c() {
        shown = false;
        ViewParent parent = b.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(b);
        }
    }

    /** The bar has finished showing. */
    public void d() {
        shown = true;
    }
}
