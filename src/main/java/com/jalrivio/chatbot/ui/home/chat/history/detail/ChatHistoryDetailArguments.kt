/*
 * Carries a room id, title and favorite flag as one Parcelable value generated by Parcelize.
 */
package com.jalrivio.chatbot.ui.home.chat.history.detail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatHistoryDetailArguments(
    val roomId: Int,
    val title: String,
    val isFavorite: Boolean
) : Parcelable
