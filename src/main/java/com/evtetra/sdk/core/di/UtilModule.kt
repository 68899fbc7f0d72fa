/*
 * Provides one lazily created Gson instance that is reused by every caller.
 */
package com.evtetra.sdk.core.di

import com.google.gson.Gson

internal object UtilModule {
    val jsonParser: Gson by lazy {
        Gson()
    }
}
