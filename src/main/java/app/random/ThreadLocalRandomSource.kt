package app.random

import java.util.Random

internal class ThreadLocalRandomSource : PlatformRandomBase() {
    private val randomHolder = RandomHolder()
    /**
     * The holder is consulted on every call rather than cached in a field, so it decides which
     * instance each caller gets.
     */
    override fun getRandom(): Random = randomHolder.get()
}
