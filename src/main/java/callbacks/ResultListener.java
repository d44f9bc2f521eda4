package callbacks;

import java.io.Serializable;

/**
 * A result callback of a library that R8 merged into the glue class app.rx.AppCoreHelper (by its
 * shape ProfileInstaller's DiagnosticsCallback: a result code with its data, and a diagnostic).
 * AppCoreHelper ignores both.
 */
public interface ResultListener {
    void onResult(int code, Serializable data);

    void f();
}
