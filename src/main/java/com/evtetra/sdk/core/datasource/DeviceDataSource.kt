/*
 * Reads device, SIM, network and locale details from the Android framework on demand, holding no
 * state beyond the injected Context and TelephonyManager. Each getter queries the system afresh
 * per call, and the country and language getters share one locale lookup. The telephony getters
 * fall back to locale data or a fixed value when network data is missing.
 */
package com.evtetra.sdk.core.datasource

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.util2.hasRequiredPermissions
import java.util.Locale
import java.util.TimeZone

internal class DeviceDataSource(private val context: Context, private val telephonyManager: TelephonyManager) {

    fun checkCallPermission(): Boolean = context.hasRequiredPermissions()

    /**
     * Returns an empty string when the package lookup fails or the version name is null.
     */
    fun getAppVersion(): String {
        var versionName = ""
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName.orEmpty()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName

    }
    fun getCountryCode(): String {
        val cc = telephonyManager.simCountryIso
        // An empty SIM ISO, for example with no SIM inserted, falls back to the system locale's
        // country.
        if (cc.isEmpty()) {
            return getDeviceLocale().country
        }
        return cc
    }

    fun getDeviceId(): String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    fun getDeviceName(): String = Build.DEVICE

    fun getLanguageCode(): String = getDeviceLocale().toString()

    fun getMCC(): String {
        // The operator string is the MCC followed by the MNC, so "12345" gives "123" here and "45"
        // in getMNC; strings of three characters or fewer are returned whole, and any exception
        // yields "unknown".
        return try {
            if (telephonyManager.networkOperator.length > 3) telephonyManager.networkOperator.substring(0, 3) else telephonyManager.networkOperator
        } catch (e: Exception) {
            "unknown"
        }
    }

    fun getMNC(): String {
        return try {
            if (telephonyManager.networkOperator.length > 3) telephonyManager.networkOperator.substring(3) else telephonyManager.networkOperator
        } catch (e: Exception) {
            "unknown"
        }
    }

    fun getTimeZone(): String = TimeZone.getDefault().id

    private fun getDeviceLocale(): Locale {
        // From Android N the first entry of the system locale list is used, or the default locale
        // if that list is empty; older versions read the single configuration locale.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            if (Resources.getSystem().configuration.locales.isEmpty) Locale.getDefault() else Resources.getSystem().configuration.locales[0]
        else
            Resources.getSystem().configuration.locale
    }
}
