/*
 * Resolves a MessageDialogModel's title, message and button text, preferring the localized string
 * for each key over the literal given with it, and posts each non-null result to a LiveData the
 * dialog observes.
 */
package validation.viewmodel

import androidx.lifecycle.MutableLiveData

import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.core.model.MessageDialogModel
import com.evtetra.sdk.core.repository.localization.LocalizationRepository

class DialogMessageViewModel : BaseViewModel() {

    private val localizationRepository: LocalizationRepository by lazy { RepositoryModule.localizationRepository }

    val titleEvent: MutableLiveData<String> = MutableLiveData()
    val messageEvent: MutableLiveData<String> = MutableLiveData()
    val positiveButtonEvent: MutableLiveData<String> = MutableLiveData()

    /**
     * Returns the fallback unless the key is non-null and the repository yields a string for it; a
     * null key with a null fallback gives null, and nothing is posted.
     */
    private fun resolveText(key: String?, fallback: String?): String? {
        var result = fallback
        key?.let {
            localizationRepository.getString(it)?.let { label ->
                result = label
            }
        }
        return result
    }

    fun showDialog(messageDialogModel: MessageDialogModel) {
        messageDialogModel
            .run {
                resolveText(titleKey, title)?.let { titleEvent.postValue(it) }
                resolveText(messageKey, message)?.let { messageEvent.postValue(it) }
                resolveText(positiveButtonKey, null)?.let { positiveButtonEvent.postValue(it) }
            }
    }
}
