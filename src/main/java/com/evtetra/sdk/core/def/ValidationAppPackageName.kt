/*
 * Maps three app constants to their Android package names.
 */
package com.evtetra.sdk.core.def

enum class ValidationAppPackageName(val packageName: String) {
    WHATSAPP("com.whatsapp"),
    TELEGRAM("org.telegram.messenger"),
    VIBER("com.viber.voip")
}
