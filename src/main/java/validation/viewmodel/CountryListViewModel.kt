/*
 * Loads the country list on the IO dispatcher and exposes it as UI models through
 * countryListLiveData, showing a loading state while the repository call runs.
 */
package validation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.core.mapper.CountryCodeMapper
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.repository.country.CountryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CountryListViewModel : BaseViewModel() {
    private val countryRepository: CountryRepository by lazy {
        RepositoryModule.countryRepository
    }

    // Country list mapped to UI models
    val countryListLiveData = MutableLiveData<Any>()

    /**
     * postValue is needed because this coroutine runs off the main thread. On Error, loading is
     * hidden and countryListLiveData keeps its previous value.
     */
    fun loadCountries(): Job = viewModelScope.launch(Dispatchers.IO) {
        showLoading()
        val resource = countryRepository.getCountryList()
        if (resource is Resource.Success) {
            hideLoading()
            val countries = resource.data.result.list
                .map { with(CountryCodeMapper) { it.toUiModel() } }
            countryListLiveData.postValue(countries)
        } else if (resource is Resource.Error) {
            hideLoading()
        }
    }
}
