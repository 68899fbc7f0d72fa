/*
 * Declares the Retrofit endpoints of the account service: account check, sign-in by emailed code,
 * Google, EvteTra or silently, logout, token refresh, and reading, deleting and updating the user.
 * Most calls are suspend functions that throw HttpException on error replies. logoutSync and
 * refreshToken instead return a Call that the caller must execute or enqueue itself.
 */
package com.jalrivio.chatbot.data.remote.api.lisaPass

import com.jalrivio.chatbot.data.remote.model.request.lisaChat.user.UpdateAttributionsRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.user.UpdatePushTokenRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaPass.auth.EmailVerificationCodeRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaPass.auth.SignInWithEmailRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaPass.auth.SignInWithGoogleRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaPass.auth.SignInWithEvteTraRequest
import com.jalrivio.chatbot.data.remote.model.response.lisaPass.auth.LisaPassEmailVerificationCodeResponse
import com.jalrivio.chatbot.data.remote.model.response.lisaPass.auth.LisaPassLogoutResponse
import com.jalrivio.chatbot.data.remote.model.response.lisaPass.auth.LisaPassSignInResponse
import com.jalrivio.chatbot.data.remote.model.response.lisaPass.auth.LisaPassUserResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface LisaPassApiService {

    /**
     * Declared as Any, so Gson parses the reply into generic maps, lists or primitives instead of
     * a model.
     */
    @POST("auth/checkAccount")
    suspend fun checkAccount(
    ): Any

    @POST("auth/signIn/get-code")
    suspend fun getVerificationCode(
        @Body emailVerificationCodeRequest: EmailVerificationCodeRequest
    ): LisaPassEmailVerificationCodeResponse

    @POST("auth/signIn")
    suspend fun signIn(
        @Body signInWithEmailRequest: SignInWithEmailRequest
    ): LisaPassSignInResponse

    @POST("auth/google")
    suspend fun signInWithGoogle(
        @Body signInWithGoogleRequest: SignInWithGoogleRequest
    ): LisaPassSignInResponse

    @POST("auth/evteTra")
    suspend fun signInWithEvteTra(
        @Body signInWithEvteTraRequestBody: SignInWithEvteTraRequest
    ): LisaPassSignInResponse

    @POST("auth/silent")
    suspend fun signInSilent(
    ): LisaPassSignInResponse

    /**
     * Same endpoint as logoutSync: this one suspends, while the other hands back an unexecuted
     * Call.
     */
    @POST("user/logout")
    suspend fun logout(
    ): LisaPassLogoutResponse

    @POST("user/logout")
    fun logoutSync(
    ): Call<LisaPassLogoutResponse>

    /**
     * Returns a Call instead of suspending, so it can be run with execute() on a thread that is
     * allowed to block.
     */
    @POST("auth/refresh")
    fun refreshToken(): Call<LisaPassSignInResponse>

    @GET("user")
    suspend fun user(): LisaPassUserResponse

    /**
     * Only a ResponseBody comes back, and success shows as the absence of an HttpException.
     */
    @DELETE("user")
    suspend fun deleteUser(): ResponseBody

    @PUT("user/attribution")
    suspend fun updateAttributions(
        @Body request: UpdateAttributionsRequest
    ): ResponseBody

    @PUT("user/notificationToken")
    suspend fun updateNotificationToken(
        @Body request: UpdatePushTokenRequest
    ): ResponseBody
}
