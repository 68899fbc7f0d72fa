/*
 * Carries an optional background colour, passed in through EvteTraOptions.evteTraTheme.
 */
package com.evtetra.sdk

import androidx.annotation.Keep

@Keep
data class EvteTraTheme(
    @Keep
    val backgroundColor: Int? = null,
)
