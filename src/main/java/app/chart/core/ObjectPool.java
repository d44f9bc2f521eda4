/*
 * Array-backed stack of factory-made objects: take pops from index top and refills when top is -1,
 * and each pool gets its poolId from a shared counter.
 */
package app.chart.core;

public final class ObjectPool {
    public static int poolCount;
    public int capacity;
    public PoolableObject factory;
    public float refillPercentage;
    public Object[] objects;
    public int poolId;
    public int top;

    /**
     * The initial fill uses refillPercentage 1, so every slot is populated: capacity 32 gives 32
     * objects and top 31.
     */
    public static synchronized ObjectPool create(int maxCapacity, PoolableObject factory) {
        ObjectPool objPool = new ObjectPool();
        if(maxCapacity <= 0) {
            throw new IllegalArgumentException("Object Pool must be instantiated with a capacity greater than 0!");
        }
        else {
            objPool.capacity = maxCapacity;
            objPool.objects = new Object[objPool.capacity];
            objPool.top = 0;
            objPool.factory = factory;
            objPool.refillPercentage = 1f;
            objPool.refill();
            objPool.poolId = ObjectPool.poolCount;
            ObjectPool.poolCount++;
            return objPool;
        }
    }

    /**
     * Marks the popped object with poolId -1 (checked out); if refillPercentage is 0 or less, an
     * empty pool is not refilled and index -1 throws.
     */
    public final synchronized PoolableObject take() {
        if(top == -1 && refillPercentage > 0f) {
            refill();
        }
        PoolableObject poolObj = ((PoolableObject)objects[top]);
        poolObj.poolId = -1;
        top--;
        return poolObj;
    }

    /**
     * Creates refillPercentage times capacity objects, clamped to 1..capacity, starting at slot 0;
     * e.g. 0.5 of 32 gives 16 and top 15.
     */
    public final void refill() {
        int iLoop = 0;
        int remCount = 0;
        remCount = (int)(refillPercentage * (float)capacity);
        if(remCount < 1) {
            iLoop = 1;
        }
        else {
            if(remCount > capacity) {
                iLoop = capacity;
            }
            else {
                iLoop = remCount;
            }
        }
        for(int k = 0; k < iLoop; k++) {
            this.objects[k] = this.factory.newInstance();
        }
        this.top = (iLoop - 1);
    }
}
