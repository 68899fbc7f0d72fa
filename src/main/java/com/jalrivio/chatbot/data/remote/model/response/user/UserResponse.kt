/*
 * Reads a user from JSON and turns it into the app's UserEntity through toUserEntity; email is the
 * only nullable field.
 */
package com.jalrivio.chatbot.data.remote.model.response.user

import com.google.gson.annotations.SerializedName
import app.user.UserEntity

data class UserResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("premium")
    val premium: Boolean,
    @SerializedName("email")
    val email: String?,
    @SerializedName("freeMessageCount")
    val freeMessageCount: Int,
    @SerializedName("hasPremiumMessageRight")
    val hasPremiumMessageRight: Boolean,
) {
    /**
     * Arguments are passed by position, with email before premium, so this order must match the
     * UserEntity constructor.
     */
    fun toUserEntity(): UserEntity = UserEntity(
        id,
        email,
        premium,
        freeMessageCount,
        hasPremiumMessageRight
    )
}
