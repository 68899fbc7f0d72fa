/*
 * Implements LisaPassApiRepository by forwarding each call to LisaPassApiService, adding no state
 * or logic of its own. The service sits behind a Dagger Lazy, so it is created on the first get()
 * and every later call reuses that instance. Most methods are suspend calls run inside
 * runSuspendCatching. observeUser instead builds a flow with asResultFlow, and logoutSync and
 * refreshToken pass the service's return value straight through.
 */
package auth2

import app.attribution.asResultFlow
import app.attribution.runSuspendCatching
import com.jalrivio.chatbot.data.remote.api.lisaPass.LisaPassApiService
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.user.UpdateAttributionsRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.user.UpdatePushTokenRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaPass.auth.EmailVerificationCodeRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaPass.auth.SignInWithEmailRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaPass.auth.SignInWithGoogleRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaPass.auth.SignInWithEvteTraRequest
import dagger.Lazy
import javax.inject.Inject

/**
 * Taking a Lazy means constructing this class does not construct the API service; the service is
 * only built when a method first calls get().
 */
class LisaPassAuthDataSource @Inject constructor(
    private val lisaPassApiService: Lazy<LisaPassApiService>
) : LisaPassApiRepository {

    override fun observeUser() = asResultFlow {
        lisaPassApiService.get().user()
    }

    override suspend fun refreshSession() = runSuspendCatching {
        lisaPassApiService.get().signInSilent()
    }

    override suspend fun signInWithEmail(request: SignInWithEmailRequest) =
        runSuspendCatching {
            lisaPassApiService.get().signIn(request)
        }

    override suspend fun requestEmailVerificationCode(request: EmailVerificationCodeRequest) =
        runSuspendCatching {
            lisaPassApiService.get().getVerificationCode(request)
        }

    override suspend fun deleteUser() = runSuspendCatching {
        lisaPassApiService.get().deleteUser()
    }

    override suspend fun updateAttributions(request: UpdateAttributionsRequest) =
        runSuspendCatching {
            lisaPassApiService.get().updateAttributions(request)
        }

    override suspend fun logout() = runSuspendCatching {
        lisaPassApiService.get().logout()
    }

    /**
     * Unlike logout, this is neither a suspend function nor wrapped in runSuspendCatching, so any
     * exception from the service reaches the caller.
     */
    override fun logoutSync() = lisaPassApiService.get().logoutSync()

    /**
     * Also unwrapped, this returns whatever the service's refreshToken() returns, with the same
     * type.
     */
    override fun refreshToken() = lisaPassApiService.get().refreshToken()

    override suspend fun signInWithGoogle(request: SignInWithGoogleRequest) =
        runSuspendCatching {
            lisaPassApiService.get().signInWithGoogle(request)
        }

    override suspend fun signInWithEvteTra(request: SignInWithEvteTraRequest) =
        runSuspendCatching {
            lisaPassApiService.get().signInWithEvteTra(request)
        }

    override suspend fun updateNotificationToken(request: UpdatePushTokenRequest) =
        runSuspendCatching {
            lisaPassApiService.get().updateNotificationToken(request)
        }
}
