package core;

/**
 * A process-wide Firebase singleton (which one is not known) that R8 merged into the glue class
 * app.rx.AppCoreHelper, whose Provider hands it out.
 */
public final class AppInstance {
    private static final AppInstance instance = new AppInstance();

    private AppInstance() {
    }

    public static AppInstance getInstance() {
        return instance;
    }
}
