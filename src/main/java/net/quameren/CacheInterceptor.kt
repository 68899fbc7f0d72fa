/*
 * Forwards requests through the OkHttp chain. The constructor is private, so instances come only
 * from Builder.build, which holds an application-supplied context.
 */
package net.quameren

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor private constructor(builder: Builder) : Interceptor {

  // Passes the request on unchanged.
  override fun intercept(chain: Interceptor.Chain): Response {
    var request = chain.request()

    return chain.proceed(request)
  }

  class Builder(context: Context) {
    val appContext = context

    fun build() = CacheInterceptor(this)
  }
}
