package zonedata;

import org.joda.time.DateTimeZone;
import org.joda.time.tz.CachedDateTimeZone;

/**
 * Joda-Time's CachedDateTimeZone as R8 left it in com.bumptech.glide.c_2.m: built with new and
 * its cache size read as a static. The served joda-time only offers CachedDateTimeZone.forZone, so
 * this zone answers through the zone forZone makes.
 */
public final class CachedZone extends DateTimeZone {
    /** Cache slots per zone: Joda's system property, 512 when unset. */
    public static final int cacheSize = Integer.getInteger("org.joda.time.tz.CachedDateTimeZone.size", 512);

    private final DateTimeZone cached;

    public CachedZone(DateTimeZone zone) {
        super(zone.getID());
        cached = CachedDateTimeZone.forZone(zone);
    }

    @Override
    public String getNameKey(long instant) {
        return cached.getNameKey(instant);
    }

    @Override
    public int getOffset(long instant) {
        return cached.getOffset(instant);
    }

    @Override
    public int getStandardOffset(long instant) {
        return cached.getStandardOffset(instant);
    }

    @Override
    public boolean isFixed() {
        return cached.isFixed();
    }

    @Override
    public long nextTransition(long instant) {
        return cached.nextTransition(instant);
    }

    @Override
    public long previousTransition(long instant) {
        return cached.previousTransition(instant);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CachedZone && cached.equals(((CachedZone) obj).cached);
    }

    @Override
    public int hashCode() {
        return cached.hashCode();
    }
}
