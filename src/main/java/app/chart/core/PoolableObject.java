package app.chart.core;

/**
 * MPAndroidChart's ObjectPool.Poolable (copied with ObjectPool into this package): an object an
 * ObjectPool can hand out and take back. poolId is the owning pool's id, -1 while it belongs to
 * none; newInstance makes the fresh objects that fill a pool.
 */
public abstract class PoolableObject {
    public int poolId = -1;

    public abstract PoolableObject newInstance();
}
