/*
 * Sets the HTTP method on an HttpURLConnection, writing PATCH straight into the private method
 * field through reflection. Every other method goes through the normal requestMethod setter. For
 * PATCH, forceMethod first follows a private delegate field, if the class declares one, and forces
 * the wrapped connection too. It then calls setMethodField, which climbs the class hierarchy to
 * the first declared field named method.
 */
package app.http

import com.github.kittinunf.fuel.core.Method as HttpMethod
import java.net.HttpURLConnection

/**
 * Force an arbitrary HTTP method to an HttpURLConnection
 */
fun HttpURLConnection.forceMethod(method: HttpMethod) {
    when (method) {
        HttpMethod.PATCH -> {
            try {
                val delegateField = javaClass.getDeclaredField("delegate")
                delegateField.isAccessible = true
                val delegate = delegateField.get(this) as HttpURLConnection?

                if (delegate != null) {
                    delegate.forceMethod(method)
                }
            } catch (e: NoSuchFieldException) {
                // Ignore
            }
            setMethodField(this, javaClass, method)
        }
        else -> {
            requestMethod = method.value
        }
    }
}

/**
 * Set the method field on an HttpURLConnection
 */
fun setMethodField(connection: HttpURLConnection, connClass: Class<*>, method: HttpMethod) {
    try {
        val methodField = connClass.getDeclaredField("method")
        methodField.isAccessible = true
        methodField.set(connection, method.value)
    } catch (e: NoSuchFieldException) {
        // Check the superclass
        if (HttpURLConnection::class.java.isAssignableFrom(connClass.superclass)) {
            // Recursion stops at the first superclass that is not an HttpURLConnection, and then
            // the method is left unchanged.
            setMethodField(connection, connClass.superclass, method)
        }
    }
}
