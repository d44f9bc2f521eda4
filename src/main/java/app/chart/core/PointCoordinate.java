/*
 * Pooled two-float point: obtain takes an instance from a shared pool and sets its coordinates,
 * recycle pushes it back under the same monitor that take locks, and newInstance lets the pool
 * make fresh points.
 */
package app.chart.core;

public final class PointCoordinate extends PoolableObject {
    public static final ObjectPool pool;
    public float xCoord;
    public float yCoord;

    public static PointCoordinate obtain(float x, float y) {
        PointCoordinate point = (PointCoordinate) pool.take();
        point.xCoord = x;
        point.yCoord = y;
        return point;
    }

    /**
     * poolId -1 marks a checked-out point; any other value means it already sits in a pool, and
     * recycling it again throws.
     */
    public static void recycle(PointCoordinate obj) {
        ObjectPool objPool = pool;
        synchronized (objPool) {
            if(obj.poolId != -1) {
                if(obj.poolId != objPool.poolId) {
                    throw new IllegalArgumentException(("The object to recycle already belongs to poolId " + obj.poolId + ".  Object cannot belong to two different pool instances simultaneously!"));
                }

                throw new IllegalArgumentException("The object passed is already stored in this pool!");
            }
            else {
                objPool.top = objPool.top + 1;
                // A full array doubles: with capacity 32 and top becoming 32, a 64-slot array is
                // made and the 32 old entries are copied.
                if(objPool.top >= objPool.objects.length) {
                    int oldCapacity = objPool.capacity;
                    objPool.capacity = objPool.capacity * 2;
                    Object[] newObjects = new Object[objPool.capacity];
                    int i;
                    for(i = 0; i < oldCapacity; ++i) {
                        newObjects[i] = objPool.objects[i];
                    }

                    objPool.objects = newObjects;
                }

                obj.poolId = objPool.poolId;
                objPool.objects[objPool.top] = obj;
            }
        }
    }

    @Override
    public final PoolableObject newInstance() {
        return new PointCoordinate();
    }

    static {
        // The initial fill runs at rate 1, giving 32 points; the 0.5 set afterwards makes each
        // later refill create half the capacity, e.g. 16.
        pool = ObjectPool.create(32, new PointCoordinate());
        pool.refillPercentage = 0.5f;
    }

    public PointCoordinate() {
        super();
        this.xCoord = (float)0;
        this.yCoord = (float)0;
    }

    public PointCoordinate(int i) {
    }
}
