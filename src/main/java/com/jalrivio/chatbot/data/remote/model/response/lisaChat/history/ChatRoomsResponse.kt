/*
 * Gson maps one page of chat rooms from the "rooms" key, with a nullable nextPage.
 */
package com.jalrivio.chatbot.data.remote.model.response.lisaChat.history

import com.google.gson.annotations.SerializedName

data class ChatRoomsResponse(
    @SerializedName("nextPage")
    val nextPage : Int?,
    @SerializedName("rooms")
    val roomsResponse : List<ChatRoomResponse>
)
