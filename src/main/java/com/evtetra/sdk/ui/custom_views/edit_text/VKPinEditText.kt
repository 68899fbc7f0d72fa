/*
 * Builds a row of single-digit PinDigitView fields and moves focus between them as digits are
 * typed, deleted or pasted. configure must run first: it creates the fields, attaches a
 * TextWatcher bound to each index and sets the layout width. The watchers and dispatchKeyEvent
 * share focusIndex and the deleting flag. A Delete key sets the flag, and the next
 * beforeTextChanged reads it and clears it. After a change in any field, the complete listener
 * fires whenever the last field holds text.
 */
package com.evtetra.sdk.ui.custom_views.edit_text

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import evtetra.binding.CustomInputBinding
import app.util2.dpToPx
import app.util2.getClipboardText
import app.util2.showKeyboard
import widgets.PinDigitView

class VKPinEditText(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var pinLength = 0
    private var deleting = false

    private val binding = CustomInputBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val pinFields = ArrayList<EditText>()
    /**
     * Stays -1 until setFocusIndex or resetPins sets it. Delete handling needs it above 0, and
     * digit-key advancing also skips 0.
     */
    private var focusIndex = -1
    private var copyDelimiter = ""
    private var completeListener: (() -> Unit)? = null

    val text: String
        get() = pinFields.joinToString(separator = "") { it.text }

    /**
     * This runs after every change in any field, so the listener can fire again, for example each
     * time the last digit is replaced.
     */
    private fun checkComplete() {
        if (pinFields.last().text.toString().isNotEmpty()) completeListener?.invoke()
    }

    fun setOnComplete(function: () -> Unit): VKPinEditText =
        apply { completeListener = function }

    fun configure(length: Int, size: Int?): VKPinEditText {
        // Without an explicit size, longer pins get narrower fields
        val pinSizes = size ?: when {
            length > 10 -> 5
            length > 5 -> 10
            else -> 20
        }
        pinLength = length
        // Each field's view id equals its index, and its watcher is bound to that same index.
        repeat(length) { i ->
            val pinFieldView = PinDigitView(context).apply {
                layoutParams = LayoutParams(
                    pinSizes.dpToPx(),
                    LayoutParams.WRAP_CONTENT
                )
                this.id = i

                editText.addTextChangedListener(createWatcher(this.id))
            }
            binding.contentLayout.addView(pinFieldView)
            pinFields.add(pinFieldView.editText)
        }
        // The row is one field wider than the fields themselves. With no size given, 6 fields of
        // 10 dp give 70 dp.
        layoutParams =
            LayoutParams((length * pinSizes.dpToPx()) + pinSizes.dpToPx(), LayoutParams.WRAP_CONTENT)
        setupClickListeners()
        return this
    }

    /**
     * Only the first field starts focusable. Tapping any other field sends focus and the keyboard
     * to the first one.
     */
    private fun setupClickListeners() {
        pinFields.forEachIndexed { index, editText ->
            if (index != 0) editText.isFocusable = false
            editText.setOnClickListener {
                if (!editText.isFocusable) {
                    pinFields[0].requestFocus()
                    pinFields[0].showKeyboard()
                }
            }
        }
    }

    private fun setFocusIndex(focusIndex: Int) {
        this.focusIndex = focusIndex
        pinFields.forEachIndexed { index, editText ->
            editText.isFocusableInTouchMode = index == focusIndex
            editText.isFocusable = index == focusIndex
            editText.setImeOptions(EditorInfo.IME_ACTION_NONE)
        }
    }

    private fun makeAllEditable() {
        pinFields.forEach { editText ->
            editText.setImeOptions(EditorInfo.IME_ACTION_NONE)
        }
    }

    private fun createWatcher(index: Int): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            try {
                // s is the text before the change, so the first Delete only clears the digit. A
                // second Delete on the now empty field moves focus back one field. Errors are
                // ignored, such as the field at index 0 having no previous field.
                if (s?.isEmpty() == true && deleting) {
                    setFocusIndex(index - 1)
                    pinFields[index - 1].requestFocus()
                }
                deleting = false
            } catch (_: Exception) {
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // More than two characters in one field is taken as a paste. Clipboard text exactly
            // pinLength long fills every field; otherwise only its first character goes into the
            // first field.
            if (s.toString().length > 2) {
                val text = context.getClipboardText()
                if (text != null) {
                    if (text.length == pinLength) {
                        setCopyText(text.toString())
                    } else {
                        pinFields[0].setText(text[0].toString())
                    }
                }
            } else if (s.toString().length == 1) {
                // A single digit moves focus to the next field. In the last field, only the IME
                // options are reset.
                if (index == pinLength - 1 && !s.isNullOrEmpty()) {
                    makeAllEditable()
                } else {
                    if (s?.length == 1) {
                        setFocusIndex(index + 1)
                        pinFields[index + 1].requestFocus()
                    }
                }
            }
            checkComplete()
        }
    }

    fun setCopyText(copyText: String) {
        // With the delimiter present, only the last pinFields.size characters are used; for
        // example, 6 fields take the final 6 characters.
        if (copyText.contains(copyDelimiter)) {
            fillPins(copyText.takeLast(pinFields.size))
        } else {
            fillPins(copyText)
        }
    }

    /**
     * Each field gets the character at its own index, so text must be at least as long as
     * pinFields. Each setText also runs that field's watcher, and the selection puts the cursor
     * after the last digit.
     */
    private fun fillPins(text: String) {
        pinFields.forEachIndexed { index, _ ->
            pinFields[index].setText(text[index].toString())
        }
        pinFields[pinLength - 1].setSelection(1)
    }

    fun resetPins() {
        // Clearing from the last field down makes field 0 the final requestFocus. Focus therefore
        // ends on the first field before the others become unfocusable again.
        for (i in pinLength - 1 downTo 0) {
            pinFields[i].apply {
                isFocusableInTouchMode = true
                isFocusable = true
                setText("")
                requestFocus()
            }
        }
        pinFields.forEachIndexed { index, editText ->
            if (index != 0) editText.isFocusable = false
        }
        focusIndex = 0
    }

    // Delete clears the focused field; a digit key on a filled field moves focus forward
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Delete acts only on key release and never on the first field. If the focused field is
        // neither first nor last and is already filled, a digit key moves focus one field forward.
        // Every event is still passed on to super.
        if (event?.keyCode == KeyEvent.KEYCODE_DEL && focusIndex > 0 && event.action == KeyEvent.ACTION_UP) {
            deleting = true
            pinFields[focusIndex].setText("")
        } else {
            if (focusIndex != -1
                && focusIndex != 0
                && pinFields[focusIndex].text.toString().isNotEmpty()
                && focusIndex != pinLength - 1
            ) {
                if (isDigitKey(event!!.keyCode.toString())) {
                    setFocusIndex(focusIndex + 1)
                    pinFields[focusIndex].requestFocus()
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * The key code arrives as a string, is parsed back and checked against the
     * KEYCODE_0..KEYCODE_9 range. Text that can't be parsed gives false.
     */
    private fun isDigitKey(key: String): Boolean {
        return try {
            val keyCode = key.toInt()
            keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9
        } catch (e: NumberFormatException) {
            false
        }
    }

}
