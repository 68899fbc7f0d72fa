/*
 * Four login methods, each carrying its lowercase string value.
 */
package com.jalrivio.chatbot.login

enum class LoginType(val type: String) {
    EMAIL("email"),
    GOOGLE("google"),
    PHONE("phone"),
    SILENT("silent")
}
