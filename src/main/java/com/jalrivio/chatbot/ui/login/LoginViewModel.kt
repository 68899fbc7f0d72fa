/*
 * Runs the login screens' sign-in flows: it turns UI requests into calls on the injected
 * AuthSignInHandler and reports outcomes through LiveData fields that the UI observes. Google
 * sign-in takes two steps: triggerGoogleAccount shows the Google loader and signals the UI to
 * start the launcher, and signInWithGoogleTokens then takes a GoogleSignInAccount. Phone sign-in
 * finishes through signInWithSessionId, whose callback switches the phone loader across its
 * states. On success, both paths log LOGIN_SUCCESSFUL and then signal the move home through
 * onSuccessTapped.
 */
package com.jalrivio.chatbot.ui.login

import analytics3.AnalyticsEvent
import analytics3.EventLoggerManager
import analytics3.EventProperty
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth3.AuthSignInHandler
import app.base.BaseViewModel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.jalrivio.chatbot.R
import com.jalrivio.chatbot.ui.login.emailVerification.EmailVerificationArguments
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.attribution.SingleLiveEvent
import com.jalrivio.chatbot.login.LoginType
import login.PhoneCredentials
import navigation.NavigationData

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val eventLoggerManager: EventLoggerManager,
    private val authUseCase: AuthSignInHandler,
) : BaseViewModel() {

    // MARK: Private live data
    private val _navigationEvent = SingleLiveEvent<NavigationData>()
    private val _goToHomeActivity = SingleLiveEvent<Unit>()
    /**
     * A plain MutableLiveData keeps its last value, so a new observer gets the last error again;
     * the value is null when the callback supplies no error or no message.
     */
    private val _showErrorMessage = MutableLiveData<String?>()
    private val _submitPhoneNumber = MutableLiveData<PhoneCredentials>()
    private val _isGoogleLoading = SingleLiveEvent<Boolean>()
    private val _isPhoneLoading = SingleLiveEvent<Boolean>()
    private val _triggerGoogleSignInLauncher = SingleLiveEvent<Unit>()

    private var currentFragmentId: Int = R.id.welcomeFragment

    // MARK: Exposed live data
    val navigationEvent: LiveData<NavigationData> = _navigationEvent
    val goToHomeActivity: LiveData<Unit> = _goToHomeActivity
    val showErrorMessage: LiveData<String?> = _showErrorMessage
    val submitPhoneNumber: LiveData<PhoneCredentials> = _submitPhoneNumber
    val isGoogleLoading: LiveData<Boolean> = _isGoogleLoading
    val isPhoneLoading: LiveData<Boolean> = _isPhoneLoading
    val triggerGoogleSignInLauncher: LiveData<Unit> = _triggerGoogleSignInLauncher

    // MARK: Public functions
    fun setCurrentFragmentId(fragmentId: Int) {
        currentFragmentId = fragmentId
    }

    /**
     * This is the single exit to the home activity, reached from both sign-in success branches and
     * from navigateToHome.
     */
    fun onSuccessTapped() {
        _goToHomeActivity.dispatchNull()
    }

    fun navigateToHome() {
        onSuccessTapped()
    }

    fun dismissPhoneLoader() {
        _isPhoneLoading.setValue(false)
    }

    /**
     * phoneNumber keeps its empty default, so the bundle holds only the email, the fixed
     * "onboarding" sign-in type and isFromWelcome = true, under the key "VerificationArguments".
     */
    fun navigateToEmailVerification(email: String) {
        _navigationEvent.setValue(
            NavigationData(
            destinationId = R.id.emailVerificationFragment,
            args = bundleOf("VerificationArguments" to EmailVerificationArguments(
                email = email,
                signInType = "onboarding",
                isFromWelcome = true
            )),
        ))
    }

    fun signInWithGoogleTokens(account: GoogleSignInAccount) {
        // Launched in viewModelScope, so the sign-in call is cancelled if the ViewModel is
        // cleared; missing account fields become "" through orEmpty.
        viewModelScope.launch(Dispatchers.IO) {
            // idToken, email and the name may be null, so empty strings are passed instead.
            authUseCase.signInWithGoogle(account.idToken.orEmpty(), account.email.orEmpty(), account.displayName.orEmpty()) { signInStatus , errorMessage ->
                if (signInStatus.isSuccess) {
                    logLoginSuccessful(loginType = LoginType.GOOGLE)
                    onSuccessTapped()
                } else if (signInStatus.isError) {
                    // Only success and error are handled here; a loading status falls through both
                    // checks and does nothing.
                    _showErrorMessage.setValue(errorMessage?.message)
                }
            }
        }
    }

    fun signInWithSessionId(sessionId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The status checks run in order: loading turns the phone loader on, error clears it
            // after posting the message, and success logs PHONE, clears it, then navigates.
            authUseCase.signInWithEvteTra(sessionId) { signInStatus , errorMessage  ->
                if (signInStatus.isLoading) {
                    _isPhoneLoading.setValue(true)
                } else if (signInStatus.isSuccess) {
                    logLoginSuccessful(loginType = LoginType.PHONE)
                    _isPhoneLoading.setValue(false)
                    onSuccessTapped()
                } else if (signInStatus.isError) {
                    _showErrorMessage.setValue(errorMessage?.message)
                    _isPhoneLoading.setValue(false)
                }
            }
        }
    }

    /**
     * The two strings are published unchanged, with no validation here.
     */
    fun sendUserNumber(countryCode: String, phoneNumber: String) {
        _submitPhoneNumber.setValue(PhoneCredentials(countryCode = countryCode, phoneNumber = phoneNumber))
    }

    fun dismissGoogleLoader() {
        _isGoogleLoading.setValue(false)
    }

    /**
     * The order is loader on, then the launcher signal, then the tap event; dismissGoogleLoader is
     * the matching call that turns the loader off.
     */
    fun triggerGoogleAccount() {
        _isGoogleLoading.setValue(true)
        _triggerGoogleSignInLauncher.dispatchNull()
        logLoginButtonTapped(loginType = LoginType.GOOGLE)
    }

    // Analytics
    private fun logLoginButtonTapped(loginType: LoginType) {
        eventLoggerManager.logEvent(
            analyticsEvent = AnalyticsEvent.LOGIN_BUTTON_TAPPED,
            params = mapOf(
                EventProperty.TYPE.propertyName to loginType.type,
                EventProperty.SOURCE.propertyName to EventProperty.ONBOARDING.propertyName
            )
        )
    }

    private fun logLoginSuccessful(loginType: LoginType) {
        eventLoggerManager.logEvent(
            analyticsEvent = AnalyticsEvent.LOGIN_SUCCESSFUL,
            params = mapOf(
                EventProperty.TYPE.propertyName to loginType.type,
                EventProperty.SOURCE.propertyName to EventProperty.ONBOARDING.propertyName
            )
        )
    }
}
