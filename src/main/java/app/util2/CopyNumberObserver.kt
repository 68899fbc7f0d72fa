/*
 * Detects a phone number copied to the clipboard after the fragment has paused, and passes the
 * digits that precede the call result's origin number to the listener. onStart snapshots the
 * clipboard and registers a window-focus listener. After onPause clears resumed, each focus gain
 * runs a check. A candidate must differ from the start snapshot, pass isValidNumber and contain
 * originPhoneNumber after the area code has been stripped.
 */
package app.util2

import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evtetra.sdk.core.model.response.call.SendCallResult

class CopyNumberObserver(
    private val callResult: SendCallResult?,
    private val fragment: Fragment,
    private val copyNumberListener: (String) -> Unit,
) : DefaultLifecycleObserver {

    /**
     * Starts true, so focus gains before the first pause never reach the listener.
     */
    private var resumed = true
    var lastNumber: String = ""
    private var clipboardAtStart: String = ""

    val focusListener by lazy {
        ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            if (hasFocus) checkClipboardNumber()
        }
    }

    private fun checkClipboardNumber() {
        val clipboard = fragment.activity?.getClipboardText() ?: return
        var number = clipboard.toString()
        val areaCode = callResult?.originPhoneNumberAreaCode ?: ""
        // Strips every occurrence of the area code before validation and matching.
        number = number.replace(areaCode, "")
        if (!resumed &&
            number.isValidNumber() &&
            number.contains(callResult?.originPhoneNumber ?: "") &&
            clipboardAtStart != clipboard.toString()
        ) {
            // Keeps only the part of the copied number that precedes the origin number
            val formattedNumber = number
                .replaceAfter(callResult?.originPhoneNumber ?: "", "")
                .replace(callResult?.originPhoneNumber ?: "", "")
            // With origin 5551234 and a stripped number 1295551234, replaceAfter keeps the text up
            // to the origin and replace removes the origin, giving 129.
            copyNumberListener(formattedNumber)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        fragment.activity?.getClipboardText()?.let {
            clipboardAtStart = it.toString()
        }
        fragment.view?.viewTreeObserver?.addOnWindowFocusChangeListener(focusListener)
    }

    /**
     * Marks that the user has left the screen, which enables the clipboard check on later focus
     * gains.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        resumed = false
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        fragment.view?.viewTreeObserver?.removeOnWindowFocusChangeListener(focusListener)
    }
}
