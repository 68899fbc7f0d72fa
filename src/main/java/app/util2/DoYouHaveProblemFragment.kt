package app.util2

import androidx.fragment.app.Fragment
import com.evtetra.sdk.ui.haveproblembottomsheet.DoYouHaveProblemDialogState

/**
 * Extension function to observe the do-you-have-problem bottom sheet result via Fragment Result API.
 *
 * @param onSendAgainCode Callback when user selects "Send again code"
 * @param onUseDifferentWay Callback when user selects "Use different way"
 * @param updatePhoneNumber Callback when user selects "Update phone number"
 */
fun Fragment.observeProblemResult(
    onSendAgainCode: (() -> Unit)? = null,
    onUseDifferentWay: (() -> Unit)? = null,
    updatePhoneNumber: () -> Unit
) {
    // Tied to viewLifecycleOwner, so call this once a view exists; the listener is dropped when
    // the view is destroyed. A second registration for this key replaces the first.
    parentFragmentManager.setFragmentResultListener(
        "DO_YOU_HAVE_PROBLEM_RESULT",
        viewLifecycleOwner
    ) { requestKey, result ->
        when (requestKey) {
            "DO_YOU_HAVE_PROBLEM_RESULT" -> {
                // A missing or null state matches no branch, so no callback runs.
                val resultState = result.getParcelable<DoYouHaveProblemDialogState>("DO_YOU_HAVE_PROBLEM_RESULT_STATE")
                when (resultState) {
                    // Optional callbacks: when left null, that choice is silently ignored.
                    DoYouHaveProblemDialogState.SendAgainCode -> onSendAgainCode?.invoke()
                    DoYouHaveProblemDialogState.UseDifferentWay -> onUseDifferentWay?.invoke()
                    DoYouHaveProblemDialogState.UpdatePhoneNumber -> {
                        updatePhoneNumber.invoke()
                    }
                    null -> Unit
                }
            }
        }
    }
}
