/*
 * Handles the expiry of a phone check step and loads the texts for the failure screen.
 * onExpireEvent hides the loading state and then, depending on the event's type, reports an OTP or
 * a flash-call expiry to the event repository. Each report carries the user's phone number and
 * country code and is sent on a background coroutine. loadValidationMessages binds four localized
 * strings to the public LiveData fields that the screen observes. Each repository is read from
 * RepositoryModule only on first use, through a small provider object.
 */
package validation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util2.bindLocalizedString as bindMessage
import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.core.model.event.ExpireEvent
import com.evtetra.sdk.core.repository.event.EventRepository
import com.evtetra.sdk.core.repository.localization.LocalizationRepository
import com.evtetra.sdk.core.repository.user.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExpireViewModel : BaseViewModel() {

    /**
     * The default lazy mode is synchronized, so coroutines that first touch this at the same time
     * still share one instance.
     */
    private val localizationRepository by lazy(
        LocalizationRepositoryProvider
    )
    private val eventRepository by lazy(
        EventRepositoryProvider
    )
    private val userRepository by lazy(
        UserRepositoryProvider
    )

    /**
     * These hold null until loadValidationMessages fills them.
     */
    val failLive = MutableLiveData<String>()
    val failDescriptionLive = MutableLiveData<String>()
    val startAgainLive = MutableLiveData<String>()
    val useDifferentWayLive = MutableLiveData<String>()

    fun onExpireEvent(event: ExpireEvent) {
        hideLoading()
        when (event) {
            is ExpireEvent.OtpExpireEvent -> sendOtpExpired()
            is ExpireEvent.FlashCallExpireEvent -> sendFlashCallExpired()
        }
    }

    fun sendFlashCallExpired() {
        // Runs on Dispatchers.Default so the repository calls stay off the main thread. The
        // country code is null when no user country is set.
        viewModelScope.launch(Dispatchers.Default) {
            eventRepository.sendFlashCallExpiredEvent(userRepository.getPhoneNumber(), userRepository.getUserCountry()?.countryCode)
        }
    }

    fun sendOtpExpired() {
        viewModelScope.launch(Dispatchers.Default) {
            eventRepository.sendOtpExpiredEvent(userRepository.getPhoneNumber(), userRepository.getUserCountry()?.countryCode)
        }
    }

    /**
     * Returns the launched Job, so the caller can wait for the loading or cancel it.
     */
    fun loadValidationMessages() = viewModelScope.launch(Dispatchers.Default) {

        with(localizationRepository) {
            bindMessage(
                "android.validation.result.fail",
                failLive
            )
            bindMessage(
                "android.validation.result.failDescription",
                failDescriptionLive
            )
            bindMessage(
                "android.validation.result.startAgain",
                startAgainLive
            )
            bindMessage(
                "validation.phone.useDifferentWay",
                useDifferentWayLive
            )
        }
    }

    /**
     * Lets the lazy delegates above read RepositoryModule only when a repository is first used.
     */
    private object LocalizationRepositoryProvider : () -> LocalizationRepository {
        override fun invoke(): LocalizationRepository {
            return RepositoryModule.localizationRepository
        }
    }

    private object EventRepositoryProvider : () -> EventRepository {
        override fun invoke(): EventRepository {
            return RepositoryModule.eventRepository
        }
    }

    private object UserRepositoryProvider : () -> UserRepository {
        override fun invoke(): UserRepository {
            return RepositoryModule.userRepository
        }
    }
}
