package progress;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A drawer listener in three steps, as MainActivity adds it to its DrawerLayout: onStart when the
 * user starts dragging the drawer, onProgress with the slide offset (0 closed, 1 open), and
 * onFinished once the drawer has opened.
 */
public interface ProgressCallback extends DrawerLayout.DrawerListener {
    void onProgress(float progress);

    void onStart();

    void onFinished();

    @Override
    default void onDrawerSlide(View drawerView, float slideOffset) {
        onProgress(slideOffset);
    }

    @Override
    default void onDrawerOpened(View drawerView) {
        onFinished();
    }

    @Override
    default void onDrawerClosed(View drawerView) {
        // Closing ends nothing that the steps above started.
    }

    @Override
    default void onDrawerStateChanged(int newState) {
        if (newState == DrawerLayout.STATE_DRAGGING) {
            onStart();
        }
    }
}
