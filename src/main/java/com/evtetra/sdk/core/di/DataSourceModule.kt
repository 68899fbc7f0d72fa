/*
 * Lazily builds one shared instance of the network client and each data source, then returns that
 * same object on every later read.
 */
package com.evtetra.sdk.core.di

import com.evtetra.sdk.core.datasource.DeviceDataSource
import com.evtetra.sdk.core.datasource.InitDataSource
import com.evtetra.sdk.core.datasource.LocalizationMemoryDataSource
import com.evtetra.sdk.core.datasource.SharedPrefDataSource
import com.evtetra.sdk.core.datasource.UserDataSource
import com.evtetra.sdk.core.network.client.CustomFuelClient

internal object DataSourceModule {
    val client: CustomFuelClient by lazy {
        CustomFuelClient()
    }

    val localizationMemoryDataSource: LocalizationMemoryDataSource by lazy {
        LocalizationMemoryDataSource()
    }

    /**
     * First access reads from ContextModule, so ContextModule.load must run before it; once built,
     * later load calls do not rebuild it.
     */
    val deviceDataSource: DeviceDataSource by lazy {
        DeviceDataSource(ContextModule.provideContext(), ContextModule.provideTelephony())
    }

    /**
     * Like deviceDataSource, this needs ContextModule loaded first; the other four members do not.
     */
    val sharedPrefDataSource: SharedPrefDataSource by lazy {
        SharedPrefDataSource(ContextModule.provideContext())
    }

    val initDataSource: InitDataSource by lazy { InitDataSource() }

    val userDataSource: UserDataSource by lazy { UserDataSource() }
}
