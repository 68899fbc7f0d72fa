/*
 * Source-retained annotation grouping two integer install-state constants, 0 and 1.
 */
package com.evtetra.sdk.core.def

@Retention(AnnotationRetention.SOURCE)
annotation class AppInstallStatus {
    companion object {
        const val NOT_INSTALLED = 0
        const val INSTALLED = 1
    }
}
