/*
 * Declares the Retrofit endpoints of the chat backend: configuration, user and subscription data,
 * question categories and templates, asking a question, and paging, renaming, favouriting and
 * deleting chat rooms and their messages. Every call is a suspend function that returns the parsed
 * body. A non-2xx reply is thrown as retrofit2.HttpException, which toApiException turns into an
 * ApiException carrying the server's error payload.
 */
package com.jalrivio.chatbot.data.remote.api.lisaChat

import com.jalrivio.chatbot.data.remote.model.request.lisaChat.chat.AskQuestionRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.history.FavoriteRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.history.RenameRoomRequest
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.ask.AskQuestionResponse
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.ask.QuestionCategoryResponse
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.chat.ChatMessagesResponse
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.config.RemoteConfigResponse
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.history.ChatRoomsResponse
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.history.FavoriteResponse
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.templates.TemplateCategoriesResponse
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.user.UserInfoResponse
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.user.UserSubscriptionStatusResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface LisaChatApiService {

    /**
     * Paths are relative, so the base URL set on the Retrofit builder decides the host.
     */
    @GET("v1/config")
    suspend fun remoteConfig(
    ): RemoteConfigResponse

    @GET("v2/user/info")
    suspend fun userInfo(
    ): UserInfoResponse

    @GET("v1/user/subscriptions/status")
    suspend fun subscriptionStatus(
    ): UserSubscriptionStatusResponse

    /**
     * The reply is a bare JSON array rather than a wrapper object.
     */
    @GET("v1/question")
    suspend fun questionCategories(
    ): List<QuestionCategoryResponse>

    @GET("v1/templates")
    suspend fun templates(
    ): TemplateCategoriesResponse

    @POST("v2/chat/ask")
    suspend fun askQuestion(
        @Body askQuestionRequest: AskQuestionRequest
    ): AskQuestionResponse

    @GET("v2/chat/rooms")
    suspend fun chatRooms(
        @Query("page") page: Int
    ): ChatRoomsResponse

    @GET("v2/chat/rooms/favorites")
    suspend fun favoriteChatRooms(
    ): FavoriteResponse

    /**
     * When roomId is null, Retrofit leaves it out of the query string, so only the page is sent.
     */
    @GET("v2/chat/messages")
    suspend fun chatMessages(
        @Query("page") page: Int,
        @Query("roomId") roomId: Int?
    ): ChatMessagesResponse

    /**
     * Delete, rename and favourite return the raw ResponseBody, so callers get no typed result and
     * learn of success only because no HttpException is thrown.
     */
    @DELETE("v2/chat/rooms")
    suspend fun deleteRoom(
        @Query("roomId") roomId: Int
    ): ResponseBody

    @PUT("v2/chat/rooms/title")
    suspend fun renameRoom(
        @Body renameRoomRequest: RenameRoomRequest
    ): ResponseBody

    @PUT("v2/chat/rooms/favorite")
    suspend fun updateFavoriteStatus(
        @Body favoriteRequest: FavoriteRequest
    ): ResponseBody
}
