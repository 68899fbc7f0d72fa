/*
 * Sealed set of one-off screen signals: product fetch success or failure, login navigation and
 * screenshot requests.
 */
package app.state

sealed class ScreenEvent {
    data object ProductsFetched : ScreenEvent()
    data object ProductsNotFetched: ScreenEvent()

    data object NavigateToLogin : ScreenEvent()
    data object TakeScreenshot : ScreenEvent()
}
