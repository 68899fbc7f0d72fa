/*
 * Lists three origins, each carrying its own lowercase string value.
 */
package app.trial

enum class FromWhere(val value: String) {
    LAUNCH("launch"),
    CHAT("chat"),
    SETTINGS("settings")
}
