/*
 * Holds one process-wide Context set by load, and serves both it and the telephony service derived
 * from it.
 */
package com.evtetra.sdk.core.di

import android.content.Context
import android.telephony.TelephonyManager

internal object ContextModule {
    /**
     * Reading this before load throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    fun provideContext(): Context {
        return context
    }

    fun provideTelephony(): TelephonyManager {
        return provideContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    fun load(context: Context) {
        this.context = context
    }
}
