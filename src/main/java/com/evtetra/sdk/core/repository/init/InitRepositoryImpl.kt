package com.evtetra.sdk.core.repository.init

import com.google.gson.reflect.TypeToken
import com.evtetra.sdk.core.Endpoint
import com.evtetra.sdk.core.NetworkConstants
import com.evtetra.sdk.core.datasource.InitDataSource
import com.evtetra.sdk.core.datasource.LocalizationMemoryDataSource
import com.evtetra.sdk.core.datasource.StaticLocalization
import com.evtetra.sdk.core.def.ValidationAppPackageName
import com.evtetra.sdk.core.di.UtilModule
import com.evtetra.sdk.core.model.LocalizationSettings
import com.evtetra.sdk.core.model.request.init.InitRequest
import com.evtetra.sdk.core.model.response.init.InitResponse
import com.evtetra.sdk.core.model.response.init.InitResult
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.network.client.ApiClient
import com.evtetra.sdk.core.repository.BaseRepository
import com.evtetra.sdk.core.util.Logger
import com.evtetra.sdk.core.util.onErrorResource
import com.evtetra.sdk.core.util.onErrorResourceSuspend
import com.evtetra.sdk.core.util.onSuccessResource
import com.evtetra.sdk.core.util.onSuccessResourceSuspend
import java.lang.reflect.Type
import app.util2.getInstalledPackageMap

internal class InitRepositoryImpl(
    private val api: ApiClient,
    private val localizationMemoryDataSource: LocalizationMemoryDataSource,
    private val initDataSource: InitDataSource,
) : BaseRepository(), InitRepository {

    private fun createInitRequest(): InitRequest {
        return InitRequest(
            countryCode = deviceDataSource.getCountryCode(),
            timeZone = deviceDataSource.getTimeZone(),
            deviceName = deviceDataSource.getDeviceName(),
            callPermissionGranted = deviceDataSource.checkCallPermission(),
            UtilModule.jsonParser.toJson(ValidationAppPackageName.values().getInstalledPackageMap()),
        )
    }

    /**
     * A failure here is only logged, so a bad flag section never stops the rest of init from being
     * saved.
     */
    private fun saveCountryFlagSettings(data: InitResult) {
        try {
            NetworkConstants.apply {
                BASE_URL_COUNTRY_FLAG = data.countryFlagOptions.countryFlagsBaseUrl
                COUNTRY_FLAG_EXT = data.countryFlagOptions.imageExtension
            }
        } catch (e: Exception) {
            Logger.error(e.message)
        }
    }

    /**
     * Flags and localization are applied first; the init result is stored only after the
     * localization requests have finished, successfully or not.
     */
    private suspend fun saveInit(data: InitResult) {
        saveCountryFlagSettings(data)
        saveLocalization(data.localizationSettings)

        initDataSource.save(data)
    }

    /**
     * A null url becomes an empty string and is still requested; its failure drops through to
     * defaultUrl and then to the bundled static strings.
     */
    private suspend fun saveLocalization(settings: LocalizationSettings) {
        val localizationUrl = settings.url.orEmpty()
        sendLocalizationRequest(localizationUrl).onErrorResourceSuspend {
            // if something went wrong, load default localization
            val defaultLocalizationUrl = settings.defaultUrl.orEmpty()
            sendLocalizationRequest(defaultLocalizationUrl).onErrorResource {
                // if something went wrong, load local static localization
                saveStaticLocalization()
            }
        }
    }

    private fun saveStaticLocalization() {
        // A TypeToken keeps the generic map type that erasure would otherwise lose when parsing.
        val localizationType: Type = object : TypeToken<Map<String?, String?>?>() {}.type
        val json = UtilModule.jsonParser.fromJson<Map<String, String>>(StaticLocalization.localization, localizationType)
        localizationMemoryDataSource.save(json)
    }

    private suspend fun sendLocalizationRequest(localizationUrl: String): Resource<Map<*, *>> =
        api.get<Map<*, *>>(
            url = localizationUrl,
            clazz = Map::class.java,
        ).onSuccessResource {
            // A successful response with a null body saves nothing and does not trigger the
            // fallback, so the previously stored localization stays in memory.
            if (it != null) {
                localizationMemoryDataSource.save(it as Map<String, String>)
            }
        }

    override val initParams: InitResult?
        get() = initDataSource.get()

    /**
     * Local state is saved only on a successful response; errors return unchanged.
     */
    override suspend fun init(): Resource<InitResponse> {
        return api.post(
            body = createInitRequest(),
            endPoint = Endpoint.INIT,
            clazz = InitResponse::class.java,
            headers = defaultHeader
        ).onSuccessResourceSuspend {
            saveInit(it.result)
        }
    }
}
