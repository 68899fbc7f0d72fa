/*
 * Drops one leading "+": "+44" gives "44", and "++1" gives "+1".
 */
package extensions

fun String.removeIfStartWith(): String = removePrefix("+")
