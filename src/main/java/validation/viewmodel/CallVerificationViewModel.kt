/*
 * Drives a call-based phone verification screen by filling LiveData fields with localized texts,
 * deciding through stateEvent whether the user should enter part or all of the caller number,
 * running a per-second countdown, and checking the digits of an entered number against an expected
 * length. handleSendCallResult posts the state right away and loads the texts in a separate IO
 * coroutine, so there is no set order between the two updates. Every output goes through
 * postValue, so it can be sent from any coroutine in viewModelScope.
 */
package validation.viewmodel

import android.text.SpannableString
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.countdown.CountdownState
import app.callverify.ProblemAction
import app.attribution.SingleLiveEvent
import app.clipboard.filterDigits as extractDigits
import app.util2.formatSeconds
import app.util2.replacePlaceholderWithSpans as replaceWithPlaceholder
import app.util2.bindLocalizedString as setLocalizedText
import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.core.model.response.call.SendCallResult
import com.evtetra.sdk.core.repository.localization.LocalizationRepository
import com.evtetra.sdk.core.repository.user.UserRepository
import com.evtetra.sdk.ui.uimodel.CountryUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class CallVerificationViewModel : BaseViewModel() {
    private val localizationRepository: LocalizationRepository by lazy {
        RepositoryModule.localizationRepository
    }

    /**
     * Although lazy, this is resolved during construction because the country fields below read it
     * in their initializers.
     */
    private val userRepository: UserRepository by lazy { RepositoryModule.userRepository }

    val callYouMessage = MutableLiveData<String>()
    val partialNumberText = MutableLiveData<SpannableString>()
    val easyCopyCodeText = MutableLiveData<String>()
    val doYouHaveProblemText = MutableLiveData<String>()
    val sendCodeText = MutableLiveData<String>()
    val countdownEvent = SingleLiveEvent<CountdownState>()
    val actionEvent = MutableLiveData<String>()
    val useOtherChoicesText = MutableLiveData<String>()
    val useDifferentWayText = MutableLiveData<String>()

    /**
     * These three values are read once when the view model is built, so later changes to the
     * stored country do not show up here.
     */
    val userCountryCode = userRepository.getUserCountry()?.countryCode
    val userCountryDialCode = userRepository.getUserCountry()?.phoneCode
    val userCountry: CountryUiModel? = userRepository.getUserCountry()
    val stateEvent = SingleLiveEvent<ProblemAction?>()

    fun handleSendCallResult(sendCallResult: SendCallResult?) {
        launchMessageUpdate(sendCallResult)
        // A null length posts FullNumber. Otherwise a length of 6 or less posts PartialNumber: for
        // example, 4 gives PartialNumber and 10 gives FullNumber.
        when (val length = sendCallResult?.length) {
            null -> stateEvent.postValue(ProblemAction.FullNumber)

            else -> {
                if (length.toInt() <= 6)
                    stateEvent.postValue(ProblemAction.PartialNumber) else stateEvent.postValue(
                    ProblemAction.FullNumber)
            }
        }
    }

    /**
     * Runs on IO and returns the Job so the caller can cancel or join it. easyCopyCodeText is set
     * only when originPhoneNumber is non-empty, and otherwise keeps its previous value.
     */
    fun launchMessageUpdate(sendCallResult: SendCallResult?): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            localizationRepository.setLocalizedText("android.validation.enterCallerNumber.weWillCallYou", callYouMessage)

            sendCallResult?.let {
                if (!it.originPhoneNumber.isNullOrEmpty())
                    localizationRepository.setLocalizedText("android.validation.enterCallerNumber.easyCopyCode", easyCopyCodeText)
            }

            localizationRepository.setLocalizedText("validation.phone.doYouHaveProblem", doYouHaveProblemText)
            localizationRepository.setLocalizedText("validation.phone.useOtherChooses", useOtherChoicesText)
            localizationRepository.setLocalizedText("validation.phone.useDifferentWay", useDifferentWayText)

            // A known caller number shows only its last part, otherwise the full-number hint is shown
            if (sendCallResult?.originPhoneNumber != null) {
                // Replaces the %@ placeholder with the length as text, so a length of 4 puts "4"
                // into the message. An empty but non-null originPhoneNumber still takes this
                // branch.
                partialNumberText.postValue(
                    localizationRepository.getString("validation.call.partialNumber.lastPartialOfNumber")
                        .replaceWithPlaceholder("%@", sendCallResult.length.toString())
                )
            } else {
                partialNumberText.postValue(
                    SpannableString.valueOf(localizationRepository.getString("validation.call.partialNumber.fullNumber"))
                )
            }

            localizationRepository.setLocalizedText("validation.otp.send", sendCodeText)
        }
    }

    fun startCountdown(countdown: Int?): Job {
        return viewModelScope.launch {
            // A null countdown becomes 300 seconds. onStart posts the first tick at once, and each
            // value is then collected after a one-second delay, so a countdown of 3 posts the
            // ticks 3, 3, 2, 1, 0 and then a reset. The reset also comes through onCompletion when
            // the Job is cancelled.
            val total = countdown ?: 5 * 60
            (total downTo 0)
                .asFlow()
                .onEach { delay(1_000) }
                .onStart { countdownEvent.postValue(CountdownState.CountdownTick(total.formatSeconds(), total)) }
                .conflate()
                .onCompletion { countdownEvent.postValue(CountdownState.CountdownReset()) }
                .collect {
                    countdownEvent.postValue(CountdownState.CountdownTick(it.formatSeconds(), it))
                }
        }
    }

    /**
     * Only digits count toward the check. With length 4, the input "12 34" has four digits and
     * posts Submit, while "12345" posts Retry. A null length posts Submit whenever at least one
     * digit is present.
     */
    fun validateNumberLength(length: Int?, completeNumber: String) {
        val digits = completeNumber.extractDigits()
        when {
            digits.isEmpty() -> stateEvent.postValue(
                ProblemAction.Retry)
            length == null -> stateEvent.postValue(ProblemAction.Submit)
            length >= digits.length -> stateEvent.postValue(ProblemAction.Submit)
            else -> stateEvent.postValue(ProblemAction.Retry)
        }
    }
}
