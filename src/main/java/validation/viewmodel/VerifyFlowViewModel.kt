/*
 * Drives a phone-number verification flow. startInitialization loads init data, lets the phone
 * number manager load its data, stores the country flow and picks a flow manager for it, giving
 * that manager a reference to this view model. Each verification method shows loading, sends the
 * user's country code and full number to a repository, and on success posts the next screen.
 * Failures go through handleError, which routes them to limitEvent, the manager's next
 * verification method, or an error dialog. Every result reaches observers through
 * SingleLiveEvent.postValue, so it can be emitted from the IO coroutines used here.
 */
package validation.viewmodel

import androidx.lifecycle.viewModelScope
import app.attribution.SingleLiveEvent
import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.def.ValidationMethod
import com.evtetra.sdk.core.di.DataSourceModule
import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.core.di.EvteTraFlowModule
import com.evtetra.sdk.core.managers.flow.FallbackEvteTraFlowImpl
import com.evtetra.sdk.core.managers.flow.EvteTraFlowManager
import com.evtetra.sdk.core.managers.phonenumbermanager.PhoneNumberManager
import com.evtetra.sdk.core.model.MessageDialogModel
import com.evtetra.sdk.core.model.response.init.ProviderListItem
import com.evtetra.sdk.core.repository.init.InitRepository
import com.evtetra.sdk.core.repository.localization.LocalizationRepository
import com.evtetra.sdk.core.repository.log.LogRepository
import com.evtetra.sdk.core.repository.otp.OtpRepository
import com.evtetra.sdk.core.repository.user.UserRepository
import com.evtetra.sdk.core.repository.validation.ValidationRepository
import com.evtetra.sdk.core.util.onErrorResource
import com.evtetra.sdk.core.util.onSuccessResource
import com.evtetra.sdk.core.util.onSuccessResourceSuspend
import com.evtetra.sdk.ui.uimodel.CodeVerificationScreenFlow
import com.evtetra.sdk.ui.uimodel.SendCallResultWithPermission
import com.evtetra.sdk.ui.uimodel.EvteTraScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Working logic of the library is here
 * */
class VerifyFlowViewModel : BaseViewModel() {

    /**
     * Passed unchanged as canWhenBackCloseEvteTra on every verification screen posted below. It
     * stays false until some caller sets it.
     */
    var resendEnabled: Boolean = false
    /**
     * Null until startInitialization succeeds and the stored country flow maps to a manager. Every
     * delegate call uses ?., so calls made before then do nothing.
     */
    private var flowManager: EvteTraFlowManager? = null

    /**
     * errorEvent carries only initialization failures. Verification errors instead reach
     * limitEvent or dialogEvent through handleError.
     */
    val errorEvent = SingleLiveEvent<EvteTraError>()
    val dialogEvent = SingleLiveEvent<MessageDialogModel>()
    val screenEvent = SingleLiveEvent<EvteTraScreen>()
    val limitEvent = SingleLiveEvent<EvteTraError>()

    /**
     * Each repository is fetched from RepositoryModule on first access rather than at
     * construction, and the getters below read the cached lazy value.
     */
    private val otpRepositoryLazy = lazy { RepositoryModule.otpRepository }

    private val localizationRepositoryLazy = lazy { RepositoryModule.localizationRepository }

    private val validationRepositoryLazy = lazy { RepositoryModule.validationRepository }

    private val logRepositoryLazy = lazy { RepositoryModule.logRepository }

    private val initRepositoryLazy = lazy { RepositoryModule.initRepository }

    private val userRepositoryLazy = lazy { RepositoryModule.userRepository }

    /**
     * A new PhoneNumberManager is created for this view model, on first access.
     */
    private val phoneNumberManagerLazy = lazy { PhoneNumberManager() }

    private val initRepository: InitRepository get() = initRepositoryLazy.value

    private val localizationRepository: LocalizationRepository get() = localizationRepositoryLazy.value

    private val otpRepository: OtpRepository get() = otpRepositoryLazy.value

    private val validationRepository: ValidationRepository get() = validationRepositoryLazy.value

    private val userRepository: UserRepository get() = userRepositoryLazy.value

    val logRepository: LogRepository get() = logRepositoryLazy.value

    val phoneNumberManager: PhoneNumberManager get() = phoneNumberManagerLazy.value

    /**
     * Falls back to an empty string when the user has no stored country, and that empty code is
     * still sent to the OTP and call requests.
     */
    private val userCountryCode: String get() = userRepository.getUserCountry()?.countryCode ?: ""

    val fullPhoneNumber: String get() = userRepository.getPhoneNumberWithCountryCode()

    /**
     * Runs on the IO dispatcher. The loading indicator stays up until the whole chain, including
     * phoneNumberManager.controlAndLoadData, has finished, whether it succeeds or fails.
     */
    fun startInitialization() = viewModelScope.launch(Dispatchers.IO) {
        showLoading()

        initRepository
            .init()
            .onSuccessResourceSuspend { phoneNumberManager.controlAndLoadData() }
            .onSuccessResource { response ->
                userRepository.setCountryFlow(response!!.result)
                // The manager is chosen from the country flow read back from the repository after
                // setCountryFlow, so nothing is set up if that read returns null. The manager
                // receives this view model before init runs, so it can already use it during init.
                userRepository.getCountryFlow()?.let {
                    flowManager = EvteTraFlowModule.getFlowManager(it)
                    flowManager?.also {
                        it.setViewModel(this@VerifyFlowViewModel)
                        it.init(response!!.result)
                    }
                }
            }
            .onErrorResource { error ->
                errorEvent.postValue(error)
                // Only the message is logged; errorEvent above carries the full error object.
                logRepository.sendLog(error.message)
            }

        hideLoading()
    }

    /**
     * When a fallback flow has used up all its methods, ends verification and asks for the phone
     * number again instead of starting another method. Any other manager, including null, goes
     * straight to startSelectedVerification.
     */
    fun completeFlow() {
        if (flowManager is FallbackEvteTraFlowImpl) {
            val fallbackEvteTraFlowImpl = flowManager as FallbackEvteTraFlowImpl
            if (fallbackEvteTraFlowImpl.isFinishedAllVerificationMethod()) {
                fallbackEvteTraFlowImpl.finishAllVerificationAndGetAgainPhoneNumber()
                return
            }
        }

        startSelectedVerification()
    }

    fun retryVerification() {
        flowManager?.retryFlow()
    }

    fun nextVerification() {
        flowManager?.nextVerification()
    }

    /**
     * Must be called from a coroutine, and startSelectedVerification runs it on IO. Loading is
     * hidden on both branches before the outcome is dispatched, and the same pattern holds for the
     * three send methods below.
     */
    suspend fun sendCall() {
        showLoading()
        otpRepository
            .sendCall(countryCode = userCountryCode, phoneNumber = fullPhoneNumber)
            .onSuccessResource { response ->
                hideLoading()
                // The screen pairs the server's call result with whether the device holds call
                // permission at the moment of success.
                screenEvent.postValue(
                    EvteTraScreen.CallVerificationScreen(
                        sendCallResultWithPermission = SendCallResultWithPermission(
                            senCallResult = response.result,
                            callPermission = DataSourceModule.deviceDataSource.checkCallPermission()
                        ),
                        canWhenBackCloseEvteTra = resendEnabled
                    )
                )
            }
            .onErrorResource { error ->
                hideLoading()
                handleError(error)
            }
    }

    /**
     * A successful response posts InBoundSmsScreen with the server result and resendEnabled.
     */
    suspend fun sendInboundOtp() {
        showLoading()
        otpRepository
            .sendInboundOtp(countryCode = userCountryCode, phoneNumber = fullPhoneNumber)
            .onSuccessResource { response ->
                hideLoading()
                screenEvent.postValue(EvteTraScreen.InBoundSmsScreen(response.result, resendEnabled))
            }
            .onErrorResource { error ->
                hideLoading()
                handleError(error)
            }
    }

    suspend fun sendOtp() {
        showLoading()
        otpRepository
            .sendOtp(countryCode = userCountryCode, phoneNumber = fullPhoneNumber)
            .onSuccessResource { response ->
                hideLoading()
                screenEvent.postValue(
                    EvteTraScreen.CodeVerificationScreen(
                        flow = CodeVerificationScreenFlow.OtpFlow(response.result),
                        canWhenBackCloseEvteTra = resendEnabled
                    )
                )
            }
            .onErrorResource { error ->
                hideLoading()
                handleError(error)
            }
    }

    /**
     * Without a selected provider, the request is made for WHATSAPP, which matches how
     * startSelectedVerification routes only WHATSAPP and TELEGRAM here.
     */
    suspend fun startValidation() {
        showLoading()
        validationRepository
            .startValidation(
                selectedApp = userRepository.getSelectedProvider()?.validationMethod ?: ValidationMethod.WHATSAPP,
                phoneNumber = fullPhoneNumber
            )
            .onSuccessResource { response ->
                hideLoading()
                // A null whatsappOtp counts as false and leads to ThirdPartyScreen. A null
                // resendTimer becomes 0, so a response with whatsappOtp true and resendTimer null
                // yields WhatsappFlow with resendTimeOut 0.
                if (response.result.whatsappOtp == true) {
                    screenEvent.postValue(
                        EvteTraScreen.CodeVerificationScreen(
                            flow = CodeVerificationScreenFlow.WhatsappFlow(
                                timeout = response.result.timeOut,
                                length = response.result.length,
                                resendTimeOut = response.result.resendTimer ?: 0
                            ),
                            canWhenBackCloseEvteTra = resendEnabled
                        )
                    )
                } else {
                    screenEvent.postValue(EvteTraScreen.ThirdPartyScreen(canWhenBackCloseEvteTra = resendEnabled))
                }
            }
            .onErrorResource { error ->
                hideLoading()
                handleError(error)
            }
    }

    /**
     * These two calls only forward to the flow manager and do nothing before one is set.
     */
    fun refreshPhoneNumber() {
        flowManager?.updatePhoneNumber()
    }

    fun updateProviderList(providerList: List<ProviderListItem>) {
        flowManager?.updateVerificationList(providerList)
    }

    /**
     * Maps the selected provider's method to a send call: FLASH_CALL goes to sendCall, INBOUND to
     * sendInboundOtp, and WHATSAPP or TELEGRAM to startValidation. No provider, or any other
     * method, falls back to sendOtp.
     */
    fun startSelectedVerification() = viewModelScope.launch(Dispatchers.IO) {
        when (userRepository.getSelectedProvider()?.validationMethod) {
            ValidationMethod.FLASH_CALL -> sendCall()
            ValidationMethod.INBOUND -> sendInboundOtp()
            ValidationMethod.WHATSAPP, ValidationMethod.TELEGRAM -> startValidation()
            else -> sendOtp()
        }
    }

    fun clearUser() {
        userRepository.clear()
    }

    /**
     * A limit error is forwarded on limitEvent. A banned-number error shows nothing and moves the
     * flow manager to its next verification method. Every other error becomes a dialog.
     */
    fun handleError(error: EvteTraError) {
        when (error) {
            is EvteTraError.LimitErrorException -> limitEvent.postValue(error)
            is EvteTraError.ForbiddenNumberBannedException -> flowManager?.nextVerification()
            else -> showErrorDialog(error)
        }
    }

    private fun showErrorDialog(error: EvteTraError) {
        showLoading()

        // Uses the localized invalid-phone text only when the error carries no message of its own.
        val errorMessage = error.message
            ?: localizationRepository.getString("android.alert.invalidPhone.message")

        dialogEvent.postValue(
            MessageDialogModel(
                titleKey = "android.alert.general.title",
                message = errorMessage
            )
        )
    }
}
