package app.callback;

import android.view.View;

/**
 * A callback interface of a library that R8 merged into the glue class app.util.AppHelper; which
 * library it came from is not known. AppHelper answers both calls.
 */
public interface MainCallback {
    void onAction();

    void onViewAction(View view);
}
