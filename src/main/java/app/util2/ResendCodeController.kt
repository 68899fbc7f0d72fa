/*
 * Runs a resend countdown and publishes its texts to the shared events flow. The resend call
 * suspends its caller until the countdown ends. The countdown emits a tick when it starts, then a
 * tick for each count after a one-second delay, and finally a reset text. Because events lives in
 * the companion object, every instance publishes to the same flow.
 */
package app.util2

import app.countdown.CountdownState
import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.core.repository.localization.LocalizationRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class ResendCodeController(private val codeLength: Int) {

    companion object {
        /**
         * A replay of 1 gives new collectors the latest state at once. The extra buffer of 64 lets
         * emit return without suspending while collectors fall behind.
         */
        val events = MutableSharedFlow<CountdownState>(
            replay = 1,
            extraBufferCapacity = 64
        )
    }

    private val localizationRepository: LocalizationRepository by lazy {
        RepositoryModule.localizationRepository
    }

    suspend fun resend() {
        emitResendFlow()
    }

    // Counts down from codeLength to 0 once per second and publishes the texts to events.
    private suspend fun emitResendFlow() {
        (codeLength downTo 0).asFlow()
            .onEach { delay(1000L) }
            .onStart {
                val resendText = localizationRepository.getString("validation.modal.getNewCode")
                    .replacePlaceholderWithSpans("%@", codeLength.toString()).toString()
                events.emit(CountdownState.CountdownTick(resendText, codeLength))
            }
            .conflate()
            .onCompletion { events.emit(CountdownState.CountdownReset(localizationRepository.getString("validation.modal.getAgainCode"))) }
            .collect {
                // The "%@" placeholder takes the current count. For example, a codeLength of 3
                // yields ticks for 3, 2, 1 and 0.
                val resendText = localizationRepository.getString("validation.modal.getNewCode").replacePlaceholderWithSpans("%@", it.toString()).toString()
                events.emit(CountdownState.CountdownTick(resendText, codeLength))
            }
    }
}
