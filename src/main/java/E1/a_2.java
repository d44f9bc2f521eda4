package E1;

import java.io.Serializable;

/**
 * An interface under its R8 name that the glue class app.data2.QuizRepository implements; by its
 * methods, ProfileInstaller's DiagnosticsCallback (not served): b gets an install result code and
 * its data, f a diagnostic. QuizRepository logs both.
 */
public interface a_2 {
    void b(int resultCode, Serializable data);

    void f();
}
