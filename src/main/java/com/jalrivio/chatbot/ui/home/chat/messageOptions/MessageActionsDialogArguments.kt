/*
 * Holds a message's type, source and text as one Parcelable value, with Parcelize generating its
 * parcel code.
 */
package com.jalrivio.chatbot.ui.home.chat.messageOptions

import android.os.Parcelable
import app.chat.MessageSource
import kotlinx.parcelize.Parcelize
import model.ChatMessageType

@Parcelize
data class MessageActionsDialogArguments(
    val chatMessageType: ChatMessageType,
    val chatSource: MessageSource,
    val message: String
) : Parcelable
