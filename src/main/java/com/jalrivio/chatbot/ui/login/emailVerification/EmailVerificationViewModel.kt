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
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmailVerificationViewModel @Inject constructor(
    private val lisaPassApiRepository: LisaPassApiRepository,
    private val eventLoggerManager: EventLoggerManager,
    private val authUseCase: AuthSignInHandler
) : BaseViewModel() {
    private val mutableUiState = MutableLiveData<EmailVerificationUiState>()
    private val mutableRemainingTime = MutableLiveData<Int>()
    private val verificationSource = SingleLiveEvent<Unit>()
    private val errorEventSource = SingleLiveEvent<Unit>()
    private val errorMessageSource = SingleLiveEvent<String?>()
    private val welcomeEventSource = SingleLiveEvent<Unit>()
    private val navigationEventSource = SingleLiveEvent<Unit>()

    val uiState: LiveData<EmailVerificationUiState>
        get() = mutableUiState
    val remainingTime: LiveData<Int>
        get() = mutableRemainingTime
    val verificationSignal: LiveData<Unit>
        get() = verificationSource
    val errorEvent: LiveData<Unit>
        get() = errorEventSource
    val errorMessage: LiveData<String?>
        get() = errorMessageSource
    val welcomeNavigation: LiveData<Unit>
        get() = welcomeEventSource
    val navigationEvent: LiveData<Unit>
        get() = navigationEventSource

    private var verificationCode: String = ""

    fun initialize(arguments: EmailVerificationArguments) {
        if (mutableUiState.value == null) {
            mutableUiState.value = EmailVerificationUiState(
                email = arguments.email,
                phoneNumber = arguments.phoneNumber,
                signInType = arguments.signInType,
                fromWelcome = arguments.fromWelcome
            )
            sendVerificationCode(arguments.email)
        }
    }

    fun sendVerificationCode(email: String) {
        execute(
            request = {
                lisaPassApiRepository.requestEmailVerificationCode(
                    EmailVerificationCodeRequest(email = email)
                )
            },
            onSuccess = { response: LisaPassEmailVerificationCodeResponse ->
                verificationCode = response.code
                mutableRemainingTime.value = response.remainingTime
            },
            onError = { error ->
                errorMessageSource.value = error.message
                errorEventSource.triggerEvent()
            }
        )
    }

    private fun verifyCode(email: String, code: String,fromWelCome: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            authUseCase.signInWithEmail(
                email = email,
                code = code,
                onResult = { status, error ->
                    if (status.isLoading) {
                        mutableUiState.value = mutableUiState.value?.copy(isLoading = true)
                    } else if (status.isSuccess) {
                        logLoginSuccess()
                        mutableUiState.value = mutableUiState.value?.copy(isLoading = false)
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

    fun submitVerificationCode(enteredCode: String, email: String, isFromWelcome: Boolean) {
        if (verificationCode.isNotEmpty()) {
            if (enteredCode == verificationCode) {
                verifyCode(email = email, code = enteredCode, fromWelCome = isFromWelcome)
            } else {
                showCodeError()
            }
        }
    }

    fun showCodeError() {
        mutableUiState.value = mutableUiState.value?.copy(showCodeError = true)
    }

    fun clearCodeError() {
        mutableUiState.value = mutableUiState.value?.copy(showCodeError = false)
    }

    private fun logLoginSuccess() {
        val email = uiState.value?.email ?: ""
        eventLoggerManager.logEvent(
            AnalyticsEvent.LOGIN_SUCCESSFUL, mapOf(
                EventProperty.TYPE.propertyName to LoginType.EMAIL.type,
                EventProperty.SOURCE.propertyName to email
            )
        )
    }
}
