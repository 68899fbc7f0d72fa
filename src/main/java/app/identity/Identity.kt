/*
 * Immutable snapshot of a user identifier, device identifier and property map.
 */
package app.identity

internal data class Identity(
    val userId: String? = null,
    val deviceId: String? = null,
    val userProperties: Map<String, Any?> = emptyMap(),
)
