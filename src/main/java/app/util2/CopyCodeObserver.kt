/*
 * Watches the clipboard while the fragment is started and passes a newly copied numeric code of
 * the expected length to the listener. onStart stores the current clipboard in lastCode, so
 * content that was already there is ignored, and then registers a window-focus listener. Checks
 * run in onResume and whenever the window regains focus. lastCode keeps the same code from being
 * reported twice in a row.
 */
package app.util2

import android.text.TextUtils
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class CopyCodeObserver(
    private val fragment: Fragment,
    private val codeLength: Int,
    private val copyCodeListener: (String) -> Unit,
) : DefaultLifecycleObserver {

    private var lastCode = ""

    /**
     * Lazy so the exact instance added in onStart is the one removed later.
     */
    private val focusListener by lazy {
        ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            if (hasFocus) checkClipboardCode()
        }
    }

    private fun checkClipboardCode() {
        val clipboard = fragment.activity?.getClipboardText() ?: return
        if (lastCode == clipboard.toString()) return
        // With codeLength 4, "1234" fires once, while "12a4" and "12345" are ignored.
        if (codeLength == clipboard.length && TextUtils.isDigitsOnly(clipboard)) {
            lastCode = clipboard.toString()
            copyCodeListener(clipboard.toString())
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        fragment.activity?.getClipboardText()?.let {
            lastCode = it.toString()
        }
        fragment.view?.viewTreeObserver?.addOnWindowFocusChangeListener(focusListener)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        checkClipboardCode()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        fragment.view?.viewTreeObserver?.removeOnWindowFocusChangeListener(focusListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Removing again here covers a view still attached when the fragment is destroyed, since
        // removal goes through the same listener instance.
        fragment.view?.viewTreeObserver?.removeOnWindowFocusChangeListener(focusListener)
    }
}
