/*
 * Pooled pair of x and y scale values with value-based equality; its static pool starts with 256
 * instances and, once drained, refills half its capacity, e.g. 128.
 */
package app.chart.core;

public final class ScaleFactor extends PoolableObject {
    /**
     * Factory method the pool calls to fill its slots; the instance passed to create serves only
     * as this factory.
     */
    @Override
    public final PoolableObject newInstance() {
        return new ScaleFactor();
    }

    /**
     * Compares with float !=, so a NaN component makes two distinct instances unequal.
     */
    @Override
    public final boolean equals(Object p1) {
        boolean flag = true;
        if(p1 == null) {
            flag = false;
        }
        else if(this != p1) {
            if(!(p1 instanceof ScaleFactor)) {
                flag = false;
            }
            else {
                if(this.scaleX != ((ScaleFactor)p1).scaleX || this.scaleY != ((ScaleFactor)p1).scaleY) {
                    flag = false;
                }
            }
        }

        return flag;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.scaleX) ^ Float.floatToIntBits(this.scaleY);
    }

    /**
     * Example: 1.5 and 2.0 give "1.5x2.0".
     */
    @Override
    public final String toString() {
        return this.scaleX + "x" + this.scaleY;
    }

    public static final ObjectPool pool;
    public float scaleX;
    public float scaleY;
    static {
        pool = ObjectPool.create(256, new ScaleFactor());
        pool.refillPercentage = 0.5f;
    }

    public ScaleFactor() {
        super();
        this.scaleX = (float)0;
        this.scaleY = (float)0;
    }
}
