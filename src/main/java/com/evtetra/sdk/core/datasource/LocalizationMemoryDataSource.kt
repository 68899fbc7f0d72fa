/*
 * Holds one localization map in a companion field, so every instance sees the same map until clear
 * sets it to null.
 */
package com.evtetra.sdk.core.datasource

internal class LocalizationMemoryDataSource {

    fun save(localizationMap: Map<String, String>) {
        cachedLocalization = localizationMap
    }

    fun get(): Map<String, String>? = cachedLocalization

    fun clear() {
        cachedLocalization = null
    }

    companion object {
        private var cachedLocalization: Map<String, String>? = null
    }
}
