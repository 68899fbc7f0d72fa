/*
 * Returns a new list holding the same element references, that is, a shallow copy.
 */
package util

fun <T> List<T>.copy(): List<T> = toList()
