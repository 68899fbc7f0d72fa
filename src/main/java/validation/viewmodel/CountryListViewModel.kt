package validation.viewmodel

import androidx.lifecycle.a0_2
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
    val countryListLiveData = a0_2<Any>()

    /**
     * Loading is hidden on both Success and Error. Any other Resource result leaves it showing.
     */
    fun loadCountries(): Job = viewModelScope.launch(Dispatchers.b()) {
        showLoading()
        val resource = countryRepository.getCountryList()
        if (resource is Resource.Success) {
            hideLoading()
            // Each country in the response is mapped to a UI model before being handed to
            // countryListLiveData.
            val countries = resource.data.result.list
                .map { CountryCodeMapper.toUiModel(it) }
            countryListLiveData.l(countries)
        } else if (resource is Resource.Error) {
            hideLoading()
        }
    }
}
