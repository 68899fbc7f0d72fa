/*
 * Collects a phone number and a country, validates the number through PhoneValidationViewModel,
 * and passes the resulting provider list to the activity-scoped VerifyFlowViewModel. onCreateView
 * wires three buttons, asks the view model to load countries and labels, then subscribes to texts,
 * country selection, error events and validation results. A country picked in the bottom sheet
 * goes back through the view model's selectCountry and returns as countrySelectedEvent, which
 * resets the code, flag, title and mask of the input. A successful validation passes the providers
 * on and then clears the input.
 */
package ui.expire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.util2.bindHint
import app.util2.bindText
import app.util2.observe
import coil.imageLoader
import coil.request.ImageRequest
import com.evtetra.sdk.core.model.MessageDialogModel
import com.evtetra.sdk.core.model.response.validate.MsisdnValidateResult
import com.evtetra.sdk.ui.uimodel.CountryUiModel
import country.CountryPickerBottomSheet
import country.CountrySelectedListener
import evtetra.binding.PhoneNumberBinding
import validation.viewmodel.PhoneValidationViewModel
import validation.viewmodel.VerifyFlowViewModel
import base.BaseFragment

internal class PhoneNumberFragment : BaseFragment<PhoneValidationViewModel, PhoneNumberBinding>() {

    override val viewModelClass: Class<PhoneValidationViewModel>
        get() = PhoneValidationViewModel::class.java

    private val activityViewModel: VerifyFlowViewModel by lazy {
        ViewModelProvider(requireActivity())[VerifyFlowViewModel::class.java]
    }

    /**
     * The listener is held as a field so that each picker gets the same instance. It only forwards
     * the choice to the view model; the views are updated later, in onCountrySelected.
     */
    private val countrySelectedListener = object : CountrySelectedListener {
        override fun onCountryPicked(selectedCountry: CountryUiModel) {
            viewModel.selectCountry(selectedCountry)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = PhoneNumberBinding.inflate(inflater, container, false).apply {
            btnChooseCountry.root.setOnClickListener(::onCountryClicked)
            btnNext.setOnClickListener(::onNextClicked)
            btnBack.setOnClickListener(::onBackClicked)
        }

        viewModel.loadCountries()
        viewModel.refreshPhoneLabels()
        observeTexts()
        observeCountry()
        observeMessageDialog()
        observeValidation()
        return binding.root
    }

    private fun observeValidation() {
        observe(viewModel.validationResultEvent, viewLifecycleOwner, ::onSuccessValidation)
    }

    private fun onSuccessValidation(validationResult: MsisdnValidateResult) {
        // The providers are stored on the activity-scoped view model, which outlives this
        // fragment; the input is saved and cleared only after that.
        activityViewModel.updateProviderList(validationResult.providerList)
        binding.vkPhoneNumber.saveAndClear()
    }

    private fun onCountryClicked(view: View) {
        showCountryPicker()
    }

    private fun onNextClicked(view: View) {
        submitPhoneNumber()
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    /**
     * Observe texts and bind to view
     */
    private fun observeTexts() {
        viewModel.titleText.bindText(viewLifecycleOwner, binding.tvTitle)
        viewModel.phoneDescriptionText.bindText(viewLifecycleOwner, binding.tvDescription)
        viewModel.sendButtonText.bindText(viewLifecycleOwner, binding.btnNext.getTextView())
        viewModel.phoneInputHintText.bindHint(viewLifecycleOwner, binding.vkPhoneNumber.phoneNumberEditText)
    }

    /**
     * Listen when message dialog should be displayed
     */
    private fun observeMessageDialog() {
        observe(viewModel.errorEvent, viewLifecycleOwner, ::showMessageDialog)
    }

    /**
     * Observe country change event and bind values to view
     */
    private fun observeCountry() {
        observe(viewModel.countrySelectedEvent, viewLifecycleOwner, ::onCountrySelected)
    }

    private fun onCountrySelected(country: CountryUiModel) {
        viewModel.startValidation()
        // The code, title and flag are filled first, then the number field is saveAndClear-ed
        // before setMask, so the new mask goes onto an empty field. A null msisdnFormat becomes an
        // empty mask string.
        binding.vkPhoneNumber.counterCodeEditText.setText(country.phoneCode)
        binding.btnChooseCountry.tvCountry.text = country.title
        binding.btnChooseCountry.ivFlag.imageLoader(country.flagImageUrl)
        binding.vkPhoneNumber.saveAndClear()
        binding.vkPhoneNumber.setMask(country.msisdnFormat ?: "")
    }

    /**
     * This local extension builds a Coil request that targets this view and enqueues it on the
     * context's image loader. Loading is asynchronous, so the flag can appear after this returns;
     * null data is passed to the request unchanged.
     */
    private fun ImageView.imageLoader(data: Any?) {
        val request = ImageRequest.Builder(context)
            .data(data)
            .target(this)
            .build()
        context.imageLoader.enqueue(request)
    }

    private fun showCountryPicker() {
        // If smsText holds no value yet, the tap is ignored and no picker opens.
        val countries = viewModel.smsText.value ?: return
        CountryPickerBottomSheet.create(countries).apply {
            setListener(countrySelectedListener)
            this@PhoneNumberFragment.showDialog(this)
        }
    }

    private fun submitPhoneNumber() {
        val text = binding.vkPhoneNumber.phoneNumberEditText.text.toString()
        // Only an empty field is rejected here: any non-empty text, even blanks, goes to
        // validatePhoneNumber. The empty case shows a dialog built from localisation keys.
        if (text.isNotEmpty()) {
            viewModel.validatePhoneNumber(binding.vkPhoneNumber.phoneNumberEditText.text.toString())
        } else {
            showErrorDialog(
                MessageDialogModel(
                    messageKey = "android.alert.invalidPhone.message",
                    titleKey = "android.alert.general.title"
                )
            )
        }
    }

    companion object {
        fun create() = PhoneNumberFragment()
    }
}
