package interceptors

import android.content.Context
import auth.AuthHeaderInterceptor
import okhttp3.Interceptor
import session.PreferencesRepository

/**
 * The account service takes the same common and bearer headers as the chat service.
 */
class LisaPassApiHeaderInterceptor(
    context: Context,
    preferencesRepository: PreferencesRepository,
) : Interceptor by AuthHeaderInterceptor(context, preferencesRepository)
