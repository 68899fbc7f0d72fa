/*
 * Wraps a single text string as an immutable value.
 */
package chat

data class TextProvider(val text: String)
