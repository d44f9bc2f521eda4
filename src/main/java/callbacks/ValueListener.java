package callbacks;

/**
 * A one-value callback of a library that R8 merged into the glue class app.rx.AppCoreHelper (the
 * library is not known).
 */
public interface ValueListener {
    void onValue(Object value);
}
