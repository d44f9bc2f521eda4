/*
 * Progress callback for MainActivity that ignores start and progress events and rebuilds the
 * drawer menu once loading finishes.
 */
package app.callbacks2;

import com.valdera.quizyshow.MainActivity;

import progress.ProgressCallback;

public final class MainProgressListener implements ProgressCallback {

    public final MainActivity activity;

    public MainProgressListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onProgress(float progress) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinished() {
        MainActivity.buildDrawerMenu(activity);
    }
}
