package B3;

/**
 * Firebase Crashlytics' breadcrumb handler under R8's name: a is the CrashlyticsCore that logs each
 * breadcrumb.
 */
public class u_2 {
    public final w_2 a;

    public u_2(w_2 core) {
        this.a = core;
    }
}
