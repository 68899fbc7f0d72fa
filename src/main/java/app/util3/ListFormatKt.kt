/*
 * Joins items in brackets, so [1, 2] gives "[1, 2]" and an empty list gives "[]".
 */
package app.util3

fun <T> List<T>.formatList(): String {
    return this.joinToString(separator = ", ", prefix = "[", postfix = "]")
}
