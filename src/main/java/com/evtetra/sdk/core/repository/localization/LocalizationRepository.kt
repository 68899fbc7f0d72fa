/*
 * Returns the string stored for a key; the signature allows no null.
 */
package com.evtetra.sdk.core.repository.localization

interface LocalizationRepository {
    fun getString(key: String): String
}
