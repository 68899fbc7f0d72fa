/*
 * Carries a status with either data or an ApiException. Loading sets neither, success sets only
 * data and error sets only the exception, so callers should branch on status first.
 */
package db

import com.jalrivio.chatbot.data.remote.model.error.lisaChat.ApiException

class Resource<out T>(val status: AuthStatus, val data: T? = null, val error: ApiException? = null) {
    companion object {
        fun <T> loading(): Resource<T> = Resource(AuthStatus.LOADING)
        fun <T> success(data: T): Resource<T> = Resource(AuthStatus.SUCCESS, data)
        fun <T> error(error: ApiException): Resource<T> = Resource(AuthStatus.ERROR, error = error)
    }
}
