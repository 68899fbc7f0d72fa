/*
 * Implements ChatRepository as a thin layer over one injected LisaChatApiService, holding no other
 * state. Suspend one-shot calls are wrapped in runSuspendCatching, observe-style reads in
 * asResultFlow, and the room list is also offered as a Paging flow whose source receives this
 * repository.
 */
package chat.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.attribution.asResultFlow
import app.attribution.runSuspendCatching
import app.chat2.ChatRoomsPagingSource
import com.jalrivio.chatbot.data.remote.api.lisaChat.LisaChatApiService
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.chat.AskQuestionRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.history.FavoriteRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.history.RenameRoomRequest
import javax.inject.Inject

class ChatRepositoryImpl @Inject constructor(
    private val service: LisaChatApiService
) : ChatRepository {

    override suspend fun askQuestion(request: AskQuestionRequest) =
        runSuspendCatching { service.askQuestion(request) }

    /**
     * The service takes page before roomId, so the arguments are swapped relative to this method's
     * own order; observeChatMessages(3, 1) calls chatMessages(1, 3).
     */
    override fun observeChatMessages(roomId: Int, page: Int) =
        asResultFlow { service.chatMessages(page, roomId) }

    override suspend fun chatMessages(page: Int, roomId: Int) =
        runSuspendCatching { service.chatMessages(page, roomId) }

    override suspend fun chatRooms(page: Int) =
        runSuspendCatching { service.chatRooms(page) }

    override fun observeTemplateCategories() = asResultFlow { service.templates() }

    override fun getRooms() = asResultFlow { service.favoriteChatRooms() }

    /**
     * Paging invokes the factory for each new generation after invalidation, because a
     * PagingSource cannot be reused, so a fresh ChatRoomsPagingSource is built every time; pages
     * hold 10 items.
     */
    override fun getPager() =
        Pager(config = PagingConfig(pageSize = 10), pagingSourceFactory = {
            ChatRoomsPagingSource(
                this,
            )
        }).flow

    override suspend fun deleteRoom(roomId: Int) =
        runSuspendCatching { service.deleteRoom(roomId) }

    override suspend fun renameRoom(request: RenameRoomRequest) =
        runSuspendCatching { service.renameRoom(request) }

    override suspend fun updateFavoriteStatus(request: FavoriteRequest) =
        runSuspendCatching { service.updateFavoriteStatus(request) }

    override suspend fun userInfo() =
        runSuspendCatching { service.userInfo() }

    override suspend fun remoteConfig() =
        runSuspendCatching { service.remoteConfig() }

}
