package com.evtetra.sdk.core.repository

import android.os.Build
import com.evtetra.sdk.EvteTra
import com.evtetra.sdk.core.datasource.DeviceDataSource
import com.evtetra.sdk.core.datasource.SharedPrefDataSource
import com.evtetra.sdk.core.di.DataSourceModule
import com.evtetra.sdk.core.network.HeaderKey
import com.evtetra.sdk.core.network.RequestHeader

/**
 * Each subclass instance builds its header afresh whenever it is read.
 */
open class BaseRepository {

    /**
     * DeviceDataSource instance
     */
    internal val deviceDataSource: DeviceDataSource by lazy {
        DataSourceModule.deviceDataSource
    }

    /**
     * SharedPrefDataSource instance
     */
    internal val sharedPrefDataSource: SharedPrefDataSource by lazy {
        DataSourceModule.sharedPrefDataSource
    }

    /**
     * Default Header built on each access
     */
    val defaultHeader: RequestHeader get() = run {
        // Built on every access, so the timestamp, language and device values are current for
        // each request. Throws if EvteTra.getC() is
        // still null at that moment.
        RequestHeader(
            mapOf(
                HeaderKey.KEY_USER_AGENT to "Device Android Version:" + Build.VERSION.RELEASE.toString() + " - Device Model: " + Build.MANUFACTURER
                        + "-" + Build.MODEL,
                HeaderKey.KEY_IS_ENCRYPTED to "1",
                HeaderKey.KEY_DEVICE_ID to deviceDataSource.getDeviceId(),
                HeaderKey.KEY_OS_VERSION to "android " + Build.VERSION.RELEASE,
                HeaderKey.KEY_TIMESTAMP to System.currentTimeMillis().toString(),
                HeaderKey.KEY_CLIENT_KEY to EvteTra.getC()!!,
                HeaderKey.KEY_SDK_VERSION to "0.5.6",
                HeaderKey.KEY_APP_VERSION to deviceDataSource.getAppVersion(),
                HeaderKey.KEY_LANGUAGE to (sharedPrefDataSource.getSavedLanguage()
                        ?: deviceDataSource.getLanguageCode())
            )
        )
    }
}
