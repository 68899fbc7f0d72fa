/*
 * Room entity for table user, keyed by id. Email is nullable.
 */
package app.user

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user")
data class UserEntity(
    @PrimaryKey val id: Int,
    val email: String?,
    val premium: Boolean,
    val freeMessageCount: Int,
    val hasPremiumMessageRight: Boolean,
)
