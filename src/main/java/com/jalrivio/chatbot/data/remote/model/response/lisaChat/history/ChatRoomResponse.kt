/*
 * Gson maps one chat room's JSON onto this data class, and its nested DiffUtil callback compares
 * rooms for a list adapter.
 */
package com.jalrivio.chatbot.data.remote.model.response.lisaChat.history

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import java.util.Date

data class ChatRoomResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("createdAt")
    val createdAt : Date,
    @SerializedName("updatedAt")
    val updatedAt : Date,
    @SerializedName("lastMessage")
    val lastMessage : String,
    @SerializedName("questionCount")
    val questionCount : Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("isFavorite")
    val isFavorite: Boolean,
    @SerializedName("isDeleted")
    val isDeleted: Boolean
){
    class ChatRoomDiffUtilItemCallback : DiffUtil.ItemCallback<ChatRoomResponse>() {
        /**
         * Matches rooms by id alone, so an edited room stays the same row.
         */
        override fun areItemsTheSame(
            oldItem: ChatRoomResponse,
            newItem: ChatRoomResponse
        ) = oldItem.id == newItem.id

        /**
         * Data-class equality covers all eight fields, so any change, even to updatedAt, rebinds
         * the row.
         */
        override fun areContentsTheSame(
            oldItem: ChatRoomResponse,
            newItem: ChatRoomResponse
        ) = oldItem == newItem
    }
}
