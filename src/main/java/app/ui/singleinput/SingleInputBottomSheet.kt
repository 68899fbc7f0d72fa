/*
 * A bottom sheet dialog with a title, a prefilled text field and a button that passes the typed
 * text to onButtonClicked and then closes. Each text change runs afterTextChanged, and its Boolean
 * goes with the text to the view model, whose state sets the button's enabled flag, tint and text
 * color. onStart centers and dims the window, and onViewCreated closes a recreated sheet before
 * any binding happens.
 */
package app.ui.singleinput

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.content.DialogInterface
import androidx.fragment.app.viewModels
import app.base.BaseBottomSheet
import app.databinding.InputDialogBaseBinding
import app.util3.afterTextChanged
import app.util3.observeNonNull
import com.jalrivio.chatbot.R
import com.jalrivio.chatbot.ui.common.singleInputBottomSheet.SingleInputBottomSheetViewModel

/**
 * Texts and callbacks live only in constructor fields, so a recreated instance gets these defaults
 * instead.
 */
class SingleInputBottomSheet(
    private val title: String = "",
    private val defaultText: String = "",
    private val hint: String = "",
    private val buttonText: String = "",
    private val icon: Drawable? = null,
    private val onButtonClicked: (String) -> Unit = {},
    private val afterTextChanged: (String) -> Boolean = { true }
) : BaseBottomSheet<InputDialogBaseBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_single_input_bottom_sheet_dialog

    private val viewModel: SingleInputBottomSheetViewModel by viewModels()

    override fun getTheme(): Int {
        return R.style.TemplateBottomSheetDialogTheme
    }

    private fun bindViews() {
        binding.run {
            titleText.text = title
            // setupInput sets this same text again, so the field holds defaultText whichever
            // method runs first.
            editTextUserInput.setText(defaultText)
            editTextUserInput.hint = hint
            continueButton.text = buttonText
            continueButton.icon = icon
        }
    }

    fun setupInput() {
        binding.run {
            editTextUserInput.setText(defaultText)
            continueButton.setOnClickListener { onButtonClick(it) }
            editTextUserInput.afterTextChanged {
                // The callback's result, not the text itself, decides whether the view model
                // treats the input as acceptable.
                viewModel.updateInput(it, afterTextChanged(it))
            }
        }
    }

    private fun InputDialogBaseBinding.onButtonClick(view: View) {
        onButtonClicked(editTextUserInput.text.toString())
        // The callback runs before dismiss, so it still reads the field while the view exists.
        dismiss()
    }

    override fun onCancel(di: DialogInterface) {
        dialog?.dismiss()
    }

    override fun onStart() {
        super.onStart()
        val window = this.dialog?.window
        // The attributes are edited and then assigned back to the window, which applies the
        // changes.
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.dimAmount = 0.4F
        // OR adds the dim flag while keeping the flags already set.
        layoutParams?.let { it.flags = it.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND }
        window?.attributes = layoutParams
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // Routes both back-press and outside-touch cancels to onCancel, which dismisses the
        // dialog.
        this.dialog?.setOnCancelListener { onCancel(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet the system recreates (after a rotation) has lost its texts and callbacks, so it
        // closes.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        // Registered before setupInput, so state from the first text change already reaches the
        // button.
        viewModel.state.observeNonNull(viewLifecycleOwner) {
            binding.run {
                continueButton.isEnabled = it.isEnabled
                continueButton.backgroundTintList = it.getBackgroundTint(requireContext())
                continueButton.setTextColor(it.getTextColor(requireContext()))
            }
        }
        bindViews()
        setupInput()
    }

    companion object {

        /**
         * Unlike the constructor, title, buttonText and onButtonClicked have no defaults here.
         */
        fun create(
            title: String,
            defaultText: String = "",
            hint: String = "",
            buttonText: String,
            drawable: Drawable? = null,
            onButtonClicked: (String) -> Unit,
            afterTextChanged: (String) -> Boolean = { true }
        ): SingleInputBottomSheet {
            return SingleInputBottomSheet(
                title, defaultText, hint, buttonText, drawable, onButtonClicked, afterTextChanged
            )
        }
    }
}
