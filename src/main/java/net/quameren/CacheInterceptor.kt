package net.quameren

import android.content.Context
import pk.d0_2
import pk.w_2

/**
 * Only Builder can create instances, through build(), because the constructor is private.
 */
class CacheInterceptor private constructor(builder: Builder) : w_2 {

  // Passes the request on unchanged.
  override fun intercept(chain: w_2.a_2): d0_2 {
    var request = chain.request()

    return chain.a(request)
  }

  class Builder(context: Context) {
    val appContext = context

    fun build() = CacheInterceptor(this)
  }
}
