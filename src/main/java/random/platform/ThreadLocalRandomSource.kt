// kotlin.random.AbstractPlatformRandom is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package random.platform

import kotlin.random.AbstractPlatformRandom as PlatformRandomBase
import java.util.concurrent.ThreadLocalRandom

/**
 * A Kotlin Random whose values come from the calling thread's ThreadLocalRandom.
 */
public class ThreadLocalRandomSource : PlatformRandomBase() {
    /**
     * The getter calls current() on every access, so each thread uses its own generator instead of
     * one captured at construction.
     */
    override val impl: java.util.Random get() = ThreadLocalRandom.current()
    /**
     * The lower bound is inclusive and the upper bound exclusive; ThreadLocalRandom throws
     * IllegalArgumentException when from is not below until.
     */
    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)
}
