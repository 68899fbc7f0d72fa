package app.util2

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import com.evtetra.sdk.core.di.DataSourceModule
import java.util.Locale

object LocaleUpdater {

    /**
     * Saves the language and creates a context with the specified locale.
     *
     * @param context Base context to wrap.
     * @param locale Target locale.
     * @return Context with updated locale configuration.
     */
    fun updateLocale(locale: Locale, context: Context): Context {
        val sharedPref = DataSourceModule.sharedPrefDataSource
        // Only the language code is saved: for Locale("pt", "BR") this is "pt", and the country is
        // lost.
        sharedPref.saveLanguage(locale.language)
        // Changes the process-wide default, which affects all locale-dependent formatting,
        // String.format included.
        Locale.setDefault(locale)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            updateLocaleApi24(context, locale)
        else
            updateLocaleLegacy(context, locale)
    }

    /**
     * Updates locale on API 24+ (Nougat).
     * Uses modern configuration approach.
     */
    private fun updateLocaleApi24(context: Context, locale: Locale): Context {
        val config = context.resources.configuration.apply {
            setLocale(locale)
        }
        // Only the returned context is sure to use the locale, so callers must use it, for example
        // from attachBaseContext.
        return context.createConfigurationContext(config)
    }

    /**
     * Updates locale below API 24.
     * Uses deprecated methods for compatibility.
     */
    @Suppress("DEPRECATION")
    private fun updateLocaleLegacy(context: Context, locale: Locale): Context {
        val resources = context.resources
        resources.configuration.apply {
            this.locale = locale
            // This older path changes the existing resources in place and hands back the same
            // context.
            resources.updateConfiguration(this, resources.displayMetrics)
        }
        return context
    }
}
