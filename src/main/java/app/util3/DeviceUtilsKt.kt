/*
 * Finds the device country from the SIM, then the mobile network, then the default locale. It also
 * opens system screens through implicit intents, and most launch failures are only logged.
 */
package app.util3

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.telephony.TelephonyManager
import logging.AppLogger
import java.util.Locale

// Country name from the SIM (or network) country code, with only the first letter upper-cased
fun Context.getCountryName(): String {
    try {
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var countryCode = telephonyManager.simCountryIso
        if (countryCode.length == 2) {
            countryCode.lowercase(Locale.US)
        } else if (telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
            val networkCountryCode = telephonyManager.networkCountryIso
            if (networkCountryCode.length == 2) {
                countryCode = networkCountryCode.lowercase(Locale.US)
            }
        }
        // Empty when the SIM gave nothing and the network gave no two-letter code; the default
        // locale's country name is then returned.
        if (countryCode.isNotEmpty()) {
            val displayCountry = Locale("", countryCode).displayCountry
            // Example: "us" gives "United States" in an English locale, which is returned as
            // "United states" because every letter after the first is lower-cased.
            return displayCountry.substring(0, 1).uppercase(Locale.ROOT) +
                displayCountry.substring(1).lowercase(Locale.ROOT)
        }
    } catch (e: Exception) {
        return Locale.getDefault().displayCountry
    }

    return Locale.getDefault().displayCountry
}

fun Context.getCountryCode(): String {
    try {
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var countryCode = telephonyManager.simCountryIso
        if (countryCode.length == 2) {
            countryCode.lowercase(Locale.US)
        } else if (telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
            val networkCountryCode = telephonyManager.networkCountryIso
            if (networkCountryCode.length == 2) {
                countryCode = networkCountryCode.lowercase(Locale.US)
            }
        }

        // Can be empty, or the SIM's non-two-letter value, when neither source yields two letters.
        return countryCode
    } catch (e: Exception) {
        // Any telephony failure falls back to the default locale's country, lower-cased.
        return Locale.getDefault().country.lowercase(Locale.US)
    }
}

fun Context.openUrl(url: String) {
    Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(url)
    }.let {
        try {
            // With no app able to handle the URI, the thrown error is only logged.
            startActivity(it)
        } catch (e: Exception) {
            AppLogger.e(e.message.orEmpty())
        }
    }
}

fun Context.openInPlayStore() {
    packageName.apply {
        try {
            // The market: scheme goes to the store app; without one, the https listing is opened
            // instead, and that second call is not caught.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$this")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$this")))
        }
    }
}

fun Context.openAppSettings() {
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        // "package:<name>" points the settings screen at this app's details page.
        data = Uri.fromParts("package", packageName, null)
    }.let {
        try {
            startActivity(it)
        } catch (e: Exception) {
            AppLogger.e(e.message.orEmpty())
        }
    }
}

fun Context.sendEmail(title: String, subject: String?, text: String?, address: String) {
    Intent(Intent.ACTION_SENDTO).apply {
        // SENDTO with a bare mailto: URI limits handlers to email apps.
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        // A null subject or text leaves that extra out.
        subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
        text?.let { putExtra(Intent.EXTRA_TEXT, it) }
    }.let {
        try {
            startActivity(Intent.createChooser(it, title))
        } catch (e: Exception) {
            AppLogger.e(e.message.orEmpty())
        }
    }
}
