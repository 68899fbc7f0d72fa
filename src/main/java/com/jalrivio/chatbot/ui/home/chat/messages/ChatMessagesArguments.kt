/*
 * Parcelable arguments for the chat messages screen, where room id and question may be null but
 * title and flag may not.
 */
package com.jalrivio.chatbot.ui.home.chat.messages

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatMessagesArguments(
    val roomId: Int?,
    val question: String?,
    val title: String,
    val isFavorite: Boolean
) : Parcelable
