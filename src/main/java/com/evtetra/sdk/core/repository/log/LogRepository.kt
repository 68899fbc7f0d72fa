/*
 * Sends one log message, which may be null.
 */
package com.evtetra.sdk.core.repository.log

interface LogRepository {
    fun sendLog(message: String?)
}
