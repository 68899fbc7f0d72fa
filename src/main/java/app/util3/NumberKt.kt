/*
 * Default nullable Int and Long values to zero.
 */
package app.util3

fun Int?.orZero() = this ?: 0
fun Long?.orZeroLong() = this ?: 0L
