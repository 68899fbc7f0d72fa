package app.util2

import app.verify.PartialFormatModel
import com.evtetra.sdk.core.model.response.call.SendCallResult

// ---------- Utility: build partial format models ----------

/**
 * Builds a partial format model from the result object.
 * Extracts origin phone number and format, produce a PartialFormatModel.
 */
internal fun buildPhoneFormat(result: SendCallResult): PartialFormatModel {
    val originPhoneNumber = result.originPhoneNumber.orEmpty()
    var currentText = ""
    val model = PartialFormatModel(
        inputTextFormat = result.originPhoneNumberFormat.orEmpty()
    )

    val format = result.originPhoneNumberFormat.orEmpty()
    var originIndex = 0

    // Format "### ### ####", digits "123", area "+90" gives areaText "90 123", inputTextFormat
    // "### ####" and inputTextLength 8.
    for (fi in format.indices) {
        // If the digits fill every '#', the loop ends without setting areaText or inputTextLength.
        if (originIndex >= originPhoneNumber.length) {
            // area code plus the digits placed so far
            model.areaText = result.originPhoneNumberAreaCode
                .plus(" ")
                .plus(currentText)
                .replace("+", "")

            model.inputTextFormat = model.inputTextFormat
                .removeRange(0, currentText.length)
                .trim()

            // Cutting by currentText.length assumes the consumed prefix holds only '#', ' ' and
            // '-'. Any other character is not copied into currentText.
            val remainingFormatPart = format.removeRange(0, currentText.length).trim()

            model.inputTextLength = remainingFormatPart.length
            break
        }

        when (format[fi]) {
            '#' -> {
                currentText += originPhoneNumber[originIndex]
                originIndex++
            }

            ' ' -> currentText += " "
            '-' -> currentText += "-"
        }
        model.inputTextFormat = model.inputTextFormat.trim()
    }

    return model
}

/**
 * Builds a masked version of the partial format model for partial / masked displays.
 */
internal fun buildMaskedPhone(result: SendCallResult): PartialFormatModel {
    val model = buildPhoneFormat(result)
    result.originPhoneNumberFormat?.let {
        val gapFormat = it.removeSuffix(model.inputTextFormat)
        // The trimmed gap loses its trailing space, so it is put back in front. Continuing the
        // example, the result is "+90 123 *** ****" with inputTextLength 7.
        if (gapFormat.lastOrNull() == ' ') {
            model.inputTextFormat = " ${model.inputTextFormat}"
        }
    }
    // mask the remaining '#' for display as '*'
    model.inputTextFormat = model.inputTextFormat.replace("#", "*")
    model.areaText = "+${model.areaText}${model.inputTextFormat}" // masked display
    model.inputTextLength = model.inputTextFormat.count { it == '*' }
    return model
}
