/*
 * Contract for chat data: asking questions, loading messages and rooms by page, template
 * categories, favourites, renaming and deleting rooms, user info and remote config. Suspend calls
 * return one NetworkResponse, while the observe methods and getRooms return Flows of Resource
 * values.
 */
package chat.data

import androidx.paging.PagingData
import app.network.NetworkResponse
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.chat.AskQuestionRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.history.FavoriteRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.history.RenameRoomRequest
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.chat.ChatMessagesResponse
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.history.ChatRoomResponse
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.history.FavoriteResponse
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.templates.TemplateCategoriesResponse
import db.Resource
import kotlinx.coroutines.flow.Flow

interface ChatRepository {
    suspend fun askQuestion(request: AskQuestionRequest): NetworkResponse
    fun observeChatMessages(roomId: Int, page: Int = 1): Flow<Resource<ChatMessagesResponse>>
    /**
     * Takes page before roomId, the reverse of observeChatMessages, so named arguments keep the
     * two Ints from being swapped.
     */
    suspend fun chatMessages(page: Int, roomId: Int): NetworkResponse
    suspend fun chatRooms(page: Int): NetworkResponse
    fun observeTemplateCategories(): Flow<Resource<TemplateCategoriesResponse>>
    fun getRooms(): Flow<Resource<FavoriteResponse>>
    /**
     * A Paging stream of rooms, whereas chatRooms fetches a single page per call.
     */
    fun getPager(): Flow<PagingData<ChatRoomResponse>>
    suspend fun deleteRoom(roomId: Int): NetworkResponse
    suspend fun renameRoom(request: RenameRoomRequest): NetworkResponse
    suspend fun updateFavoriteStatus(request: FavoriteRequest): NetworkResponse
    suspend fun userInfo(): NetworkResponse
    suspend fun remoteConfig(): NetworkResponse
}
