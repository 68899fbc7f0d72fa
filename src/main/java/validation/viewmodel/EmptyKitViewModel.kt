/*
 * Supplies the empty-kit screen's title, description and button label by binding three fixed
 * localization keys to LiveData fields, which hold no value until loadLocalizedStrings runs.
 */
package validation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.core.repository.localization.LocalizationRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.util2.bindLocalizedString as localize

class EmptyKitViewModel : BaseViewModel() {

    private val localizationRepository: LocalizationRepository by lazy { RepositoryModule.localizationRepository }

    val titleEvent: MutableLiveData<String> = MutableLiveData()
    val descriptionEvent: MutableLiveData<String> = MutableLiveData()
    val buttonEvent: MutableLiveData<String> = MutableLiveData()

    /**
     * Runs on the IO dispatcher inside viewModelScope, so the lookups stay off the main thread and
     * stop when the ViewModel is cleared; the returned Job can be cancelled or awaited.
     */
    fun loadLocalizedStrings() = viewModelScope.launch(Dispatchers.IO) {
        val repo = localizationRepository
        repo.localize("android.validation.emptyKit.title", titleEvent)
        repo.localize("android.validation.emptyKit.description", descriptionEvent)
        repo.localize("android.alert.general.btnpositive", buttonEvent)
    }
}
