/*
 * Loads chat rooms for the Paging library, one numbered page at a time. load asks the
 * ChatRepository for a page counting from 1 and turns the reply into a Page or an Error.
 * getRefreshKey picks the page to reload around the anchor position.
 */
package app.chat2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.attribution.isEmpty
import chat.data.ChatRepository
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.history.ChatRoomResponse
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.history.ChatRoomsResponse
import app.network.getResponseData
import app.network.getResponseError

class ChatRoomsPagingSource (
    private val lisaChatApiRepository: ChatRepository
) : PagingSource<Int, ChatRoomResponse>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ChatRoomResponse> {
        return try {
            // A null key means the first load, so paging starts at page 1.
            val page = params.key ?: 1
            val chatResponse = lisaChatApiRepository.chatRooms(page)
            // The rooms are read only when isEmpty() returns true. If the data is null or not a
            // ChatRoomsResponse, the line below throws and the catch turns it into an Error.
            if (chatResponse.isEmpty()) {
                val chatRoomsResponse = chatResponse.getResponseData()!! as ChatRoomsResponse
                // For example, page 2 with nextPage set gives prevKey 1 and nextKey 3. Page 1 gets
                // no prevKey, so loading stops going backwards.
                LoadResult.Page(
                    data = chatRoomsResponse.roomsResponse,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (chatRoomsResponse.nextPage != null) page + 1 else null
                )
            } else {
                LoadResult.Error(chatResponse.getResponseError()!! as Throwable)
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }

    }

    override fun getRefreshKey(state: PagingState<Int, ChatRoomResponse>): Int? {
        // With no anchor yet, position 0 is used.
        val anchorPosition = state.anchorPosition ?: 0
        val page = state.closestPageToPosition(anchorPosition) ?: return null
        val previousKey = page.prevKey?.plus(1)
        val nextKey = page.nextKey?.minus(1)
        // Page 3 (prevKey 2, nextKey 4) gives 3; page 1 (prevKey null, nextKey 2) gives 1.
        return previousKey ?: nextKey
    }

    companion object
}
