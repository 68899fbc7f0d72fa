/*
 * Decides where the app goes after the splash and tells the screen through one-shot live events.
 * The flow starts when a ProductsFetched event is passed in. It first checks remote config for a
 * forced update, then waits so the splash shows for at least 1.5 s, then routes by the stored user
 * and preference flags, with a silent session restore as one branch. Work runs on
 * Dispatchers.Default and switches to Main for the events the flow fires itself.
 */
package com.jalrivio.chatbot.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import analytics3.AnalyticsEvent
import analytics3.EventLoggerManager
import analytics3.EventProperty
import app.attribution.SingleLiveEvent
import app.base.BaseViewModel
import app.user.UserEntity
import com.jalrivio.chatbot.data.remote.model.error.lisaChat.ApiException
import db.AuthStatus as ResponseStatus
import app.util3.parseDottedInt
import auth3.AuthSignInHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.jalrivio.chatbot.user.UserRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import remoteconfig.RemoteConfigManager
import session.PreferencesRepository
import app.state.ScreenEvent
import com.jalrivio.chatbot.login.LoginType

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val remoteConfigRepository: RemoteConfigManager,
    private val preferencesRepository: PreferencesRepository,
    private val userRepository: UserRepository2,
    private val eventLoggerManager: EventLoggerManager,
    private val authUseCase: AuthSignInHandler
) : BaseViewModel() {
    /**
     * Taken when the view model is built, so the minimum splash time counts from screen creation
     * rather than from the arrival of the products event.
     */
    private val startTimeMillis: Long = System.currentTimeMillis()
    /**
     * Set once and never reset, so the flow runs at most once per view model.
     */
    private var startupLaunched = false


    /*  --------------------------
     *             event
     *  --------------------------
     */
    private val mainEvent: SingleLiveEvent<Any?> = SingleLiveEvent()
    private val loginEvent: SingleLiveEvent<Any?> = SingleLiveEvent()
    private val updateEvent: SingleLiveEvent<Any?> = SingleLiveEvent()
    private val dialogEvent: SingleLiveEvent<Any?> = SingleLiveEvent()
    private val forceUpdateEvent: SingleLiveEvent<Any?> = SingleLiveEvent()

    val mainLiveEvent: LiveData<Any?>
        get() = mainEvent
    val loginLiveEvent: LiveData<Any?>
        get() = loginEvent
    val updateLiveEvent: LiveData<Any?>
        get() = updateEvent
    val dialogLiveEvent: LiveData<Any?>
        get() = dialogEvent
    val forceUpdateLiveEvent: LiveData<Any?>
        get() = forceUpdateEvent

    /**
     * Recorded as a silent login from the splash, and called only after restoreSession reports
     * success.
     */
    private fun logLoginSuccess() {
        eventLoggerManager.logEvent(
            AnalyticsEvent.LOGIN_SUCCESSFUL,
            mapOf(
                EventProperty.TYPE.propertyName to LoginType.SILENT.type,
                EventProperty.SOURCE.propertyName to EventProperty.SPLASH.propertyName
            )
        )
    }

    /**
     * True only when the forced flag is on and the remote newAndroidAppVersion parses to a larger
     * value than the built-in 1.4.2.
     */
    private fun isUpdateRequired(): Boolean {
        val isUpdateForced: Boolean = remoteConfigRepository.isNewAndroidVersionUpdateForced
        // Versions are only parsed when the update is forced
        return isUpdateForced &&
            "1.4.2".parseDottedInt() < remoteConfigRepository.newAndroidAppVersion.parseDottedInt()
    }

    /*  --------------------------
     *          event bus
     *  --------------------------
     */

    fun handleMessageEvent(messageEvent: ScreenEvent) {
        // ProductsNotFetched shows the connection dialog each time it arrives, and other screen
        // events are ignored.
        when (messageEvent) {
            // The sticky event comes again on each registration of the splash (after a rotation
            // or a stop), so the flow starts once per view model.
            is ScreenEvent.ProductsFetched -> if (!startupLaunched) {
                startupLaunched = true
                launchStartupFlow()
            }
            is ScreenEvent.ProductsNotFetched -> dialogEvent.dispatchNull()
            else -> {}
        }
    }


    /*  --------------------------
     *      private function
     *  --------------------------
     */

    private suspend fun restoreSession() {
        // The outcome comes through the callback. Success logs the silent login and routes to
        // main, and an error shows the connection dialog. A status that is neither fires no event
        // and leaves the splash waiting.
        authUseCase.restoreSession { status: ResponseStatus, _: ApiException? ->
            when {
                status.isSuccess -> {
                    logLoginSuccess()
                    mainEvent.dispatchNull()
                }

                status.isError -> dialogEvent.dispatchNull()
            }
        }
    }


    /*  --------------------------
     *          navigation
     *  --------------------------
     */

    private fun launchStartupFlow() {
        viewModelScope.launch(Dispatchers.Default) {
            // A forced update ends the flow here, so no delay, user lookup or navigation follows.
            if (isUpdateRequired()) {
                withContext(Dispatchers.Main) {
                    forceUpdateEvent.dispatchNull()
                }
                return@launch
            }

            // Waits out the rest of 1.5 s since creation. If 400 ms have passed it sleeps 1100 ms;
            // after 2000 ms the negative result is clamped to 0 and it goes on at once.
            delay((1500L - (System.currentTimeMillis() - startTimeMillis)).coerceAtLeast(0L))

            val user: UserEntity? = userRepository.current()

            when {
                // A stored user takes priority over the login flag, and the onboard flag only
                // matters once a user exists.
                user != null -> when {
                    // With onboarding done the user goes straight to main. Otherwise the session
                    // is restored first and its callback picks the route.
                    preferencesRepository.isOnboardCompleted() ->
                        withContext(Dispatchers.Main) {
                            mainEvent.dispatchNull()
                        }

                    else -> restoreSession()
                }

                // With no stored user, the login screen opens if login is required. Otherwise
                // updateEvent fires, which the activity maps to the onboard screen.
                preferencesRepository.isLoginRequired() ->
                    withContext(Dispatchers.Main) {
                        loginEvent.dispatchNull()
                    }

                else ->
                    withContext(Dispatchers.Main) {
                        updateEvent.dispatchNull()
                    }
            }
        }
    }
}
