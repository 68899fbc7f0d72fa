/*
 * Pins down how the Boolean type adapter maps JSON values, with Gson built the same way as in the
 * stub server tests. JSON booleans pass through, the strings true and false match in any case, and
 * 0 and 1 map to false and true. The other string and number tried both give null.
 */
package com.jalrivio.chatbot.data.remote.api.gson

import com.google.gson.GsonBuilder
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.ask.AskQuestionResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class BooleanTypeAdapterTest {
    // Registered as CoreModule.provideGson does.
    private val gson = GsonBuilder().registerTypeAdapter(Boolean::class.java, BooleanTypeAdapter()).setLenient().create()

    private fun parse(json: String): Boolean? = gson.fromJson(json, Boolean::class.java)

    @Test
    fun jsonBooleansPassThrough() {
        assertEquals(true, parse("true"))
        assertEquals(false, parse("false"))
    }

    @Test
    fun stringsMatchInAnyCaseAndOthersGiveNull() {
        assertEquals(true, parse("\"TRUE\""))
        assertEquals(false, parse("\"False\""))
        assertNull(parse("\"yes\""))
    }

    @Test
    fun onlyZeroAndOneAreNumbersThatMap() {
        assertEquals(false, parse("0"))
        assertEquals(true, parse("1"))
        assertNull(parse("2"))
    }

    @Test
    fun appliesToModelFields() {
        // Boolean::class.java is Java's primitive boolean, so this checks that the adapter also
        // reaches a model field and turns its quoted "true" into true.
        val response = gson.fromJson(
            """{"roomId": 3, "answer": "hi", "freeMessageCount": 2, "hasPremiumMessageRight": "true"}""",
            AskQuestionResponse::class.java
        )
        assertTrue(response.hasPremiumMessageRight)
    }
}
