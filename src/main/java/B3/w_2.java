package B3;

/**
 * Firebase Crashlytics' CrashlyticsCore under R8's name, as its breadcrumb path reads it: d is when
 * the app started (milliseconds) and g the controller.
 */
public class w_2 {
    public final long d;
    public final t_2 g;

    public w_2(long startTime, t_2 controller) {
        this.d = startTime;
        this.g = controller;
    }
}
