/*
 * Watches for the user copying a phone number in another app and hands the derived number to
 * copyNumberListener when this fragment's window gets focus back. onStart saves the current
 * clipboard text as a baseline and registers a window-focus listener. onPause marks the utility
 * inactive, and onStop unregisters the listener. Each focus gain runs checkClipboardForNumber,
 * which reports only after a pause and only when the clipboard differs from the baseline.
 */
package com.evtetra.sdk.utils

import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evtetra.sdk.core.model.response.call.SendCallResult
import app.util2.getClipboardText
import app.util2.isValidNumber

class CopyCallerNumberUtility(
    private val sendCallResult: SendCallResult?,
    private val fragment: Fragment,
    private val copyNumberListener: (String) -> Unit,
) : DefaultLifecycleObserver {

    /**
     * Only onPause changes this, and nothing here sets it back to true, so numbers are reported
     * only after the first pause.
     */
    private var isActive = true
    var cachedText: String = ""
    /**
     * Baseline from onStart. A clipboard whose raw text still equals it is never reported, so a
     * number that was already copied is ignored.
     */
    private var initialClipboardText = ""

    /**
     * Lazy so that onStart adds and onStop removes the same listener instance.
     */
    private val windowFocusListener by lazy {
        ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            handleWindowFocusChanged(this, hasFocus)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onResume(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onPause(owner: LifecycleOwner) {
        isActive = false
    }

    override fun onStop(owner: LifecycleOwner) {
        // Skips removal when the observer is no longer alive, because a dead ViewTreeObserver
        // throws on modification.
        fragment.view?.viewTreeObserver?.takeIf { it.isAlive }
            ?.removeOnWindowFocusChangeListener(windowFocusListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onStart(owner: LifecycleOwner) {
        // If the activity or clipboard text is null, the baseline keeps its previous value.
        fragment.activity?.let { context ->
            context.getClipboardText()?.let { clipContent ->
                initialClipboardText = clipContent.toString()
            }
        }

        fragment.view?.viewTreeObserver?.addOnWindowFocusChangeListener(windowFocusListener)
    }

    private fun checkClipboardForNumber() {
        fragment.activity?.let { context ->
            context.getClipboardText()?.let { clipContent ->
                val clipboardText =
                    clipContent.toString().replace(sendCallResult?.originPhoneNumberAreaCode ?: "", "")
                // The area code is stripped before validation. A null area code or phone number
                // becomes an empty string, and replacing an empty string with an empty string
                // leaves the text unchanged. The phone number match is case-sensitive.
                if (!isActive && clipboardText.isValidNumber() &&
                    clipboardText.contains(
                        sendCallResult?.originPhoneNumber ?: "",
                        false
                    )
                    && initialClipboardText != clipContent.toString()
                ) {
                    // Keeps only the text before the first occurrence of originPhoneNumber. For
                    // example, with "7005551234" and phone number "5551234", replaceAfter leaves
                    // "7005551234" and the replace yields "700".
                    val number = clipboardText.replaceAfter(
                        delimiter = sendCallResult?.originPhoneNumber ?: "",
                        replacement = "",
                    ).replace(sendCallResult?.originPhoneNumber ?: "", "")
                    copyNumberListener.invoke(number)
                }
            }
        }
    }

    companion object {
        private fun handleWindowFocusChanged(utility: CopyCallerNumberUtility, hasFocus: Boolean) {
            if (hasFocus) {
                utility.checkClipboardForNumber()
            }
        }
    }
}
