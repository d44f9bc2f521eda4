package random.platform

import app.random.PlatformRandomBase
import java.util.concurrent.ThreadLocalRandom

public class ThreadLocalRandomSource : PlatformRandomBase() {
    /**
     * Fetched on every access, so each calling thread gets its own generator.
     */
    override val platformRandom: java.util.Random get() = ThreadLocalRandom.current()
    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)
}
