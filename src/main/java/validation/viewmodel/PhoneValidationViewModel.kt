package validation.viewmodel

import android.text.SpannableString

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.attribution.SingleLiveEvent
import app.util2.bindLocalizedText
import app.util2.replacePlaceholderWithSpans as highlightText

import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.def.ValidationMethod
import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.core.managers.flow.EvteTraFlow
import com.evtetra.sdk.core.mapper.CountryCodeMapper
import com.evtetra.sdk.core.model.MessageDialogModel
import com.evtetra.sdk.core.model.response.country.CountryModel
import com.evtetra.sdk.core.model.response.country.CountryResponse
import com.evtetra.sdk.core.model.response.validate.MsisdnValidateResult
import com.evtetra.sdk.core.util.onErrorResource
import com.evtetra.sdk.core.util.onSuccessResource
import com.evtetra.sdk.ui.uimodel.CountryUiModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** ViewModel that handles phone validation and text updates for the UI. */
internal class PhoneValidationViewModel : BaseViewModel() {

    /**
     * The repositories are looked up from RepositoryModule on first use, not when the ViewModel is
     * built.
     */
    private val localizationRepository by lazy { RepositoryModule.localizationRepository }
    private val countryRepository by lazy { RepositoryModule.countryRepository }
    private val validationRepository by lazy { RepositoryModule.validationRepository }
    private val userRepository by lazy { RepositoryModule.userRepository }

    val titleText = MutableLiveData<SpannableString?>()
    val countryCodeText = MutableLiveData<SpannableString?>()
    val chargeDescriptionText = MutableLiveData<SpannableString?>()
    val phoneDescriptionText = MutableLiveData<SpannableString?>()
    val phoneInputHintText = MutableLiveData<SpannableString?>()
    val redirectDescriptionText = MutableLiveData<SpannableString?>()
    val sendButtonText = MutableLiveData<SpannableString?>()
    val smsDescriptionText = MutableLiveData<SpannableString?>()
    val smsText = MutableLiveData<List<CountryUiModel>>()

    val countrySelectedEvent = SingleLiveEvent<CountryUiModel?>()
    val errorEvent = SingleLiveEvent<MessageDialogModel?>()
    val validationResultEvent = SingleLiveEvent<MsisdnValidateResult?>()

    /**
     * Gets the selected user country from [userRepository].
     *
     * @return The selected country model or null if no country selected.
     */
    private fun getSelectedCountry() = userRepository.getUserCountry()

    /**
     * Gets the country code of the selected user country.
     *
     * This function retrieves the user's selected country from [userRepository] and extracts its country code.
     * If no country is selected, an empty string is returned.
     *
     * @return A [String] representing the country code of the selected country, or an empty string if no country is selected.
     */
    private fun getUserCountryCode(): String {
        return userRepository.getUserCountry()?.countryCode.orEmpty()
    }

    /**
     * Initiates the loading of available countries list.
     *
     * This function triggers the [startLoadingCountries] coroutine to fetch and populate the list of countries in the UI.
     */
    fun loadCountries() {
        startLoadingCountries()
    }

    /**
     * Internal method that fetches the country list from the repository.
     *
     * On success:
     * - Converts country data models to UI models
     * - Selects the first country by default
     * - Publishes the country list through [smsText]
     *
     * Shows loading indicator during the operation.
     *
     * @return A [Job] handle for the coroutine.
     */
    private fun startLoadingCountries(): Job = viewModelScope.launch(Dispatchers.IO) {
        showLoading()
        countryRepository.getCountryList()
            .onSuccessResource { countryListData: CountryResponse ->
                val countriesList =
                    countryListData.result.list.map { countryModel: CountryModel ->
                        with(CountryCodeMapper) { countryModel.toUiModel() }
                    }
                // The first country in the list becomes the default selection. It is stored in
                // userRepository right away, so getUserCountryCode returns its code until the user
                // picks another.
                selectCountry(countriesList.first())
                // The selection is posted before the list, so observers get the country event
                // ahead of the list it came from.
                smsText.postValue(countriesList)
            }
        // This runs for both outcomes. A failed load has no error handler here, so it only hides
        // the indicator and shows no dialog.
        hideLoading()
    }

    /**
     * Updates the selected country.
     *
     * Performs the following actions:
     * - Updates the user repository with the new country
     * - Notifies UI components through the [countrySelectedEvent]
     *
     * @param selectedCountry The country to be selected as the current country.
     */
    fun selectCountry(selectedCountry: CountryUiModel) {
        // The repository write is synchronous, so a validation started right after uses this
        // country. The event is only the UI notification.
        userRepository.setUserCountry(selectedCountry)
        countrySelectedEvent.postValue(selectedCountry)
    }

    /**
     * Initiates phone number validation for the current selected country.
     *
     * Performs the following actions:
     * - Queries the validation repository for validation
     * - Handles validation response:
     *   - On success:
     *     * Updates the user's phone number and, if one was selected, the country from [countrySelectedEvent]
     *     * Notifies success through [validationResultEvent]
     *   - On error:
     *     * Shows error dialog
     */
    fun validatePhoneNumber(phoneNumber: String) = viewModelScope.launch(Dispatchers.IO) {
        showLoading()

        validationRepository.validateMsisdn(
            phoneNumber = phoneNumber,
            countryCode = getUserCountryCode(),
        )
            .onErrorResource { showError(it) }
            .also { hideLoading() }
            .onSuccessResource { result ->
                userRepository.apply {
                    setPhoneNumber(phoneNumber)
                    // This holds the last country posted through the event. When it is null, the
                    // repository keeps its current country.
                    countrySelectedEvent.value?.let { country ->
                        setUserCountry(country)
                    }
                }
                // The inner result is unwrapped from the response before it is posted.
                validationResultEvent.postValue(result.result)
            }
    }

    /**
     * Displays an error dialog with appropriate message.
     *
     * Uses the localized string for invalid phone numbers
     * if no error message is provided.
     *
     * @param errorMessage The EvteTraError containing error details.
     */
    private fun showError(errorMessage: EvteTraError) {
        hideLoading()
        // A message from the error always wins. The localized invalid-phone text is used only when
        // the message is null.
        val message = errorMessage.message ?: localizationRepository.getString(
            "android.alert.invalidPhone.message"
        )

        // Like the message, the title is resolved through getString.
        val errorDialog = MessageDialogModel(
            message = message,
            title = localizationRepository.getString("android.alert.general.title")
        )
        errorEvent.postValue(errorDialog)
    }

    /**
     * Updates the send button and phone description labels with localized text.
     *
     * @return A [Job] handle for the coroutine.
     */
    fun refreshOtpLabels() = viewModelScope.launch(Dispatchers.IO) {
        localizationRepository.apply {
            bindLocalizedText("android.validation.otpCode.sendBtn", chargeDescriptionText)
            bindLocalizedText("validation.phoneNumber.description", phoneDescriptionText)
        }
    }

    /**
     * Updates the send button and phone description labels with localized text.
     *
     * @return A [Job] handle for the coroutine.
     */
    fun refreshInboundLabels() = viewModelScope.launch(Dispatchers.IO) {
        localizationRepository.apply {
            bindLocalizedText("android.validation.otpCode.sendBtn", chargeDescriptionText)
            bindLocalizedText("validation.phoneNumber.description", phoneDescriptionText)
        }
    }

    /**
     * Updates the phone description and send button labels with localized text.
     *
     * @return A [Job] handle for the coroutine.
     */
    fun refreshWhatsappLabels() = viewModelScope.launch(Dispatchers.IO) {
        localizationRepository.apply {
            bindLocalizedText("validation.phoneNumber.description", phoneDescriptionText)
            bindLocalizedText("android.validation.otpCode.sendBtn", chargeDescriptionText)
        }
    }

    /**
     * Updates common UI elements with localized text.
     *
     * Updates all text elements including:
     * - Title and descriptions
     * - Country code information
     * - Button labels
     * - Phone input hints
     * - SMS-related text
     *
     * The SMS description gets the localized send text in place of its "%@" placeholder.
     *
     * @return A [Job] handle for the coroutine.
     */
    fun refreshPhoneLabels() = viewModelScope.launch(Dispatchers.IO) {
        localizationRepository.apply {
            bindLocalizedText("validation.phoneNumber.title", titleText)
            bindLocalizedText("android.validation.otpCode.countryCode", countryCodeText)
            bindLocalizedText("validation.phoneNumber.inputYourPhoneNumber", phoneInputHintText)
            bindLocalizedText("validation.phoneNumber.description", phoneDescriptionText)
            bindLocalizedText("android.validation.otpCode.sendBtn", chargeDescriptionText)
            bindLocalizedText("android.validation.inbound.redirectDescription", redirectDescriptionText)
            bindLocalizedText("android.validation.inbound.chargeDescription", sendButtonText)
            // "%@" in the description is replaced by the localized send text.
            val smsDescription = getString("android.validation.inbound.smsDescription").highlightText(
                "%@",
                getString("android.validation.inbound.smsDescriptionSendText"),
                null,
                true
            )
            // Any other return type leaves smsDescriptionText at its previous value.
            if (smsDescription is SpannableString) {
                smsDescriptionText.postValue(smsDescription)
            }
        }
    }

    /**
     * Refreshes the labels for the current validation method.
     *
     * Does nothing unless the flow is `FALLBACK`. Then, by the selected provider's validation method:
     * - **INBOUND:** Calls `refreshInboundLabels()`.
     * - **OTP** and **WHATSAPP:** Call `refreshWhatsappLabels()`.
     * - Otherwise calls `refreshOtpLabels()` for a flash call country and `refreshWhatsappLabels()` for any other.
     */
    fun startValidation() {
        // In any other flow this does nothing, and the labels already bound stay as they are.
        if (userRepository.getCountryFlow() == EvteTraFlow.FALLBACK) {
            // A null provider or a method not matched below falls through to the else branch.
            when (userRepository.getSelectedProvider()?.validationMethod) {
                ValidationMethod.INBOUND -> {
                    refreshInboundLabels()
                }

                ValidationMethod.OTP -> {
                    refreshWhatsappLabels()
                }

                ValidationMethod.WHATSAPP -> {
                    refreshWhatsappLabels()
                }

                else -> {
                    val selectedCountry = getSelectedCountry()
                    // A null country counts as not a flash call, so it gets the WhatsApp labels.
                    if (selectedCountry?.flashCall == true) {
                        refreshOtpLabels()
                    } else {
                        refreshWhatsappLabels()
                    }

                }
            }
        }
    }
}
