/*
 * Message actions copy, listen and share, each with a lowercase string.
 */
package chat.dialog

enum class MessageAction(val action: String) {
    COPY("copy"),
    LISTEN("listen"),
    SHARE("share")
}
