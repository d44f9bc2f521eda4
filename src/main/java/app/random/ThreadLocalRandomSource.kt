// kotlin.random.AbstractPlatformRandom is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import java.util.Random
import kotlin.random.AbstractPlatformRandom as PlatformRandomBase

internal class ThreadLocalRandomSource : PlatformRandomBase() {
    private val randomHolder = RandomHolder()
    /**
     * Each read of impl calls randomHolder.get(), so every draw by the base class uses whichever
     * Random the holder returns at that moment.
     */
    override val impl: Random get() = randomHolder.get()
}
