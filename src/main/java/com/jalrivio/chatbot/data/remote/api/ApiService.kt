/*
 * Declares the backend's HTTP endpoints as Retrofit suspend functions, so each call runs inside a
 * coroutine and returns the body parsed into the named response type. Paths are relative to the
 * base URL of whatever Retrofit instance builds this interface. Chat history is paged, with
 * chatRooms and chatMessages each taking a page number. Most calls map to a response model, but
 * updatePushId and deleteRoom hand back the raw ResponseBody.
 */
package com.jalrivio.chatbot.data.remote.api

import b8.UpdatePushIdRequest
import com.jalrivio.chatbot.data.remote.model.request.chat.AskQuestionRequest
import com.jalrivio.chatbot.data.remote.model.request.user.RegisterRequest
import com.jalrivio.chatbot.data.remote.model.response.ask.AskQuestionResponse
import com.jalrivio.chatbot.data.remote.model.response.ask.QuestionCategoryResponse
import com.jalrivio.chatbot.data.remote.model.response.chat.ChatMessagesResponse
import com.jalrivio.chatbot.data.remote.model.response.config.RemoteConfigResponse
import com.jalrivio.chatbot.data.remote.model.response.history.ChatRoomsResponse
import com.jalrivio.chatbot.data.remote.model.response.user.RegisterResponse
import com.jalrivio.chatbot.data.remote.model.response.user.UserInfoResponse
import com.jalrivio.chatbot.data.remote.model.response.user.UserSubscriptionStatusResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ApiService {

    @POST("user")
    suspend fun register(@Body registerRequest: RegisterRequest): RegisterResponse

    @GET("question")
    suspend fun questionCategories(): List<QuestionCategoryResponse>

    @GET("config")
    suspend fun remoteConfig(): RemoteConfigResponse

    @POST("chat/ask")
    suspend fun askQuestion(@Body askQuestionRequest: AskQuestionRequest): AskQuestionResponse

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null roomId sends only page.
     * The nullable return type lets a call with no body yield null.
     */
    @GET("chat/messages")
    suspend fun chatMessages(
        @Query("page") page: Int,
        @Query("roomId") roomId: Int?,
    ): ChatMessagesResponse?

    @GET("chat/rooms")
    suspend fun chatRooms(@Query("page") page: Int): ChatRoomsResponse

    @GET("user/info")
    suspend fun userInfo(): UserInfoResponse

    @GET("user/subscriptions/status")
    suspend fun subscriptionStatus(): UserSubscriptionStatusResponse

    /**
     * The body comes back raw and unparsed, so no response model is involved.
     */
    @PUT("user/push")
    suspend fun updatePushId(@Body updatePushIdRequest: UpdatePushIdRequest): ResponseBody

    @DELETE("chat/rooms")
    suspend fun deleteRoom(@Query("roomId") roomId: Int): ResponseBody
}
