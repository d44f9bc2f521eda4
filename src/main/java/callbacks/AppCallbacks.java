package callbacks;

import com.valdera.app.App;

/**
 * The application's callbacks object, made once in App.onCreate and kept in
 * App.lifecycleCallbacks. The tree calls nothing on it beyond creating it, so it only holds the
 * application it was made for.
 */
public final class AppCallbacks {
    public final App app;

    public AppCallbacks(App app) {
        this.app = app;
    }
}
