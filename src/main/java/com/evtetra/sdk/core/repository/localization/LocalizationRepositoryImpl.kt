/*
 * Looks up localized strings by key in a map that is fetched from the memory data source once, on
 * the first lookup.
 */
package com.evtetra.sdk.core.repository.localization

import com.evtetra.sdk.core.datasource.LocalizationMemoryDataSource

internal class LocalizationRepositoryImpl(
    private val localizationMemoryDataSource: LocalizationMemoryDataSource
): LocalizationRepository {

    private val localizationMap: Map<String, String> by lazy {
        localizationMemoryDataSource.get() ?: emptyMap()
    }

    /**
     * A missing key, or a null source map, yields an empty string.
     */
    override fun getString(key: String): String =
        localizationMap[key].orEmpty()
}
