package app.random

/**
 * The per-thread store of the standard library's FallbackThreadLocalRandom (a private object
 * there): each thread gets its own java.util.Random on first use.
 */
internal class RandomHolder : ThreadLocal<java.util.Random>() {
    override fun initialValue(): java.util.Random = java.util.Random()
}
