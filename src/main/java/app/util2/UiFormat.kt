package app.util2

import android.content.res.Resources
import java.util.concurrent.TimeUnit

/**
 * Converts dp (Density-independent Pixels) to px (Absolute Pixels).
 *
 * @return The equivalent value in pixels.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Convert seconds to padded “MM:SS”.
 * Example: 9 -> “00:09”, 75 -> “01:15”.
 */
fun Int.formatSeconds(): String {
    // Minutes are not wrapped into hours, so 3600 gives "60:00".
    val min = TimeUnit.SECONDS.toMinutes(toLong())
    // The seconds left after whole minutes: for 75, 75 - 60 = 15.
    val sec = TimeUnit.SECONDS.toSeconds(toLong()) -
            TimeUnit.MINUTES.toSeconds(min)
    return String.format("%02d:%02d", min, sec)
}
