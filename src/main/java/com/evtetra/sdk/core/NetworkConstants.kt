package com.evtetra.sdk.core

import com.evtetra.sdk.EvteTra

object NetworkConstants {
    var BASE_URL_COUNTRY_FLAG = ""
    var COUNTRY_FLAG_EXT = ""

    // The request signature is keyed with the client secret
    val signature: String
        get() = EvteTra.getS().orEmpty()
}
