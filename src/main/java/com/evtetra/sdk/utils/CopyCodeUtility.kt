/*
 * Detects a code of exactly codeLength digits copied to the clipboard and passes it to
 * copyCodeListener once for each distinct value. onStart saves the current clipboard as a baseline
 * so existing content is not reported, then registers a focus listener. The clipboard is checked
 * on every onResume and every window focus gain. The listener is removed in both onStop and
 * onDestroy.
 */
package com.evtetra.sdk.utils

import android.text.TextUtils
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util2.getClipboardText

class CopyCodeUtility(
    private val fragment: Fragment,
    private val codeLength: Int,
    private val copyCodeListener: (String) -> Unit,
) : DefaultLifecycleObserver {
    /**
     * Holds the onStart baseline and later the last code that was reported, so checks from resume
     * and focus don't deliver the same value twice.
     */
    private var lastCopiedCode = ""

    /**
     * Lazy so that adding and removing use the same listener instance.
     */
    private val windowFocusListener by lazy {
        ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            handleWindowFocusChanged(this, hasFocus)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        fragment.activity?.let { context ->
            context.getClipboardText()?.let { text ->
                lastCopiedCode = text.toString()
            }
        }

        fragment.view?.viewTreeObserver?.addOnWindowFocusChangeListener(windowFocusListener)
    }

    override fun onResume(owner: LifecycleOwner) {
        checkClipboardForCode()
    }

    override fun onStop(owner: LifecycleOwner) {
        fragment.view?.viewTreeObserver?.removeOnWindowFocusChangeListener(windowFocusListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        fragment.view?.viewTreeObserver?.removeOnWindowFocusChangeListener(windowFocusListener)
    }

    override fun onPause(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Do nothing
    }

    private fun checkClipboardForCode() {
        fragment.activity?.let { context ->
            context.getClipboardText()?.let { clipboardText ->
                if (lastCopiedCode != clipboardText.toString() && codeLength == clipboardText.length) {
                    if (TextUtils.isDigitsOnly(clipboardText)) {
                        // Recorded before invoking the listener, so later resume or focus checks
                        // see this code as already delivered.
                        lastCopiedCode = clipboardText.toString()
                        copyCodeListener.invoke(clipboardText.toString())
                    }
                }
            }
        }
    }

    companion object {
        private fun handleWindowFocusChanged(utility: CopyCodeUtility, hasFocus: Boolean) {
            // Only gaining focus triggers a check. Losing focus is ignored.
            if (hasFocus)
                utility.checkClipboardForCode()
        }
    }
}
