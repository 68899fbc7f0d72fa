package com.evtetra.sdk.core.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evtetra.sdk.core.model.Meta
import com.evtetra.sdk.core.network.BaseResult

/**
 * A generic response wrapper that contains a [Meta] and a [BaseResult] object.
 *
 * @param T the type of the result
 */
@Keep
open class BaseResponse<T : BaseResult> {
    @SerializedName("meta")
    @Keep
    var meta: Meta? = null
        /**
         * Gson fills meta by reflection; callers can only read it.
         */
        private set

    /**
     * Reading result before Gson has filled it throws UninitializedPropertyAccessException.
     */
    @SerializedName("result")
    @Keep
    lateinit var result: T

}
