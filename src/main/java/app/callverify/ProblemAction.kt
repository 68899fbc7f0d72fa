/*
 * Closed set of commands the call verification screen receives from its view model.
 */
package app.callverify

sealed class ProblemAction {
    object Submit : ProblemAction()

    object Retry : ProblemAction()

    object PartialNumber : ProblemAction()

    object FullNumber : ProblemAction()
}
