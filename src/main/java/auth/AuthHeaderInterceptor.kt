package auth

import android.content.Context
import app.util3.getCountryCode
import session.PreferencesRepository
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

/**
 * Runs on every request, so a token changed in preferences is picked up by the next call without
 * rebuilding the client.
 */
class AuthHeaderInterceptor(
    private val context: Context,
    private val preferencesRepository: PreferencesRepository,
) : Interceptor {

    /**
     * Intercepts the network request to add common and authentication headers.
     * It adds headers like userId, platform, appId, language, country,
     * and appVersion. If an access token is available in preferences, it also adds
     * an "Authorization" header.
     *
     * @param chain The interceptor chain.
     * @return The response from proceeding with the modified request.
     *
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so a header already set on the original request
        // is sent twice.
        val builder = chain.request().newBuilder().addHeader("userId", preferencesRepository.getUserId().toString())
            .addHeader(PLATFORM, "2")
            .addHeader(APP_NAME, context.packageName)
            .addHeader(LANGUAGE, Locale.getDefault().language)
            .addHeader(REGION_CODE,  context.getCountryCode())
            .addHeader("appVersion", "1.4.2")

        // With no stored token the request goes out unauthenticated instead of failing here.
        preferencesRepository.getUserToken()?.let { builder.addHeader("Authorization", "Bearer $it") }
        return chain.proceed(builder.build())
    }

    companion object {

        // Common Header Keys
        private const val LANGUAGE = "language"
        private const val REGION_CODE = "country"
        private const val PLATFORM = "platform"
        private const val APP_NAME = "appId"
    }
}
