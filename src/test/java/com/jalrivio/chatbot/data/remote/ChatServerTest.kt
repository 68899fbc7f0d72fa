/*
 * Exercises the chat repository against the stub chat server, covering the per-user free message
 * limit and the paging source over a user's rooms. The free message count and page size are read
 * from the server's settings when the tests run, so the expected counts follow the stub data
 * rather than fixed numbers.
 */
package com.jalrivio.chatbot.data.remote

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.chat2.ChatRoomsPagingSource
import app.network.getResponseData
import app.network.getResponseError
import com.jalrivio.chatbot.data.remote.model.error.lisaChat.ApiErrorExceptionType
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.chat.AskQuestionRequest
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.ask.AskQuestionResponse
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.history.ChatRoomResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatServerTest : StubServerTest() {

    @Test
    fun askingIsRefusedOnceTheFreeMessagesAreUsed() = runBlocking {
        signIn("dee@example.org")
        // A new account starts with the configured number of free messages, and each ask by a user
        // who isn't premium uses one. After exactly that many asks, the next one is refused.
        repeat(servers.api().settings()["freeMessages"].asInt) {
            assertNull(chatRepository.askQuestion(AskQuestionRequest("question $it")).getResponseError())
        }
        val refused = chatRepository.askQuestion(AskQuestionRequest("one more")).getResponseError()!!
        assertEquals(ApiErrorExceptionType.UserNoRightToMessageException, refused.errorType)
    }

    @Test
    fun pagingSourceReturnsTheRoomsPageByPage() = runBlocking {
        signIn("eve@example.org")
        // Premium lifts the free message limit, so the pageSize + 1 asks below all succeed even
        // when that is more than the free count.
        servers.api().setPremium("eve@example.org", true)
        val pageSize = servers.api().settings()["pageSize"].asInt
        // Each ask without a roomId opens a new room, and reversing puts the newest first, the
        // order the server lists rooms in. With a page size of 20, the 21 rooms give 20 on page 1
        // and 1 on page 2.
        val rooms = List(pageSize + 1) {
            (chatRepository.askQuestion(AskQuestionRequest("room $it")).getResponseData() as AskQuestionResponse).roomId
        }.reversed()
        val source = ChatRoomsPagingSource(chatRepository)
        // The load size of 10 does not decide how many rooms arrive: the expected slices are cut
        // by the server's pageSize.
        val first = source.load(LoadParams.Refresh(null, 10, false)) as LoadResult.Page
        assertEquals(listOf(null, 2), listOf(first.prevKey, first.nextKey))
        assertEquals(rooms.take(pageSize), first.data.map { (it as ChatRoomResponse).id })
        val second = source.load(LoadParams.Append(2, 10, false)) as LoadResult.Page
        // The second page holds only the one remaining room, so no later page follows and the next
        // key is null, while the previous key points back to 1.
        assertEquals(listOf(1, null), listOf(second.prevKey, second.nextKey))
        assertEquals(rooms.drop(pageSize), second.data.map { (it as ChatRoomResponse).id })
    }
}
