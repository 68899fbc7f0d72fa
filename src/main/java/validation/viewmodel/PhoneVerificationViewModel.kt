/*
 * Backs the phone verification screen by binding localized helper texts, running a
 * second-by-second countdown and checking a flash call through OtpRepository. A successful check
 * posts to checkResultEvent. Two specific error types open the invalid-phone dialog through
 * dialogEvent, and every other error goes to errorEvent. showLoading and hideLoading bracket the
 * request. The user's country is read once at construction and sent with each check.
 */
package validation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.attribution.SingleLiveEvent
import app.util2.formatSeconds
import app.util2.bindLocalizedString as localize

import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.core.model.MessageDialogModel
import com.evtetra.sdk.core.model.response.check.CheckValidationResult
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.repository.localization.LocalizationRepository
import com.evtetra.sdk.core.repository.otp.OtpRepository
import com.evtetra.sdk.core.repository.user.UserRepository
import com.evtetra.sdk.ui.uimodel.CountryUiModel

import app.countdown.CountdownState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

internal class PhoneVerificationViewModel : BaseViewModel() {

    private val userRepository: UserRepository by lazy { RepositoryModule.userRepository }
    private val localizationRepository: LocalizationRepository by lazy { RepositoryModule.localizationRepository }
    private val otpRepository: OtpRepository by lazy { RepositoryModule.otpRepository }

    val doYouHaveProblemText: MutableLiveData<String> = MutableLiveData()
    val useDifferentWayText: MutableLiveData<String> = MutableLiveData()
    val callDescFirst: MutableLiveData<String> = MutableLiveData()
    val callDescSecond: MutableLiveData<String> = MutableLiveData()
    val useOtherChoosesText: MutableLiveData<String> = MutableLiveData()

    val checkResultEvent: SingleLiveEvent<CheckValidationResult> = SingleLiveEvent()
    val errorEvent: SingleLiveEvent<EvteTraError> = SingleLiveEvent()
    val codeEvent: SingleLiveEvent<EvteTraError> = SingleLiveEvent()
    val dialogEvent: SingleLiveEvent<MessageDialogModel> = SingleLiveEvent()
    val countdownEvent: SingleLiveEvent<CountdownState> = SingleLiveEvent()

    /**
     * Each key is passed with the LiveData it fills, and running on IO keeps the repository
     * lookups off the main thread.
     */
    fun prepareCallDescriptions() = viewModelScope.launch(Dispatchers.IO) {
        val repo = localizationRepository
        repo.localize("validation.phone.doYouHaveProblem", doYouHaveProblemText)
        repo.localize("validation.phone.useDifferentWay", useDifferentWayText)
        repo.localize("android.validation.call.descFirst", callDescFirst)
        repo.localize("android.validation.call.descSecond", callDescSecond)
        repo.localize("validation.phone.useOtherChooses", useOtherChoosesText)
    }

    /**
     * The message is localized here and may be null, while the title is passed only as a key for
     * the dialog to resolve later.
     */
    fun showInvalidPhoneDialog() {
        val title = localizationRepository.getString("android.alert.invalidPhone.message")
        dialogEvent.postValue(
            MessageDialogModel(
                message = title,
                titleKey = "android.alert.general.title",
            )
        )
    }

    fun startCountdown(seconds: Int?) = viewModelScope.launch {
        // A null argument means 5 * 60 = 300 seconds. The flow emits duration down to 0 inclusive,
        // each value after a one-second delay, so 3 gives 3 at once from onStart, then 3, 2, 1 and
        // 0 one second apart, then a reset.
        val duration = seconds ?: (5 * 60)

        // Create a flow for the countdown
        val builder = (duration downTo 0)
            .asFlow()
            .onEach { delay(1000) }

        fun flowInfo(remaining: Int): CountdownState {
            return CountdownState.CountdownTick(
                remaining.formatSeconds(),
                remaining
            )
        }

        (
            builder
                .onStart {
                    countdownEvent.postValue(flowInfo(duration))
                }
        )
            .onCompletion {
                // onCompletion also runs when viewModelScope is cancelled, so a reset is posted
                // whether the countdown finishes or is interrupted.
                countdownEvent.postValue(CountdownState.CountdownReset())
            }
            .collect {
                countdownEvent.postValue(flowInfo(it))
            }
    }

    fun checkFlashCall(callingNumber: String?, completeNumber: String) =
        viewModelScope.launch(Dispatchers.IO) {
            // An empty number never reaches the repository and shows no loading state.
            if (completeNumber.isEmpty()) {
                showInvalidPhoneDialog()
                return@launch
            }

            showLoading()
            // Spaces are stripped from the number, and a missing calling number is sent as an
            // empty string. userCountry may be null.
            val result = otpRepository.checkFlashCall(
                callingNumber.orEmpty(),
                userCountry,
                completeNumber.replace(" ", "")
            )

            when (result) {
                is Resource.Success -> {
                    hideLoading()
                    result.data.result.run {
                        val validationResult = CheckValidationResult(
                            sessionId = sessionId,
                            validationStatus = validationStatus
                        )
                        // The qualified this is needed because inside run the receiver is the
                        // response result, not the view model.
                        this@PhoneVerificationViewModel.checkResultEvent.postValue(
                            validationResult
                        )
                    }
                }

                is Resource.Error -> {
                    hideLoading()
                    onError(result)
                }
            }
        }

    /**
     * Only the two error types below map to the invalid-phone dialog; any other error is handed to
     * the screen unchanged.
     */
    fun onError(resourceError: Resource.Error) {
        val myError = resourceError.error
        when (myError) {
            is EvteTraError.ForbiddenNoWaitingOtpValidationException -> {
                showInvalidPhoneDialog()
            }

            is EvteTraError.NotFoundNumberParseException -> {
                showInvalidPhoneDialog()
            }

            else -> {
                errorEvent.postValue(resourceError.error)
            }
        }
    }

    /**
     * This is read when the view model is constructed, through the lazily created user repository,
     * and it is not refreshed if the stored country changes later.
     */
    val userCountry: String? = userRepository.getUserCountry()?.countryCode

    val country: CountryUiModel? = userRepository.getUserCountry()

}
