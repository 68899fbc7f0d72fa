package app.util.random

import platform.PlatformRandomProvider
import java.io.Serializable

public abstract class RandomBase {

    public abstract fun nextBits(bitCount: Int): Int

    /** Returns the next random Int from the random number generator. */
    public open fun nextInt(): Int = nextBits(32)

    /**
     * Returns a random Int number between 0 (inclusive) and [until] (exclusive).
     * @param until The exclusive upper bound for the random value.
     */
    public open fun nextInt(until: Int): Int = nextInt(0, until)

    /**
     * Returns a random Int number between [from] (inclusive) and [until] (exclusive).
     */
    public open fun nextInt(from: Int, until: Int): Int {
        checkRangeBounds(from, until)

        // Can overflow: from = Int.MIN_VALUE, until = Int.MAX_VALUE gives -1, which takes the
        // fallback branch below.
        val size = until - from
        val result =
            // size is positive, or Int.MIN_VALUE when the range spans 2^31 values
            if (size > 0 || size == Int.MIN_VALUE) {

                // True only for a single set bit: 8 and -8 is 8, while 6 and -6 is 2.
                if ((size and -size) == size) {
                    // size is a power of 2
                    val bitCount = fastLog2(size)
                    nextBits(bitCount)
                } else {
                    // draw again while the value falls into the incomplete last block, so no value is favoured
                    var value: Int
                    // bits - value is the start of bits' block of size values; if that block runs
                    // past Int.MAX_VALUE the sum overflows negative and the draw is rejected.
                    do {
                        // ushr(1) drops the sign bit, giving a value in 0..Int.MAX_VALUE.
                        val bits = nextInt().ushr(1)
                        value = bits % size
                    } while (bits - value + (size - 1) < 0)

                    value
                }
            } else {
                // the range is too wide for an offset; draw until the value itself falls inside it
                var r: Int
                do {
                    r = nextInt()
                } while (from > r || r >= until)
                // r is already within the range, so adding from is skipped.
                return r
            }

        return from + result
    }

    /** Returns the next random Long from the random number generator. */
    public open fun nextLong(): Long = (nextInt().toLong() shl 32) + nextInt()

    /**
     * Returns a random Long number between [from] (inclusive) and [until] (exclusive).
     */
    public open fun nextLong(from: Long, until: Long): Long {
        checkRangeBounds(from, until)

        val size = until - from
        val result = if (size > 0) {

            if ((size and -size) == size) {
                // size is a power of 2
                val lowBits = size.toInt()
                val highBits = (size ushr 32).toInt()

                when {
                    // Size below 2^32: lowBits holds the only set bit, so a draw of that many bits
                    // covers the range.
                    lowBits != 0 -> nextBits(fastLog2(lowBits)).toLong() and 0xFFFFFFFFL
                    // Size is exactly 2^32: one 32-bit draw, masked to drop sign extension.
                    highBits == 1 -> nextInt().toLong() and 0xFFFFFFFFL
                    else -> (nextBits(fastLog2(highBits)).toLong() shl 32) + (nextInt().toLong() and 0xFFFFFFFFL)
                }
            } else {
                var value: Long
                do {
                    val bits = nextLong().ushr(1)
                    value = bits % size
                } while (bits - value + (size - 1) < 0)

                value
            }
        } else {
            var r: Long
            do {
                r = nextLong()
            } while (from > r || r >= until)
            return r
        }

        return from + result
    }

    public companion object Default : RandomBase(), Serializable {

        /**
         * Chosen once when Default is initialised; every Default call delegates to it.
         */
        private val platformImpl: RandomBase = PlatformRandomProvider.instance.createRandomBase()

        override fun nextBits(bitCount: Int): Int = platformImpl.nextBits(bitCount)

        override fun nextInt(): Int = platformImpl.nextInt()

        override fun nextInt(until: Int): Int = platformImpl.nextInt(until)

        override fun nextInt(from: Int, until: Int): Int = platformImpl.nextInt(from, until)

        override fun nextLong(): Long = platformImpl.nextLong()

        override fun nextLong(from: Long, until: Long): Long = platformImpl.nextLong(from, until)
    }
}
