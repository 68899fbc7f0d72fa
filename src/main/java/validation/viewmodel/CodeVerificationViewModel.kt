/*
 * Drives a code-verification screen: it sends a code by SMS OTP or WhatsApp, depending on the
 * selected provider's validation method, then checks the code the user enters. Network calls run
 * in viewModelScope on Dispatchers.IO, between showLoading and hideLoading, so results reach the
 * view through postValue on LiveData and SingleLiveEvent fields. Localized labels, a countdown and
 * error dialogs are published the same way. The repositories come lazily from RepositoryModule,
 * and the phone number and country code are read from userRepository on each call.
 */
package validation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.attribution.SingleLiveEvent
import app.util2.formatSeconds
import app.util2.bindLocalizedString as setLocalizedText
import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.def.ValidationMethod
import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.core.model.MessageDialogModel
import com.evtetra.sdk.core.model.response.check.CheckValidationResult
import com.evtetra.sdk.core.util.onErrorResource
import com.evtetra.sdk.core.util.onSuccessResource
import ui.expire.CountdownState
import com.evtetra.sdk.ui.uimodel.CodeVerificationScreenFlow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class CodeVerificationViewModel : BaseViewModel() {
    val titleText = MutableLiveData<String>()
    val confirmCodeText = MutableLiveData<String>()
    val doYouHaveProblemText = MutableLiveData<String>()
    val useDifferentWayText = MutableLiveData<String>()
    val continueText = MutableLiveData<String>()
    val problemClickEvent = SingleLiveEvent<String>()
    val useOtherChoosesText = MutableLiveData<String>()
    val otpErrorEvent = SingleLiveEvent<EvteTraError>()
    val validationResultEvent = SingleLiveEvent<CheckValidationResult>()
    val countdownEvent = SingleLiveEvent<CountdownState>()
    val dialogEvent = SingleLiveEvent<MessageDialogModel>()

    /**
     * Resolved on first access, so creating the view model does not touch RepositoryModule.
     */
    private val localizationRepository by lazy {
        RepositoryModule.localizationRepository
    }

    private val otpRepository by lazy {
        RepositoryModule.otpRepository
    }

    private val validationRepository by lazy {
        RepositoryModule.validationRepository
    }

    private val userRepository by lazy {
        RepositoryModule.userRepository
    }

    /**
     * Posted after a code is sent, both on the first send and on a resend. As a plain
     * MutableLiveData it keeps the last Unit, which a newly attached observer also receives.
     */
    val resendSuccessEvent = MutableLiveData<Unit>()

    fun startSelectedValidation() {
        // When no provider is selected, or its method is neither OTP nor WHATSAPP, nothing is
        // sent.
        when (userRepository.getSelectedProvider()?.validationMethod) {
            ValidationMethod.OTP -> sendOtp()
            ValidationMethod.WHATSAPP -> startWhatsappValidation()
            else -> {}
        }
    }


    /**
     * Sends the full number from phoneNumberWithCountryCode, together with the separate country
     * code. A failure becomes a dialog through showValidationError.
     */
    fun sendOtp() = viewModelScope.launch(Dispatchers.IO) {
        showLoading()
        otpRepository.sendOtp(
            userCountryCode,
            phoneNumberWithCountryCode
        ).onSuccessResource {
            resendSuccessEvent.postValue(Unit)
        }.onErrorResource {
            showValidationError(it)
        }
        // Runs after either the success or the error branch, so loading is cleared in both cases.
        hideLoading()
    }

    fun startWhatsappValidation() = viewModelScope.launch(Dispatchers.IO) {
        showLoading()
        validationRepository.startValidation(
            ValidationMethod.WHATSAPP,
            phoneNumberWithCountryCode
        ).onSuccessResource {
            resendSuccessEvent.postValue(Unit)
        }.onErrorResource {
            showValidationError(it)
        }
        hideLoading()
    }

    fun showInvalidOtpDialog() {
        dialogEvent.postValue(
            MessageDialogModel(
                message = localizationRepository.getString("android.validation.otpCode.invalid"),
                titleKey = "android.alert.general.title"
            )
        )
    }

    fun loadTitles() = viewModelScope.launch(Dispatchers.IO) {
        with(localizationRepository) {
            val validationMethod = userRepository.getSelectedProvider()?.validationMethod
            // Any method other than OTP, including a null provider, gets the WhatsApp title.
            setLocalizedText(
                if (validationMethod == ValidationMethod.OTP)
                    "validation.phone.titleSMS"
                else "validation.phone.titleWhatsapp",
                titleText
            )
            setLocalizedText("validation.phone.doYouHaveProblem", doYouHaveProblemText)
            setLocalizedText("validation.phone.contunie", continueText)
            setLocalizedText("validation.phone.useDifferentWay", useDifferentWayText)
            setLocalizedText("validation.phone.confirmCode", confirmCodeText)
            setLocalizedText("validation.phone.useOtherChooses", useOtherChoosesText)
        }
    }

    /**
     * Uses the error's own message when it has one. Otherwise it falls back to the localized
     * invalid-phone text.
     */
    private fun showValidationError(e: EvteTraError) = with(localizationRepository) {
        dialogEvent.postValue(
            MessageDialogModel(
                message = e.message ?: getString("android.alert.invalidPhone.message"),
                titleKey = "android.alert.general.title"
            )
        )
    }

    // Counts down once per second from the given seconds (300 by default) to zero.
    fun startCountdown(timeInSeconds: Int?) = viewModelScope.launch {
        // The initial value is posted at once in onStart, then each value, starting with the same
        // one, is posted after a one-second delay. Example with 3: Running(3) immediately, then 3,
        // 2, 1 and 0 about a second apart, then Idle. Idle is posted only when the flow completes
        // normally or fails. Cancelling the job passes a non-null cause, so no Idle is posted
        // then. A negative value gives an empty range, so Running(start) is followed at once by
        // Idle.
        val seconds = timeInSeconds ?: 300
        (seconds downTo 0)
            .asFlow()
            .onEach { delay(1000) }
            .onStart { countdownEvent.postValue(CountdownState.Running(seconds.formatSeconds())) }
            .distinctUntilChanged()
            .onCompletion { if (it == null) countdownEvent.postValue(CountdownState.Idle) }
            .catch { countdownEvent.postValue(CountdownState.Idle) }
            .collect { time ->
                countdownEvent.postValue(CountdownState.Running(time.formatSeconds()))
            }
    }

    fun submitOtpCode(screenType: CodeVerificationScreenFlow?, otpCode: String) {
        // An empty code shows the invalid-OTP dialog without any request.
        if (otpCode.isEmpty()) {
            showInvalidOtpDialog()
            return
        }
        // A null screenType, or any other flow, sends nothing.
        if (screenType is CodeVerificationScreenFlow.OtpFlow) {
            checkOtp(otpCode = otpCode)
        } else if (screenType is CodeVerificationScreenFlow.WhatsappFlow) {
            checkWhatsapp(otpCode = otpCode)
        }
    }

    fun checkOtp(otpCode: String) = viewModelScope.launch(Dispatchers.IO) {
        showLoading()
        // Unlike sendOtp, this passes the number from getPhoneNumber, with the country code as a
        // separate argument.
        otpRepository.checkOtp(userRepository.getPhoneNumber(), otpCode, userCountryCode)
            .onSuccessResource {
                // Only the session id and validation status are copied from the response into the
                // event.
                validationResultEvent.postValue(
                    CheckValidationResult(
                        sessionId = it.result.sessionId,
                        validationStatus = it.result.validationStatus
                    )
                )
            }.onErrorResource { e ->
                otpErrorEvent.postValue(e)
            }
        hideLoading()
    }

    private fun checkWhatsapp(otpCode: String) = viewModelScope.launch(Dispatchers.IO) {
        showLoading()
        validationRepository.checkWhatsapp(
            userRepository.getPhoneNumber(),
            otpCode,
            userCountryCode
        ).onSuccessResource {
            validationResultEvent.postValue(
                CheckValidationResult(
                    sessionId = it.result.sessionId,
                    validationStatus = it.result.validationStatus
                )
            )
        }.onErrorResource {
            otpErrorEvent.postValue(it)
        }
        hideLoading()
    }

    /**
     * An empty string when the user has no country set.
     */
    private val userCountryCode get() = userRepository.getUserCountry()?.countryCode ?: ""

    private val phoneNumberWithCountryCode get() = userRepository.getPhoneNumberWithCountryCode()
}
