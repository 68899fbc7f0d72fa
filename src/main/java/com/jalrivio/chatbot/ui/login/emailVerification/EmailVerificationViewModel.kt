/*
 * Runs an email code sign-in screen. initialize seeds the UI state from the screen arguments and
 * requests a code; the code and its remaining time are stored from the response. verifyCode
 * compares the typed code with the stored one, and only a match calls the sign-in handler. That
 * handler's callback toggles loading and then fires either a welcome or a home event, or an error
 * message followed by a close event. All UI state updates copy the current state, so they do
 * nothing until initialize has set it.
 */
package com.jalrivio.chatbot.ui.login.emailVerification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attribution.SingleLiveEvent
import app.base.BaseViewModel
import auth2.LisaPassApiRepository
import auth3.AuthSignInHandler
import analytics3.AnalyticsEvent
import analytics3.EventLoggerManager
import analytics3.EventProperty
import com.jalrivio.chatbot.data.remote.model.request.lisaPass.auth.EmailVerificationCodeRequest
import com.jalrivio.chatbot.data.remote.model.response.lisaPass.auth.LisaPassEmailVerificationCodeResponse
import com.jalrivio.chatbot.login.LoginType
import verification.EmailVerificationUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class EmailVerificationViewModel @Inject constructor(
    private val lisaPassApiRepository: LisaPassApiRepository,
    private val eventLoggerManager: EventLoggerManager,
    private val authUseCase: AuthSignInHandler
) : BaseViewModel() {
    /**
     * Stays null until initialize runs, so every copy-based update before then leaves it null.
     */
    private val mutableUiState = MutableLiveData<EmailVerificationUiState>()
    private val mutableRemainingTime = MutableLiveData<Long>()
    private val verificationSource = SingleLiveEvent<Unit>()
    private val errorEventSource = SingleLiveEvent<Unit>()
    private val errorMessageSource = SingleLiveEvent<String?>()
    private val welcomeEventSource = SingleLiveEvent<Unit>()
    private val navigationEventSource = SingleLiveEvent<Unit>()

    val uiState: LiveData<EmailVerificationUiState>
        get() = mutableUiState
    val countdownDuration: LiveData<Long>
        get() = mutableRemainingTime
    val verificationSignal: LiveData<Unit>
        get() = verificationSource
    val closeScreen: LiveData<Unit>
        get() = errorEventSource
    val errorMessage: LiveData<String?>
        get() = errorMessageSource
    val loginVerified: LiveData<Unit>
        get() = welcomeEventSource
    val homeVerified: LiveData<Unit>
        get() = navigationEventSource

    /**
     * Empty until a code response arrives; while empty, verifyCode ignores all input.
     */
    private var verificationCode: String = ""

    fun initialize(arguments: EmailVerificationArguments) {
        // A second call finds state already set and neither rebuilds it nor requests another code.
        if (mutableUiState.value == null) {
            mutableUiState.value = EmailVerificationUiState(
                email = arguments.email,
                phoneNumber = arguments.phoneNumber,
                signInType = arguments.signInType,
                fromWelcome = arguments.isFromWelcome
            )
            resendCode(arguments.email)
        }
    }

    fun resendCode(email: String) {
        execute(
            request = {
                lisaPassApiRepository.requestEmailVerificationCode(
                    EmailVerificationCodeRequest(email = email)
                )
            },
            onSuccess = { response: LisaPassEmailVerificationCodeResponse ->
                verificationCode = response.code
                mutableRemainingTime.value = response.getRemainingTime()
            },
            onError = { error ->
                errorMessageSource.value = error.message
                errorEventSource.triggerEvent()
            }
        )
    }

    private fun signIn(email: String, code: String,fromWelCome: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // The code passed here is the typed code, which at this point equals the stored one.
            authUseCase.signInWithEmail(
                email = email,
                verificationCode = code,
                callback = { status, error ->
                    if (status.isLoading) {
                        // The copy keeps email, phone, sign-in type and error flag, changing only
                        // isLoading.
                        mutableUiState.value = mutableUiState.value?.copy(isLoading = true)
                    } else if (status.isSuccess) {
                        logLoginSuccess()
                        mutableUiState.value = mutableUiState.value?.copy(isLoading = false)
                        // Chooses between the loginVerified and homeVerified streams based on the
                        // flag passed through verifyCode.
                        if(fromWelCome){
                            welcomeEventSource.triggerEvent()
                        }else {
                            navigationEventSource.triggerEvent()
                        }
                    } else if (status.isError) {
                        mutableUiState.value = mutableUiState.value?.copy(isLoading = false)
                        errorMessageSource.value = error?.message
                        errorEventSource.triggerEvent()
                    }
                }
            )
        }
    }

    fun verifyCode(enteredCode: String, email: String, isFromWelcome: Boolean) {
        // For example, with "1234" stored, typing "1234" starts sign-in, typing "1243" sets
        // showCodeError, and any input before a code has arrived does nothing.
        if (verificationCode.isNotEmpty()) {
            if (enteredCode == verificationCode) {
                signIn(email = email, code = enteredCode, fromWelCome = isFromWelcome)
            } else {
                showCodeError()
            }
        }
    }

    fun showCodeError() {
        mutableUiState.value = mutableUiState.value?.copy(showCodeError = true)
    }

    /**
     * Clears the error flag so a wrong-code message disappears while the user is still editing.
     */
    fun onCodeIncomplete() {
        mutableUiState.value = mutableUiState.value?.copy(showCodeError = false)
    }

    private fun logLoginSuccess() {
        // Reached from the welcome screen (onboarding) or from home's settings.
        val source = if (uiState.value?.fromWelcome == true) EventProperty.ONBOARDING else EventProperty.SETTINGS
        // The event records the email login type and the resolved source under their property
        // names.
        eventLoggerManager.logEvent(
            AnalyticsEvent.LOGIN_SUCCESSFUL, mapOf(
                EventProperty.TYPE.propertyName to LoginType.EMAIL.type,
                EventProperty.SOURCE.propertyName to source.propertyName
            )
        )
    }
}
