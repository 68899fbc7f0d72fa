package ui.expire

/**
 * Countdown state: [Running] carries the time text to show, [Idle] means no countdown is running.
 */
sealed class CountdownState {
    data class Running(val time: String) : CountdownState()
    /**
     * Carries no data, so one shared instance serves every idle state.
     */
    object Idle : CountdownState()
}
