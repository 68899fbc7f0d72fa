/*
 * Roles with codes 0–2. An unknown code gives null from fromValue and an exception from
 * fromViewType.
 */
package model

enum class ChatMessageType(val type: Int) {
    ROLE_USER(0), ROLE_ASSISTANT(1), ROLE_ASSISTANT_TYPING(2);

    companion object {
        fun fromValue(value: Int) = values().find { it.type == value }

        fun fromViewType(viewType: Int) = values().first { it.type == viewType }
    }
}
