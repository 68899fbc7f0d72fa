/*
 * Holds the user fields that Gson reads from JSON and converts them into the app's UserEntity.
 */
package com.jalrivio.chatbot.data.remote.model.response.lisaChat.user

import app.user.UserEntity
import com.google.gson.annotations.SerializedName

data class UserResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("premium")
    val premium: Boolean,
    @SerializedName("email")
    val email: String?,
    @SerializedName("freeMessageCount")
    val freeMessageCount:Int,
    @SerializedName("hasPremiumMessageRight")
    val hasPremiumMessageRight:Boolean
) {
    fun toUserEntity(): UserEntity {
        // Arguments are positional, so their order must match UserEntity's constructor; email
        // comes before premium here.
        return UserEntity(
            id,
            email,
            premium,
            freeMessageCount,
            hasPremiumMessageRight
        )
    }
}
