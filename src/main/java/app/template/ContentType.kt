/*
 * Maps the integer content-type codes carried by question data to enum constants, and maps unknown
 * codes to null.
 */
package app.template

enum class ContentType(val contentType: Int) {
    TEXT_INPUT(0),
    MULTI_SELECTION(1),
    SINGLE_SELECTION(2),
    DATE_PICKER(3),
    SLIDER(4),
    MULTI_SELECTION_WITH_ICON(5),
    SINGLE_SELECTION_WITH_ICON(6),
    PICKER(7);

    companion object {
        /**
         * Scans the constants linearly, so 5 returns MULTI_SELECTION_WITH_ICON and 9 returns null.
         */
        fun fromContentType(contentType: Int): ContentType? {
            for (type in values()) {
                if (contentType == type.contentType) {
                    return type
                }
            }

            return null
        }
    }
}
