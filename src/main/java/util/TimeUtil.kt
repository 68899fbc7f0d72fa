package util

object TimeUtil {
    // Milliseconds left until an expiry; an expired or unknown time counts as none left.
    fun toMillis(millis: Long?): Long = millis ?: 0L

    fun remainingTime(millis: Long?): Long = (millis ?: 0L).coerceAtLeast(0L)
}
