package com.evtetra.sdk

import androidx.annotation.Keep
import java.util.Locale

/**
 * isLogEnabled is a var. EvteTra reads it from the stored instance, so later changes take
 * effect.
 */
@Keep
data class EvteTraOptions(
    @Keep
    var isLogEnabled: Boolean = true,
    @Keep
    val evteTraTheme: EvteTraTheme? = null,
    @Keep
    val locale: Locale? = null,
)
