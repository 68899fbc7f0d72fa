/*
 * Backs the validation start screen: it loads localized texts, offers the current country's
 * providers as buttons or radio buttons, stores the provider the user picks and runs a single
 * validation check. Results leave through SingleLiveEvents: resultEvent carries a successful
 * check, dialogEvent carries both errors and the choose-method prompt, and two separate events
 * carry the provider lists. Repositories come lazily from RepositoryModule, and the country and
 * phone number are read from the user repository on every access rather than cached.
 */
package validation.viewmodel

import android.text.SpannableString
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attribution.SingleLiveEvent
import app.verify.ProviderRadioUiModel
import app.util2.replacePlaceholderWithSpans as formatPlaceholder
import app.util2.setLocalizedText
import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.core.mapper.ProviderListMapper
import com.evtetra.sdk.core.model.MessageDialogModel
import com.evtetra.sdk.core.model.response.check.CheckValidationResult
import com.evtetra.sdk.core.model.response.init.ProviderListItem
import com.evtetra.sdk.core.repository.init.InitRepository
import com.evtetra.sdk.core.repository.localization.LocalizationRepository
import com.evtetra.sdk.core.repository.user.UserRepository
import com.evtetra.sdk.core.repository.validation.ValidationRepository
import com.evtetra.sdk.core.util.onErrorResource
import com.evtetra.sdk.core.util.onSuccessResource
import com.evtetra.sdk.ui.uimodel.ProviderScreenType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ValidationInitViewModel : BaseViewModel() {

    private val validationRepository: ValidationRepository by lazy { RepositoryModule.validationRepository }
    private val userRepository: UserRepository by lazy { RepositoryModule.userRepository }
    private val localizationRepository: LocalizationRepository by lazy { RepositoryModule.localizationRepository }
    private val initRepository: InitRepository by lazy { RepositoryModule.initRepository }


    val titleText = MutableLiveData<String>()
    val evtetraDescriptionText = MutableLiveData<String>()
    val evtetraPolicyText = MutableLiveData<String>()

    val consentText: MutableLiveData<SpannableString> = MutableLiveData()

    val chooseMethodText: MutableLiveData<String> = MutableLiveData()
    val continueButtonText: MutableLiveData<String> = MutableLiveData()
    /**
     * Custom getters, so each read goes to the user repository again and reflects its current
     * state.
     */
    val userCountry get() = userRepository.getUserCountry()
    val phoneNumber get() = userRepository.getPhoneNumber()

    val resultEvent = SingleLiveEvent<CheckValidationResult>()
    val validationEvent = SingleLiveEvent<EvteTraError>()

    val dialogEvent = SingleLiveEvent<MessageDialogModel>()

    private val providersEvent = SingleLiveEvent<List<ProviderListItem>>()
    private val radioProvidersEvent = SingleLiveEvent<List<ProviderRadioUiModel>>()

    /**
     * Returns the same event that loadProviders posts to for the button screen.
     */
    fun observeCountriesEvent(): SingleLiveEvent<List<ProviderListItem>> = providersEvent
    fun observeRadioProviders(): SingleLiveEvent<List<ProviderRadioUiModel>> = radioProvidersEvent

    fun getSelectedProviders() = userRepository.getSelectedCountryProviders()


    /**
     * Any screen type other than the two checked posts nothing. For the radio screen, three
     * providers become UI models with selection flags true, false, false; an empty provider list
     * posts an empty list.
     */
    fun loadProviders(screenType: ProviderScreenType) {
        if (screenType == ProviderScreenType.ButtonScreenType) {
            val providers = userRepository.getSelectedCountryProviders()
            providersEvent.postValue(providers)
        } else if (screenType == ProviderScreenType.RadioButtonScreenType) {
            // Only the first provider starts out selected
            radioProvidersEvent.postValue(
                userRepository.getSelectedCountryProviders().mapIndexed { index, item ->
                    with(ProviderListMapper) { item.toUiModel(index == 0) }
                }
            )
        }
    }

    fun selectProvider(providerListItem: ProviderListItem) {
        // Persists the choice in the user repository; this view model keeps no copy of it.
        userRepository.setSelectedProvider(providerListItem)
    }

    /**
     * Runs on the IO dispatcher, so loadEvtetraTexts also runs there, after the title.
     */
    fun loadTitle() = viewModelScope.launch(Dispatchers.IO) {
        setLocalizedText(
            localizationRepository,
            key = "android.validation.init.title",
            textData = titleText
        )
        loadEvtetraTexts()
    }

    fun showChooseMethodDialog() {
        // The message is resolved text taken from the repository at call time, while the title
        // goes into the model only as a key.
        val message = localizationRepository.getString("validation.radio.chooseValidationMethod")
        dialogEvent.postValue(
            MessageDialogModel(message = message, titleKey = "android.alert.general.title")
        )
    }

    /**
     * Not launched by itself: it runs in whatever coroutine and thread called it, and both
     * loadTitle and loadConsentTexts reach it.
     */
    fun loadEvtetraTexts() {
        setLocalizedText(
            localizationRepository,
            key = "android.validation.init.evtetraDescription",
            textData = evtetraDescriptionText
        )
        setLocalizedText(
            localizationRepository,
            key = "android.validation.init.evtetraPolicy",
            textData = evtetraPolicyText
        )
    }

    /**
     * Unlike loadTitle, this launches on viewModelScope's default main dispatcher.
     */
    fun loadConsentTexts() = viewModelScope.launch {
        val consentString = localizationRepository.getString("validation.radio.consentText")
        // Substitutes the host application's name from the init parameters for the %1%
        // placeholder; when initParams is null, null is what gets passed.
        val finalString = consentString.formatPlaceholder(
            "%1%",
            initRepository.initParams?.applicationName
        )
        // Only a SpannableString is posted; any other result leaves consentText as it was.
        if (finalString is SpannableString) {
            consentText.postValue(finalString)
        }
        setLocalizedText(
            localizationRepository = localizationRepository,
            key = "validation.radio.chooseMethod",
            textData = chooseMethodText
        )
        setLocalizedText(
            localizationRepository = localizationRepository,
            key = "validation.radio.btnContinue",
            textData = continueButtonText
        )
        loadEvtetraTexts()
    }


    fun startValidationCheck(refId: String) = viewModelScope.launch(Dispatchers.IO) {
        // hideLoading runs after the success or error branch, so loading ends once the check has
        // returned, whatever its outcome.
        showLoading()
        validationRepository.checkValidation(refId).onSuccessResource { response ->
            resultEvent.postValue(response.result)
        }.onErrorResource { showError(it) }
        hideLoading()
    }

    /**
     * Falls back to a fixed English message when the error carries none; the title is again passed
     * as a key.
     */
    private fun showError(error: EvteTraError) {
        dialogEvent.postValue(
            MessageDialogModel(
                message = error.message ?: "Something went wrong!",
                titleKey = "android.alert.general.title"
            )
        )
    }

}
