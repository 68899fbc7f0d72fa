/*
 * Shows a centered bottom-sheet dialog where the user picks a country code and types a phone
 * number. Text edits and the country picker's validity callback feed PhoneNumberViewModel, and its
 * state LiveData sets the Continue button's enabled flag, tint and text color. On Continue, the
 * selected code with its plus sign and the field text go to the listener given through
 * setSubmitListener, then the dialog closes. A companion flag is set in onViewCreated and cleared
 * in onDestroy.
 */
package app.phoneinput

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import app.base.BaseBottomSheetVb
import app.databinding.PhoneNumberBottomSheetBinding as FragmentPhoneNumberBottomSheetDialogBinding
import app.util3.afterTextChanged
import app.util3.observeNonNull
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalrivio.chatbot.R

class PhoneNumberBottomSheetDialogFragment :
    BaseBottomSheetVb<FragmentPhoneNumberBottomSheetDialogBinding>(FragmentPhoneNumberBottomSheetDialogBinding::inflate) {
  private val viewModel: PhoneNumberViewModel by viewModels()

  /**
   * Held only in memory, so a fragment the system recreates has no listener and Continue then just
   * dismisses the dialog.
   */
  private var submitListener: ((String, String) -> Unit)? = null

  override fun getTheme(): Int {
    return R.style.TemplateBottomSheetDialogTheme
  }

  override fun onDestroy() {
    super.onDestroy()
    sShown = false
  }

  override fun onStart() {
    super.onStart()
    // center the dialog and dim what lies behind it
    dialog?.window?.attributes =
        dialog?.window?.attributes?.apply {
          gravity = Gravity.CENTER
          dimAmount = 0.8f
          flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        }
    dialog?.setCancelable(true)
    dialog?.setCanceledOnTouchOutside(true)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    sShown = true
    viewModel.state.observeNonNull(viewLifecycleOwner) {
      binding.buttonContinue.apply {
        isEnabled = it.isButtonClickable()
        backgroundTintList = it.getButtonTint(requireContext())
        setTextColor(it.getTextColor(requireContext()))
      }
    }
    setupPhoneInput()
    expandSheet()
  }

  private fun setupPhoneInput() {

    with(binding) {
      // The formatting watcher adds separators while the user types, so the view model and the
      // submitted number get the formatted text.
      editTextPhoneNumber.addTextChangedListener(PhoneNumberFormattingTextWatcher())
      editTextPhoneNumber.afterTextChanged { viewModel.updatePhoneNumber(it) }
      // Registering the field lets the picker check the number against the selected country and
      // report the result through the validity listener.
      countryCodePicker.registerCarrierNumberEditText(binding.editTextPhoneNumber)
      countryCodePicker.setPhoneNumberValidityChangeListener { onValidityChanged(it) }
      buttonContinue.setOnClickListener { onSubmitClicked(it) }
    }
  }

  private fun onValidityChanged(validity: Boolean) {
    viewModel.updateButtonClickable(validity)
  }

  private fun onSubmitClicked(view: View) {
    with(binding) {
      val countryCode = countryCodePicker.selectedCountryCodeWithPlus
      val phoneNumber = editTextPhoneNumber.text.toString()
      submitListener?.invoke(countryCode, phoneNumber)
    }

    dialog?.dismiss()
  }

  private fun expandSheet() {
    // The cast expects the theme's dialog to be a BottomSheetDialog; setting it to expanded skips
    // the collapsed peek height.
    val dialog = this.dialog as BottomSheetDialog
    dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
  }

  fun setSubmitListener(submitNumber: (String, String) -> Unit) {
    submitListener = submitNumber
  }

  companion object {
    fun newInstance(): PhoneNumberBottomSheetDialogFragment {
      val fragment = PhoneNumberBottomSheetDialogFragment()
      return fragment
    }

    /**
     * Shared by every instance, so it reflects whichever instance last ran onViewCreated or
     * onDestroy.
     */
    private var sShown = false

    fun isShown(): Boolean {
      return sShown
    }
  }
}
