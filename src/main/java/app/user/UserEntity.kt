package app.user

/**
 * Data class: equals, hashCode and copy cover all five fields.
 */
data class UserEntity(
    val id: Int,
    val email: String?,
    val premium: Boolean,
    val freeMessageCount: Int,
    val hasPremiumMessageRight: Boolean,
)
