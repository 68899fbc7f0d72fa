/*
 * Extension that returns only the characters Char.isDigit accepts.
 */
package app.clipboard

fun String.filterDigits() = filterTo(StringBuilder(), Char::isDigit).toString()
