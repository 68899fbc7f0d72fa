/*
 * Holds a mutable input length, format string and area text, defaulting to zero or empty.
 */
package app.verify

data class PartialFormatModel(
    var inputTextLength : Int = 0,
    var inputTextFormat : String = "",
    var areaText : String = ""
)
