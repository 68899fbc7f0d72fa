/*
 * Runs ChatRepositoryImpl over a Retrofit client whose base URL is a local MockWebServer. Each
 * test queues a reply, makes one call, and reads both what the repository returns and which path
 * it requested. The Gson instance is lenient and registers BooleanTypeAdapter for booleans. For a
 * success, isEmpty holds and getResponseData returns the body. For an error code, getResponseError
 * gives the error, whose errorType comes from the body's exception name when the body parses.
 */
package chat.data

import app.attribution.isEmpty
import app.network.getResponseData
import app.network.getResponseError
import com.google.gson.GsonBuilder
import com.jalrivio.chatbot.data.remote.api.gson.BooleanTypeAdapter
import com.jalrivio.chatbot.data.remote.api.lisaChat.LisaChatApiService
import com.jalrivio.chatbot.data.remote.model.error.lisaChat.ApiErrorExceptionType
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.chat.AskQuestionRequest
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.ask.AskQuestionResponse
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class ChatRepositoryImplTest {
    /**
     * The server starts when the test object is made. JUnit makes one object per test, so each
     * test has its own server, which stop shuts down.
     */
    private val server = MockWebServer().apply { start() }
    private val gson = GsonBuilder().registerTypeAdapter(Boolean::class.java, BooleanTypeAdapter()).setLenient().create()
    private val repository = ChatRepositoryImpl(
        Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create(gson)).build()
            .create(LisaChatApiService::class.java)
    )

    @After
    fun stop() = server.shutdown()

    /**
     * The reply is queued before the call so that the request finds it waiting. runBlocking hands
     * the repository's result back to the test.
     */
    private fun ask(code: Int, body: String) = runBlocking {
        server.enqueue(MockResponse().setResponseCode(code).setBody(body))
        repository.askQuestion(AskQuestionRequest("hello"))
    }

    @Test
    fun successIsEmptyAndCarriesTheBody() {
        val response = ask(200, """{"roomId": 7, "answer": "hi", "freeMessageCount": 4, "hasPremiumMessageRight": false}""")
        assertTrue(response.isEmpty())
        assertEquals(7, (response.getResponseData() as AskQuestionResponse).roomId)
        assertEquals("/v2/chat/ask", server.takeRequest().path)
    }

    @Test
    fun errorBodyBecomesTheAppExceptionType() {
        val response = ask(400, """{"statusCode": 400, "message": "Too long", "exception": "AskQuestionMessageTooLongException"}""")
        assertFalse(response.isEmpty())
        val error = response.getResponseError()!!
        assertEquals("Too long", error.message)
        assertEquals(ApiErrorExceptionType.AskQuestionMessageTooLongException, error.errorType)
        // A 403 reply maps through its exception name in the same way as the 400 one.
        val noRight = ask(403, """{"statusCode": 403, "message": "No right", "exception": "UserNoRightToMessageException"}""")
        assertEquals(ApiErrorExceptionType.UserNoRightToMessageException, noRight.getResponseError()!!.errorType)
    }

    @Test
    fun unreadableErrorBodyKeepsTheHttpCode() {
        // The text "oops" is not JSON. The error therefore keeps the HTTP code 500, gets an empty
        // message and has no errorType.
        val error = ask(500, "oops").getResponseError()!!
        assertEquals(500, error.errorResponse!!.statusCode)
        assertEquals("", error.errorResponse!!.message)
        assertNull(error.errorType)
    }

    @Test
    fun chatMessagesAsksForThePageOfTheRoom() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"nextPage": null, "messages": []}"""))
        assertTrue(repository.chatMessages(2, 9).isEmpty())
        assertEquals("/v2/chat/messages?page=2&roomId=9", server.takeRequest().path)
    }
}
