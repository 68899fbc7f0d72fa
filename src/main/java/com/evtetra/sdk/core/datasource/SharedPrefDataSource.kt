/*
 * Persists a reference id and a chosen language code in a private SharedPreferences file, writing
 * asynchronously with apply.
 */
package com.evtetra.sdk.core.datasource

import android.content.Context
import android.content.SharedPreferences

internal class SharedPrefDataSource(private val context: Context) {

    /**
     * The lazy block runs only on first use, after construction has finished, so it can read the
     * file name declared below it.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(evtetraSharedPref, Context.MODE_PRIVATE)
    }
    private val evtetraSharedPref = "evtetraSharedPref"

    private val refId = "refId"
    private val savedLanguage = "savedLanguage"

    fun saveRefId(value: String) {
        sharedPreferences.edit().putString(refId, value).apply()
    }

    fun saveLanguage(langCode: String) {
        sharedPreferences.edit().putString(savedLanguage, langCode).apply()
    }

    fun removeSavedLanguage() {
        sharedPreferences.edit().remove(savedLanguage).apply()
    }

    fun getRefId(): String? {
        return sharedPreferences.getString(refId, null)
    }

    fun getSavedLanguage(): String? {
        return sharedPreferences.getString(savedLanguage, null)
    }

    /**
     * Clears every key in the preferences file, not just the two keys written by this class.
     */
    fun destroy() {
        sharedPreferences.edit().clear().apply()
    }
}
