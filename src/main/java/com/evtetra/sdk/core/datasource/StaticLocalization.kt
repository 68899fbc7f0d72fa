package com.evtetra.sdk.core.datasource

import com.evtetra.sdk.core.LocalizationConstants

// Bundled texts used when neither localization url can be loaded
object StaticLocalization {
    val localization = """{
        "${LocalizationConstants.generalAlertTitle}": "Notice",
        "${LocalizationConstants.invalidAlertMessage}": "Please enter a valid phone number."
    }"""
}
