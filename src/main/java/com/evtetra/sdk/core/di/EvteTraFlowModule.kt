package com.evtetra.sdk.core.di

import com.evtetra.sdk.core.managers.flow.FallbackEvteTraFlowImpl
import com.evtetra.sdk.core.managers.flow.NormalEvteTraFlowImpl
import com.evtetra.sdk.core.managers.flow.EvteTraFlow
import com.evtetra.sdk.core.managers.flow.EvteTraFlowManager

internal object EvteTraFlowModule {
    /**
     * Returns a new manager per call. With no else branch, a new EvteTraFlow value won't compile
     * until mapped here.
     */
    fun getFlowManager(evteTraFlow: EvteTraFlow): EvteTraFlowManager {
        return when (evteTraFlow) {
            EvteTraFlow.FALLBACK -> FallbackEvteTraFlowImpl()
            EvteTraFlow.NORMAL -> NormalEvteTraFlowImpl()
        }
    }
}
