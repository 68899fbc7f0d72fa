/*
 * Drives a messaging-app validation screen: fills text LiveData with localized strings for the
 * current validation method, starts and checks validation through the validation repository, and
 * reports results or errors as one-shot events. Start and check each run on Dispatchers.Default
 * and wrap the repository call with the base class's loading events. Provider flags come from the
 * WhatsApp entry in the init params, so loadWhatsAppProvider must run before applyProviderFlags
 * for the flags to take effect.
 */
package validation.viewmodel

import android.text.SpannableString
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attribution.SingleLiveEvent
import app.util2.replacePlaceholderWithSpans as formatLocalizedText
import app.util2.bindLocalizedString as setLocalizedText
import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.def.ValidationMethod
import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.core.model.MessageDialogModel
import com.evtetra.sdk.core.model.response.check.CheckValidationResult
import com.evtetra.sdk.core.model.response.init.ProviderListItem
import com.evtetra.sdk.core.model.response.start.StartResult
import com.evtetra.sdk.core.util.onErrorResource
import com.evtetra.sdk.core.util.onSuccessResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ValidationViewModel : BaseViewModel() {
    private val localizationRepository by lazy { RepositoryModule.localizationRepository }
    private val validationRepository by lazy { RepositoryModule.validationRepository }

    val startResult = SingleLiveEvent<StartResult>()
    val checkResult = SingleLiveEvent<CheckValidationResult>()
    val errorEvent = SingleLiveEvent<EvteTraError>()

    /**
     * Set only by loadWhatsAppProvider; stays null until then, or if the provider list has no
     * WhatsApp entry.
     */
    private var selectedProvider: ProviderListItem? = null
    /**
     * Readable from outside but changed only in applyProviderFlags.
     */
    var viewDialogEnabled: Boolean = false
        private set
    val dialogEvent = SingleLiveEvent<MessageDialogModel>()

    private val initRepository by lazy { RepositoryModule.initRepository }
    private val userRepository by lazy { RepositoryModule.userRepository }

    val title = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    val responseDescription = MutableLiveData<SpannableString>()
    val buttonText = MutableLiveData<String>()
    val havingTroubleText = MutableLiveData<String>()
    val anotherAuthentication = MutableLiveData<String>()
    val useOtherChoices = MutableLiveData<String>()
    val descriptionVisible = MutableLiveData<Boolean>(false)


    /**
     * With no selected provider or a null viewDescription, descriptionVisible keeps its value;
     * viewDialogEnabled falls back to false.
     */
    fun applyProviderFlags() {
        selectedProvider?.viewDescription?.let {
            descriptionVisible.postValue(it)
        }
        viewDialogEnabled = selectedProvider?.viewDialog ?: false
    }

    /**
     * startValidation failures reach the UI here as a dialog with a fixed title key, while
     * checkValidation failures go to errorEvent.
     */
    fun showError(error: EvteTraError) {
        with(localizationRepository) {
            val dialogModel = MessageDialogModel(
                message = error.message,
                titleKey = "android.alert.general.title"
            )
            dialogEvent.postValue(dialogModel)
        }
    }

    /**
     * Branches on validationMethod, which reads the user repository, not selectedProvider; any
     * method other than WhatsApp or Telegram leaves every text unchanged.
     */
    fun loadTexts() = viewModelScope.launch(Dispatchers.Default) {
        when (validationMethod) {
            ValidationMethod.WHATSAPP -> {
                localizationRepository.apply {
                    setLocalizedText("android.validation.whatsappInfo.title", title)
                    setLocalizedText("android.validation.whatsappInfo.priceInfo", description)
                    setLocalizedText("android.validation.whatsappInfo.sendCodeButton", buttonText)
                    setLocalizedText("android.validation.whatsappInfo.havingTrouble", havingTroubleText)
                    setLocalizedText("android.validation.whatsappInfo.anotherAuthentication", anotherAuthentication)
                    // Built separately because the application name must replace %1%; with no init
                    // params, null is passed as the name.
                    val raw = localizationRepository.getString("validation.whatsapp.responseDescription")
                    val initParams = initRepository.initParams

                    val formatted: CharSequence? =
                        raw.formatLocalizedText("%1%", initParams?.applicationName)

                    // Posted only when the formatter returns a SpannableString; any other result
                    // leaves responseDescription untouched.
                    if (formatted is SpannableString) {
                        responseDescription.postValue(formatted)
                    }

                    setLocalizedText("validation.phone.useOtherChooses", useOtherChoices)

                }
            }

            ValidationMethod.TELEGRAM -> {
                localizationRepository.apply {
                    setLocalizedText("validation.telegram.title", title)
                    setLocalizedText("validation.telegram.description", description)
                    setLocalizedText("validation.telegram.buttonText", buttonText)
                    // Telegram reuses the WhatsApp keys for the trouble and
                    // alternate-authentication texts.
                    setLocalizedText("android.validation.whatsappInfo.havingTrouble", havingTroubleText)
                    setLocalizedText("validation.phone.useOtherChooses", useOtherChoices)
                    setLocalizedText("android.validation.whatsappInfo.anotherAuthentication", anotherAuthentication)
                }

            }

            else -> Unit
        }
    }

    /**
     * hideLoading runs after whichever success or error handler applies.
     */
    fun startValidation(validationMethod: ValidationMethod) = viewModelScope.launch(Dispatchers.Default) {
        showLoading()
        validationRepository.startValidation(validationMethod)
            .onSuccessResource { result ->
                startResult.postValue(result.result)
            }
            .onErrorResource { error ->
                showError(error)
            }
        hideLoading()
    }

    /**
     * Same loading pattern as startValidation, but the raw error goes to errorEvent.
     */
    fun checkValidation(refId: String) = viewModelScope.launch(Dispatchers.Default) {
        showLoading()
        validationRepository.checkValidation(refId)
            .onSuccessResource { result ->
                checkResult.postValue(result.result)
            }
            .onErrorResource { error ->
                errorEvent.postValue(error)
            }
        hideLoading()
    }


    /**
     * Takes the first WhatsApp entry; a null init params or provider list leaves selectedProvider
     * null.
     */
    fun loadWhatsAppProvider() {
        val initParams = initRepository.initParams
        selectedProvider = initParams?.providerList?.find {
            it.validationMethod == ValidationMethod.WHATSAPP
        }
    }

    /**
     * Recomputed on each read from the user repository, so it can differ from selectedProvider.
     */
    val validationMethod: ValidationMethod?
        get() = userRepository.getSelectedProvider()?.validationMethod


}
