/*
 * Builds repositories on demand from DataSourceModule's shared singletons. Each property has a
 * custom getter, so every read constructs a new repository object, while the client and data
 * sources passed in are the same lazy instances each time. Five repositories wrap only the network
 * client, localization and user each wrap a single data source, and init combines three
 * dependencies.
 */
package com.evtetra.sdk.core.di

import com.evtetra.sdk.core.repository.country.CountryRepository
import com.evtetra.sdk.core.repository.country.CountryRepositoryImpl
import com.evtetra.sdk.core.repository.event.EventRepository
import com.evtetra.sdk.core.repository.event.EventRepositoryImpl
import com.evtetra.sdk.core.repository.init.InitRepository
import com.evtetra.sdk.core.repository.init.InitRepositoryImpl
import com.evtetra.sdk.core.repository.localization.LocalizationRepository
import com.evtetra.sdk.core.repository.localization.LocalizationRepositoryImpl
import com.evtetra.sdk.core.repository.log.LogRepository
import com.evtetra.sdk.core.repository.log.LogRepositoryImpl
import com.evtetra.sdk.core.repository.otp.OtpRepository
import com.evtetra.sdk.core.repository.otp.OtpRepositoryImpl
import com.evtetra.sdk.core.repository.user.UserRepository
import com.evtetra.sdk.core.repository.user.UserRepositoryImpl
import com.evtetra.sdk.core.repository.validation.ValidationRepository
import com.evtetra.sdk.core.repository.validation.ValidationRepositoryImpl

internal object RepositoryModule {
    /**
     * This is a custom getter, not a stored value, so two reads of the property yield distinct
     * CountryRepositoryImpl objects.
     */
    val countryRepository: CountryRepository
        get() = CountryRepositoryImpl(
            api = DataSourceModule.client,
        )

    val logRepository: LogRepository
        get() = LogRepositoryImpl(
            apiClient = DataSourceModule.client
        )

    val localizationRepository: LocalizationRepository
        get() = LocalizationRepositoryImpl(
            DataSourceModule.localizationMemoryDataSource
        )

    val validationRepository: ValidationRepository
        get() = ValidationRepositoryImpl(DataSourceModule.client)

    /**
     * UserDataSource takes no Context, so this getter works even before ContextModule.load.
     */
    val userRepository: UserRepository
        get() = UserRepositoryImpl(
            userDataSource = DataSourceModule.userDataSource
        )

    /**
     * This receives the same localizationMemoryDataSource instance that localizationRepository
     * gets, so both repositories operate on one shared source object.
     */
    val initRepository: InitRepository
        get() = InitRepositoryImpl(
            api = DataSourceModule.client,
            localizationMemoryDataSource = DataSourceModule.localizationMemoryDataSource,
            initDataSource = DataSourceModule.initDataSource,
        )

    val otpRepository: OtpRepository
        get() = OtpRepositoryImpl(DataSourceModule.client)

    val eventRepository: EventRepository
        get() = EventRepositoryImpl(DataSourceModule.client)
}
