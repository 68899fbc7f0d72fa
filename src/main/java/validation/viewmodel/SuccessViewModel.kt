/*
 * Loads the two texts for the success screen, the success message and the redirect notice, into
 * LiveData fields that the view observes. The localization repository is read from
 * RepositoryModule lazily, on first use.
 */
package validation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util2.bindLocalizedString as bindMessage
import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.core.repository.localization.LocalizationRepository
import kotlinx.coroutines.launch

class SuccessViewModel : BaseViewModel() {

    private val localizationRepository by lazy(
        LocalizationRepositoryProvider
    )

    val successLive = MutableLiveData<String>()
    val redirectingLive = MutableLiveData<String>()

    /**
     * No dispatcher is given here, unlike the expiry screen's loader, so this runs on
     * viewModelScope's main dispatcher. It returns the launched Job.
     */
    fun loadSuccessMessages() = viewModelScope.launch {

        with(localizationRepository) {
            bindMessage(
                "android.validation.result.success",
                successLive
            )
            bindMessage(
                "android.validation.otpPhone.redirectingToApp",
                redirectingLive
            )
        }
    }

    private object LocalizationRepositoryProvider : () -> LocalizationRepository {
        override fun invoke(): LocalizationRepository {
            return RepositoryModule.localizationRepository
        }
    }
}
