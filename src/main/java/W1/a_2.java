package W1;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

/**
 * An interface under its R8 name that the glue class app.data2.QuizRepository implements: Glide's
 * disk cache as R8 cut it down (l reads the file for a key, j writes one). QuizRepository is the
 * cache that keeps nothing, like Glide's DiskCacheAdapter.
 */
public interface a_2 {
    java.io.File l(Key key);

    void j(Key key, DiskCache.Writer writer);
}
