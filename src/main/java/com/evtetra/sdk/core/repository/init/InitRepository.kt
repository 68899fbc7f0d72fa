/*
 * Declares a suspending init call and a readable initParams result that may be null.
 */
package com.evtetra.sdk.core.repository.init

import com.evtetra.sdk.core.model.response.init.InitResponse
import com.evtetra.sdk.core.model.response.init.InitResult
import com.evtetra.sdk.core.network.Resource

interface InitRepository {

    suspend fun init(): Resource<InitResponse?>

    val initParams: InitResult?
}
