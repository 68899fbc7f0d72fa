/*
 * A countdown's updates: a tick with text and seconds left, or a reset with optional text.
 */
package app.countdown

sealed class CountdownState {
    data class CountdownTick(val text: String, val remainingSeconds: Int) : CountdownState() {
        val remainingText: String get() = text
    }

    data class CountdownReset(val text: String? = null) : CountdownState()
}
