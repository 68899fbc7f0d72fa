/*
 * Contract for the account service: sign-in by email, Google or EvteTra, sending an email code,
 * session refresh, logout, user deletion and updates of attributions and the push token. Most
 * calls suspend and return one NetworkResponse, which callers read with getResponseData or
 * getResponseError; observeUser streams the user as Resource values instead of returning once.
 */
package auth2

import app.network.NetworkResponse
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.user.UpdateAttributionsRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.user.UpdatePushTokenRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaPass.auth.EmailVerificationCodeRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaPass.auth.SignInWithEmailRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaPass.auth.SignInWithEvteTraRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaPass.auth.SignInWithGoogleRequest
import com.jalrivio.chatbot.data.remote.model.response.lisaPass.auth.LisaPassLogoutResponse
import com.jalrivio.chatbot.data.remote.model.response.lisaPass.auth.LisaPassSignInResponse
import com.jalrivio.chatbot.data.remote.model.response.lisaPass.auth.LisaPassUserResponse
import db.Resource
import kotlinx.coroutines.flow.Flow
import retrofit2.Call

interface LisaPassApiRepository {
    fun observeUser(): Flow<Resource<LisaPassUserResponse>>
    suspend fun refreshSession(): NetworkResponse
    suspend fun signInWithEmail(request: SignInWithEmailRequest): NetworkResponse
    suspend fun requestEmailVerificationCode(request: EmailVerificationCodeRequest): NetworkResponse
    suspend fun deleteUser(): NetworkResponse
    suspend fun updateAttributions(request: UpdateAttributionsRequest): NetworkResponse
    suspend fun logout(): NetworkResponse
    /**
     * Returns a Retrofit Call rather than suspending, so code that cannot suspend runs it with
     * execute() or enqueue(); refreshToken below works the same way.
     */
    fun logoutSync(): Call<LisaPassLogoutResponse>
    fun refreshToken(): Call<LisaPassSignInResponse>
    suspend fun signInWithGoogle(request: SignInWithGoogleRequest): NetworkResponse
    suspend fun signInWithEvteTra(request: SignInWithEvteTraRequest): NetworkResponse
    suspend fun updateNotificationToken(request: UpdatePushTokenRequest): NetworkResponse
}
