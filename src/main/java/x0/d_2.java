package x0;

import androidx.datastore.core.CorruptionException;

/**
 * An interface under its R8 name that the glue class app.data2.QuizRepository implements: by its
 * one method, androidx.datastore's CorruptionHandler (R8 renamed it). QuizRepository's i is the
 * no-op handler, which rethrows the corruption.
 */
public interface d_2 {
    Object i(CorruptionException ex);
}
