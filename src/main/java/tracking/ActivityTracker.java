package tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.valdera.app.App;

/**
 * Registered by App.onCreate for every activity's lifecycle. The screens that App must reach from
 * outside (ExamConfigActivity, ExamGroupMembersActivity, ScoreCardActivity) put themselves into
 * App's fields in their own onResume/onPause/onDestroy, and nothing in the tree reads anything else
 * a tracker could record, so these callbacks have nothing further to keep.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final App app;

    public ActivityTracker(App app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
