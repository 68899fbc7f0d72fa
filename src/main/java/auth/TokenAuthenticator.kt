/*
 * Supplies credentials again when a response asks for authentication, by refreshing the token or
 * reusing one refreshed moments ago. Calls run one at a time on this instance, so several requests
 * failing together share a single refresh. The time of the last successful refresh, kept in
 * lastRefreshTime, decides whether a refresh is needed. When no retry request can be built, the
 * user session is torn down and a login screen event is posted. Returning null makes the failed
 * response final.
 */
package auth

import com.google.android.gms.auth.api.signin.GoogleSignInClient
import app.state.ScreenEvent
import auth2.LisaPassApiRepository
import session.PreferencesRepository
import com.jalrivio.chatbot.user.UserRepository2
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class TokenAuthenticator @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val lisaPassApiRepository: LisaPassApiRepository,
    private val userRepository: UserRepository2,
    private val googleSignInClient: GoogleSignInClient
) : Authenticator {

    companion object

    /**
     * Epoch milliseconds of the last successful refresh; it starts at 0, so the first check always
     * counts as stale.
     */
    private var lastRefreshTime: Long = 0

    override fun authenticate(route: Route?, response: Response): Request? = synchronized(this) {

        val req = response.request.url.encodedPath
        // Refresh and logout paths are not retried, and neither is any request once the user is
        // logged out.
        if (req.contains("auth/refresh") || req.contains("user/logout") || !preferencesRepository.isLoggedIn()) return null

        val request = if (preferencesRepository.getUserRefreshToken() != null) {

            // A refresh runs only if the last one is over 30 seconds old.
            if (isTokenStale()) {
                val newTokenResponse = lisaPassApiRepository.refreshToken().execute()
                val newToken = newTokenResponse.body()
                if (newTokenResponse.isSuccessful && newToken != null) {
                    lastRefreshTime = System.currentTimeMillis()
                    preferencesRepository.setUserToken(newToken.token)
                    preferencesRepository.setUserRefreshToken(newToken.refreshToken)
                    response.request.newBuilder()
                        .header("Authorization", "Bearer ${newToken.token}")
                        .build()
                } else null
            } else {
                // A recent refresh already stored a fresh token, so the retry reuses it instead of
                // refreshing again.
                response.request.newBuilder()
                    .header("Authorization", "Bearer ${preferencesRepository.getUserToken()}")
                    .build()
            }
        } else null

        // Without a usable token the session is ended and the user is sent back to login.
        if (request == null) {
            // Teardown order: sign out of Google, call logout, clear stored session and user data,
            // then post the navigation event.
            googleSignInClient.signOut()
            lisaPassApiRepository.logoutSync().execute()
            preferencesRepository.clearUserSession()
            userRepository.clear()
            EventBus.getDefault().post(ScreenEvent.NavigateToLogin)
            return null
        }
        return request
    }


    /**
     * Example: a refresh at t leaves 20000 ms later not stale, while 30001 ms later is stale.
     */
    fun isTokenStale(): Boolean = (System.currentTimeMillis() - lastRefreshTime >
            30000L)
}
