/*
 * A chat message's text and type; isFlagged and isTyped sit outside equals and copy.
 */
package chat

import model.ChatMessageType

data class ChatMessage(
    val text: String = "",
    val type: ChatMessageType
) {
    var isFlagged = false
    var isTyped = false
}
