/*
 * Pairs a named error with its numeric code; Unauthorized carries 401.
 */
package db

enum class ErrorCode(val code: Int) {
    Unauthorized(401)
}
