/*
 * Extends RandomSource so that its random property gives each calling thread its own
 * java.util.Random, created on that thread's first access.
 */
package app.util.random

import java.util.Random

public class PlatformRandom : RandomSource() {
    private val randomHolder = ThreadLocalRandom()
    override val random: Random get() = randomHolder.get()

    /**
     * Keeps one java.util.Random per thread.
     */
    private class ThreadLocalRandom : ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }
    }
}
