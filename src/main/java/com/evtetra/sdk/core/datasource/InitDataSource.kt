package com.evtetra.sdk.core.datasource

import com.evtetra.sdk.core.model.response.init.InitResult

/**
 * Keeps the init result in memory until it is cleared.
 */
class InitDataSource {

    fun save(initResult: InitResult) {
        cache = initResult
    }

    fun get(): InitResult? {
        return cache
    }

    fun clear() {
        cache = null
    }

    companion object {
        /**
         * Held in the companion object, so every instance shares one cached result.
         */
        private var cache: InitResult? = null
    }
}
