package app.util2

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.lifecycle.MutableLiveData
import com.evtetra.sdk.core.repository.localization.LocalizationRepository
import com.evtetra.sdk.ui.uimodel.CountryUiModel
import org.json.JSONObject

/**
 * LocalizationHelper
 *
 * This helper file contains a set of extension functions and utility methods
 * focused on phone number validation, formatting, and applying styled text
 * (like placeholder replacement) for localization purposes.
 *
 * It is designed for use within the EvteTra SDK to:
 * - Ensure correct phone number formats (prefix +, numeric validation)
 * - Format phone numbers based on selected country
 * - Apply styled text via color, bold, and underline spans
 * - Bind localized strings from a LocalizationRepository
 * - Convert map data to JSON strings
 */

/** Ensure Phone has Plus Prefix */
fun String.ensurePlusPrefix(): String {
    // Any "+" anywhere counts, not only a leading one, so "90+5" comes back unchanged.
    return if (!this.contains("+")) "+$this" else this
}

/** Set Foreground Color */
fun setForegroundColor(
    string: SpannableString,
    colorCode: String,
    start: Int,
    end: Int
) {
    // Color.parseColor throws on an unparseable string. Here colorCode must carry its own leading
    // '#'.
    val color = Color.parseColor(colorCode)
    // With EXCLUSIVE_INCLUSIVE, text inserted at the span's end takes the color, but text inserted
    // at its start does not.
    string.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
}

/** Remove Spaces from String */
fun String.removeSpaces() = this.replace(" ", "")

/** Enhanced Phone Number Formatter with Country Code */
fun String.formatPhoneNumber(
    model: CountryUiModel?,
    format: String?,
    applyFormat: Boolean
): String {
    val sequenceNumber = model?.phoneCode
    var finalFormat = format

    // Prefer msisdnFormat from model if available
    val countryMsisdnFormat = model?.msisdnFormat
    // A non-null msisdnFormat on the model overrides the format argument.
    if (countryMsisdnFormat != null) {
        finalFormat = countryMsisdnFormat
    }

    // Remove spaces and also strip out country code prefix if already included
    val numberWithoutSpaces = this.removeSpaces()
    // The country code is removed only as a leading prefix. With a null model nothing is removed.
    val phoneWithoutCode = numberWithoutSpaces.removePrefix(sequenceNumber ?: "")

    if (!applyFormat) {
        return if ((sequenceNumber ?: "").isEmpty()) phoneWithoutCode else "$sequenceNumber $phoneWithoutCode"
    }

    // Too few digits for the '#' slots makes get() throw, and the catch returns the receiver
    // unchanged, spaces included.
    return try {
        var validatedPhone = ""
        var innerValue = 0

        // Each '#' takes the next digit and each ' ' adds a space. Digits beyond the format's
        // slots are dropped. Example: format "### ## ##", phoneCode "+90", input "+90 532 1234"
        // gives "+90 532 12 34".
        for (i in (finalFormat ?: "").indices) {
            if (finalFormat?.get(i) == '#') {
                validatedPhone += phoneWithoutCode.get(innerValue)
                innerValue += 1
            }
            if (finalFormat?.get(i) == ' ') {
                validatedPhone += " "
            }
            if (finalFormat?.get(i) == '-') {
                validatedPhone = "$validatedPhone-"
                innerValue += 1
            }
        }

        // A null or empty format yields the bare digits without the country code.
        if (validatedPhone.isNotEmpty()) {
            if ((sequenceNumber ?: "").isEmpty()) {
                validatedPhone
            } else {
                "$sequenceNumber $validatedPhone"
            }
        } else {
            phoneWithoutCode
        }

    } catch (exception: Exception) {
        this
    }
}

/** Phone Number Validator */
fun String.isValidNumber(): Boolean {
    // The empty string and strings with spaces or other formatting characters fail. There is no
    // length limit.
    return this.toBigIntegerOrNull() != null
}

/** Apply Bold Style */
fun setBold(string: SpannableString, start: Int, end: Int) {
    string.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
}

/** Bind Localized String to LiveData */
fun LocalizationRepository.bindLocalizedString(key: String, liveData: MutableLiveData<in String>) {
    // An empty lookup falls back to the key itself, so a missing translation shows the key rather
    // than a blank.
    liveData.postValue(
        this.getString(key).ifEmpty {
            key
        }
    )
}

fun setLocalizedText(localizationRepository: LocalizationRepository, key: String, textData: MutableLiveData<String>) =
    localizationRepository.bindLocalizedString(key, textData)

fun LocalizationRepository.bindLocalizedText(key: String, liveData: MutableLiveData<SpannableString?>) =
    liveData.postValue(SpannableString(getString(key).ifEmpty { key }))

/** Replace Placeholder with Optional Styling */
fun String.replacePlaceholderWithSpans(
    placeHolder: String,
    replacement: String?,
    color: String? = null,
    isBold: Boolean = false,
    isUnderLine: Boolean = false
): SpannableString {

    // A null or empty replacement deletes every occurrence of the placeholder and applies no
    // styling.
    if (replacement.isNullOrEmpty()) {
        return SpannableString(this.replace(placeHolder, ""))
    }

    // Spans mark only the first occurrence, although every occurrence is replaced. Text before the
    // first match is unchanged, so start stays valid in the new string.
    val start = this.indexOf(placeHolder)
    if (start == -1) {
        // Placeholder not found, return original string
        return SpannableString(this)
    }

    // Replace placeholder with actual replacement string
    val replacedText = this.replace(placeHolder, replacement)

    val spannableString = SpannableString(replacedText)

    // Apply optional color
    color?.let {
        setForegroundColor(
            spannableString,
            it,
            start,
            start + replacement.length
        )
    }

    // Apply bold style
    if (isBold) {
        setBold(
            spannableString,
            start,
            start + replacement.length
        )
    }

    // Apply underline
    if (isUnderLine) {
        spannableString.setSpan(
            UnderlineSpan(),
            start,
            start + replacement.length,
            0
        )
    }

    return spannableString
}

/** Convert Map to JSON String */
val Map<*, *>.toJsonString: String
    get() {
        return JSONObject(this).toString()
    }
