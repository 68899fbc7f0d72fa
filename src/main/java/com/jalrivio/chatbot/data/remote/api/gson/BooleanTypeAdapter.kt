/*
 * Gson deserializer that accepts booleans sent as JSON booleans, as the strings "true" or "false"
 * in any case, or as the numbers 0 and 1. Any other value yields null.
 */
package com.jalrivio.chatbot.data.remote.api.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

class BooleanTypeAdapter : JsonDeserializer<Boolean> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ) = (json as JsonPrimitive).run {
        when {
            isBoolean -> json.asBoolean
            isString -> json.asString.let {
                if (it.equals("true", ignoreCase = true)) {
                    true
                } else if (it.equals("false", ignoreCase = true)) {
                    false
                } else {
                    null
                }
            }

            else -> json.asInt.let {
                if (it == 0) {
                    false
                } else if (it == 1) {
                    true
                } else {
                    null
                }
            }
        }
    }
}
