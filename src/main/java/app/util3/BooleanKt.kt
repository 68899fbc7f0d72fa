/*
 * Helpers for nullable Booleans, plus an object that exposes isTrue as a plain call.
 */
package app.util3

/** Null counts as false. */
fun Boolean?.isTrue(): Boolean = this == true

fun Boolean?.orFalse(): Boolean = this ?: false

object AdLoadChecker {
    fun isTrue(value: Boolean?): Boolean = value.isTrue()
}
