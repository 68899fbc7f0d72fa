package com.evtetra.sdk.core.repository.log

import com.evtetra.sdk.core.network.client.ApiClient
import com.evtetra.sdk.core.util.Logger

internal class LogRepositoryImpl(
    private val apiClient: ApiClient
): LogRepository {

    /**
     * Callers get nothing back, so delivery cannot be observed.
     */
    override fun sendLog(message: String?) {
        // Only the logger state is read; no log is sent.
        Logger.isEnabled
    }
}
