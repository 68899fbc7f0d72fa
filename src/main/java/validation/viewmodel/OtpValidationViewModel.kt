/*
 * Drives the OTP validation screen: it fills the screen texts from the localization repository and
 * polls the validation repository until the saved reference checks out. pollValidation owns the
 * loading state and calls checkValidation up to three times. The two share lastCheckSucceeded,
 * which checkValidation sets so the loop knows a result was already posted. A poll that runs to
 * completion makes one post to checkResultEvent and one hideLoading call, either from
 * checkValidation on success or from pollValidation itself.
 */
package validation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attribution.SingleLiveEvent
import app.util2.setLocalizedText
import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.core.model.response.check.CheckValidationResult
import com.evtetra.sdk.core.repository.localization.LocalizationRepository
import com.evtetra.sdk.core.repository.validation.ValidationRepository
import com.evtetra.sdk.core.util.onSuccessResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class OtpValidationViewModel: BaseViewModel() {

    /**
     * Repositories are resolved from RepositoryModule on first access, so constructing the view
     * model does not touch the module.
     */
    private val validationRepository: ValidationRepository by lazy { RepositoryModule.validationRepository }
    private val localizationRepository: LocalizationRepository by lazy { RepositoryModule.localizationRepository }

    val otpTitleText = MutableLiveData<String>()
    val countdownText = MutableLiveData<String>()

    val sendText = MutableLiveData<String>()

    val pricePolicyText = MutableLiveData<String>()
    val doYouHaveProblemText = MutableLiveData<String>()
    val useDifferentWayText = MutableLiveData<String>()
    val useOtherChoosesText = MutableLiveData<String>()
    val priceInfoText = MutableLiveData<String>()

    val checkResultEvent = SingleLiveEvent<CheckValidationResult>()

    /**
     * Only checkValidation sets this, on success, and pollValidation resets it before its loop; it
     * is how the loop learns that a result has already been posted.
     */
    private var lastCheckSucceeded = false

    /**
     * Starts true; startResendCooldown turns it off one second after being called.
     */
    var resendEnabled = true

    /**
     * Runs on the IO dispatcher and hands each LiveData, with its key, to setLocalizedText in the
     * order listed.
     */
    fun loadOtpTexts() = viewModelScope.launch(Dispatchers.IO)  {
        setLocalizedText(
            localizationRepository = localizationRepository,
            key = "validation.otp.title",
            textData = otpTitleText
        )
        setLocalizedText(
            localizationRepository = localizationRepository,
            key = "validation.otp.send",
            textData = sendText
        )

        setLocalizedText(
            localizationRepository = localizationRepository,
            key = "android.validation.whatsappInfo.priceInfo",
            textData = priceInfoText
        )

        setLocalizedText(
            localizationRepository = localizationRepository,
            key = "validation.otp.pricePolicity",
            textData = pricePolicyText
        )

        setLocalizedText(
            localizationRepository = localizationRepository,
            key = "validation.otp.doYouHaveProblem",
            textData = doYouHaveProblemText
        )

        setLocalizedText(
            localizationRepository = localizationRepository,
            key = "validation.otp.useDifferentWay",
            textData = useDifferentWayText
        )

        setLocalizedText(
            localizationRepository = localizationRepository,
            key = "validation.phone.useOtherChooses",
            textData = useOtherChoosesText
        )
    }

    // Checks the saved reference up to three times, then reports an unsuccessful result
    fun pollValidation() = viewModelScope.launch(Dispatchers.IO) {
        showLoading()

        // Without a saved reference, no check runs and an unsuccessful result is posted.
        val refId = validationRepository.getSavedRefId() ?: run {
            hideLoading()
            checkResultEvent.postValue(CheckValidationResult(null, false))
            return@launch
        }

        // Three checks spaced 3500 ms apart take about 10.5 s plus request time. The loop stops
        // on the first successful check, which posts its own result.
        lastCheckSucceeded = false
        for (attempt in 1..3) {
            checkValidation(refId)
            if (lastCheckSucceeded) return@launch
            delay(3500)
        }
        hideLoading()
        // Posted only when none of the three attempts succeeded.
        checkResultEvent.postValue(CheckValidationResult(null, false))
    }

    /**
     * Only a successful response has an effect: it flags the success, ends loading and posts the
     * server result. On an error nothing happens here, so pollValidation waits out the delay and
     * moves on to its next attempt.
     */
    suspend fun checkValidation(refId: String) {
        validationRepository.checkValidation(refId).onSuccessResource { response ->
            lastCheckSucceeded = true
            hideLoading()
            checkResultEvent.postValue(response.result)
        }
    }

    fun startResendCooldown() {
        // Launched without a dispatcher, so it runs on viewModelScope's default main dispatcher;
        // the flag flips after the one-second delay, not at call time.
        viewModelScope.launch {
            delay(1000)
            resendEnabled = false
        }
    }

}
