/*
 * Request body that sets a room's favorite flag to isFavorite.
 */
package com.jalrivio.chatbot.data.remote.model.request.lisaChat.history

data class FavoriteRequest(
    val roomId: Int,
    val isFavorite: Boolean
)
