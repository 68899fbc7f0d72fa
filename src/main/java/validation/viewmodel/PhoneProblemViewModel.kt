/*
 * Builds the texts for the phone-problem screen: a localized title, a change-number sentence with
 * the user's formatted phone number inlined, and a use-another-way label. Each text goes out
 * through its own LiveData. checkPhoneProblem produces all three in one coroutine, in that order,
 * reading the phone number and country from the user repository and the strings from the
 * localization repository.
 */
package validation.viewmodel

import android.text.SpannableString
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.core.repository.localization.LocalizationRepository
import com.evtetra.sdk.core.repository.user.UserRepository
import com.evtetra.sdk.ui.uimodel.DoYouHaveProblemScreenFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util2.formatPhoneNumber
import app.util2.replacePlaceholderWithSpans as replaceTokens
import app.util2.bindLocalizedString as setLocalizedText

class PhoneProblemViewModel : BaseViewModel() {

    private val userRepository: UserRepository by lazy { RepositoryModule.userRepository }

    private val localizationRepository: LocalizationRepository by lazy {
        RepositoryModule.localizationRepository
    }

    // Problem title text
    val problemFlowLiveData = MutableLiveData<String>()

    // Change phone number text - full string with formatted number
    val changePhoneTextLiveData = MutableLiveData<SpannableString>()

    // Use other way text
    val useOtherWayLiveData = MutableLiveData<String>()

    val closeLiveData = MutableLiveData<SpannableString>()

    val finishLiveData = MutableLiveData<String>()

    fun checkPhoneProblem(): Job = viewModelScope.launch {
        // Set title
        localizationRepository.setLocalizedText(
            "validation.phone.doYouHaveProblem", problemFlowLiveData
        )

        // Build the change phone text with formatted number inline
        val baseText = localizationRepository.getString("validation.modal.changePhoneNumber")
        val fullPhone = fullPhoneNumber
        // Formats the number, which already includes its country code, according to the user's
        // stored country.
        val formattedPhoneNumber = fullPhone.formatPhoneNumber(userRepository.getUserCountry(), null, applyFormat = true)
        // The %@ placeholder in the localized sentence is replaced by the formatted number. If the
        // result is not a SpannableString, nothing is posted and changePhoneTextLiveData keeps its
        // old value.
        val fullText = baseText.replaceTokens("%@", formattedPhoneNumber)
        (fullText as? SpannableString)?.let { changePhoneTextLiveData.postValue(it) }

        // Set use other way text
        localizationRepository.setLocalizedText(
            "validation.otp.useDifferentWay", useOtherWayLiveData
        )
    }

    /**
     * Read from the repository again on each access, so it reflects the currently stored number.
     */
    private val fullPhoneNumber: String
        get() = userRepository.getPhoneNumberWithCountryCode()

    fun onFlowSelected(flow: DoYouHaveProblemScreenFlow) {
        // No action is taken for the selected flow
    }
}
