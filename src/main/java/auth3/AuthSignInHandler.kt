/*
 * Signs a user in by email code, Google ID token or session token, restores a session, or logs
 * out, reporting each step through a caller-supplied status callback. Every public method first
 * reports LOADING, awaits one suspending repository call, then reports SUCCESS or ERROR. On
 * success the sign-in and restore paths write the same user id, tokens and uuid to preferences and
 * hand the uuid to the purchase manager, keeping the stored session and billing identity aligned.
 * Logout undoes that by clearing Google sign-in, preferences and the user repository.
 */
package auth3

import app.billing.PurchaseManager
import auth2.LisaPassApiRepository
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.jalrivio.chatbot.data.remote.model.error.lisaChat.ApiException
import com.jalrivio.chatbot.data.remote.model.request.lisaPass.auth.SignInWithEmailRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaPass.auth.SignInWithGoogleRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaPass.auth.SignInWithEvteTraRequest
import com.jalrivio.chatbot.data.remote.model.response.lisaPass.auth.LisaPassSignInResponse
import db.AuthStatus
import db.ErrorCode
import com.jalrivio.chatbot.user.UserRepository2
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.NetworkResponse
import app.network.getResponseData as data
import app.network.getResponseError as error
import app.attribution.isEmpty
import session.PreferencesRepository

/**
 * Holds no mutable state of its own; all session state lives in the injected repositories, so
 * calls only interact through what they write there.
 */
class AuthSignInHandler @Inject constructor(
    private val lisaPassApiRepository: LisaPassApiRepository,
    private val preferencesRepository: PreferencesRepository,
    private val rcBillingHelper: PurchaseManager,
    private val googleSignInClient: GoogleSignInClient,
    private val userRepository: UserRepository2
) {

    suspend fun signInWithEmail(
        email: String,
        verificationCode: String,
        callback: (AuthStatus, ApiException?) -> Unit,
    ) {

        // LOADING goes out before the network call, and every status callback is switched onto
        // Dispatchers.Main, so the callback may update main-thread-only objects.
        withContext(Dispatchers.Main) { callback(AuthStatus.LOADING, null) }

        val response: NetworkResponse =
            lisaPassApiRepository.signInWithEmail(
                SignInWithEmailRequest(
                    email = email,
                    verificationCode = verificationCode
                )
            )
        // isEmpty() is true for a successful response
        if (!response.isEmpty() || response.data() == null) {
            // Reached when the response is not successful, or when it is successful but carries no
            // data; a success with null data still reports ERROR.
            withContext(Dispatchers.Main) { callback(AuthStatus.ERROR, response.error() as ApiException) }
        } else {
            val data: LisaPassSignInResponse = response.data()!! as LisaPassSignInResponse
            // All preference writes and the billing uuid happen before SUCCESS is reported, so a
            // caller reacting to SUCCESS finds the token already stored.
            preferencesRepository.setUserId(data.user.id)
            preferencesRepository.setUserToken(data.token)
            preferencesRepository.setUserRefreshToken(data.refreshToken)
            preferencesRepository.setUserUuid(data.user.uuid)
            rcBillingHelper.setUserUuid(data.user.uuid)
            withContext(Dispatchers.Main) { callback(AuthStatus.SUCCESS, null) }
        }
    }

    suspend fun signInWithGoogle(
        idToken: String,
        email: String,
        fullName: String,
        callback: (AuthStatus, ApiException?) -> Unit,
    ) {
        withContext(Dispatchers.Main) { callback(AuthStatus.LOADING, null) }

        val response: NetworkResponse = lisaPassApiRepository.signInWithGoogle(
            SignInWithGoogleRequest(
                token = idToken,
                email = email,
                fullName = fullName
            )
        )
        // Same success rule as the email path: only a successful response with data counts as
        // signed in.
        if (!response.isEmpty() || response.data() == null) {
            withContext(Dispatchers.Main) { callback(AuthStatus.ERROR, response.error() as ApiException) }
        } else {
            val data: LisaPassSignInResponse = response.data()!! as LisaPassSignInResponse
            preferencesRepository.setUserId(data.user.id)
            preferencesRepository.setUserToken(data.token)
            preferencesRepository.setUserRefreshToken(data.refreshToken)
            preferencesRepository.setUserUuid(data.user.uuid)
            rcBillingHelper.setUserUuid(data.user.uuid)
            withContext(Dispatchers.Main) { callback(AuthStatus.SUCCESS, null) }
        }
    }

    /**
     * The given token is sent to the server as the request's sessionId.
     */
    suspend fun signInWithEvteTra(
        token: String,
        callback: (AuthStatus, ApiException?) -> Unit,
    ) {
        withContext(Dispatchers.Main) { callback(AuthStatus.LOADING, null) }
        val response: NetworkResponse = lisaPassApiRepository.signInWithEvteTra(
            SignInWithEvteTraRequest(
                sessionId = token
            )
        )

        if (!response.isEmpty() || response.data() == null) {
            withContext(Dispatchers.Main) { callback(AuthStatus.ERROR, response.error() as ApiException) }
        } else {
            val data: LisaPassSignInResponse = response.data()!! as LisaPassSignInResponse
            // Overwrites any previously stored session with the new user's id, tokens and uuid.
            preferencesRepository.setUserId(data.user.id)
            preferencesRepository.setUserToken(data.token)
            preferencesRepository.setUserRefreshToken(data.refreshToken)
            preferencesRepository.setUserUuid(data.user.uuid)
            rcBillingHelper.setUserUuid(data.user.uuid)
            withContext(Dispatchers.Main) { callback(AuthStatus.SUCCESS, null) }
        }
    }

    suspend fun logout(
        callback: (AuthStatus, ApiException?) -> Unit,
    ) {
        withContext(Dispatchers.Main) { callback(AuthStatus.LOADING, null) }

        val response: NetworkResponse = lisaPassApiRepository.logout()

        // Local cleanup only follows a successful server logout, so a failed call normally leaves
        // the user signed in locally.
        if (response.isEmpty()) {
            googleSignInClient.signOut()
            preferencesRepository.clearUserSession()
            userRepository.clear()
            withContext(Dispatchers.Main) { callback(AuthStatus.SUCCESS, null) }
        } else {
            val exception: ApiException = response.error() as ApiException
            // An Unauthorized status means the server no longer accepts this session, so local
            // state is cleared anyway; the caller still receives ERROR with the exception.
            if (exception.errorResponse?.statusCode == ErrorCode.Unauthorized.code) {
                googleSignInClient.signOut()
                preferencesRepository.clearUserSession()
                userRepository.clear()
            }
            withContext(Dispatchers.Main) {
                callback(
                    AuthStatus.ERROR,
                    exception
                )
            }
        }
    }

    suspend fun restoreSession(
        callback: (AuthStatus, ApiException?) -> Unit,
    ) {
        withContext(Dispatchers.Main) { callback(AuthStatus.LOADING, null) }

        // The refresh result is handled exactly like a sign-in response.
        val response: NetworkResponse = lisaPassApiRepository.refreshSession()

        if (!response.isEmpty() || response.data() == null) {
            withContext(Dispatchers.Main) { callback(AuthStatus.ERROR, response.error() as ApiException) }
        } else {
            val data: LisaPassSignInResponse = response.data()!! as LisaPassSignInResponse

            // Every stored value, including the refresh token, is replaced with what the server
            // returned, so each successful restore rotates the stored tokens.
            preferencesRepository.setUserId(data.user.id)
            preferencesRepository.setUserToken(data.token)
            preferencesRepository.setUserRefreshToken(data.refreshToken)
            preferencesRepository.setUserUuid(data.user.uuid)
            // The purchase manager gets the uuid again so billing follows the refreshed user even
            // if it changed.
            rcBillingHelper.setUserUuid(data.user.uuid)
            withContext(Dispatchers.Main) { callback(AuthStatus.SUCCESS, null) }
        }

    }
}
