/*
 * Base view model that, on creation, reads the user's country flow to fire one of two one-shot
 * flow events, and gives subclasses a loading event to toggle around work.
 */
package validation.viewmodel

import androidx.lifecycle.ViewModel
import app.attribution.SingleLiveEvent
import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.core.managers.flow.EvteTraFlow

open class BaseViewModel : ViewModel() {
    val loadingEvent = SingleLiveEvent<Boolean>()
    private val userRepository by lazy { RepositoryModule.userRepository }

    val normalFlowEvent = SingleLiveEvent<Unit>()
    val fallbackFlowEvent = SingleLiveEvent<Unit>()

    init {
        // A RuntimeException from the repository is swallowed, so neither flow event fires in that
        // case.
        try {
            when (userRepository.getCountryFlow()) {
                EvteTraFlow.FALLBACK -> fallbackFlowEvent.postValue(Unit)
                else -> normalFlowEvent.postValue(Unit)
            }
        } catch (e: RuntimeException) {
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun hideLoading() {
        loadingEvent.postValue(false)
    }

    fun showLoading() {
        loadingEvent.postValue(true)
    }
}
