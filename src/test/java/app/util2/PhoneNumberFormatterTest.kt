/*
 * Checks the phone helpers against a call result and a Turkish country model. It covers how a
 * caller number splits into shown and typed digits, the masked form of that number, formatting by
 * the country's format, and PhoneMaskWatcher appending a separator.
 */
package app.util2

import android.text.SpannableStringBuilder
import com.evtetra.sdk.core.model.response.call.SendCallResult
import com.evtetra.sdk.ui.uimodel.CountryUiModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneNumberFormatterTest {
    private val call = SendCallResult(
        reference = "r", timeout = 60, resendTimer = 30, phoneNumber = "5321234567",
        originPhoneNumber = "123", originPhoneNumberFormat = "### ### ####", originPhoneNumberAreaCode = "+90"
    )
    private val turkey = CountryUiModel("TR", "+90", "Türkiye", false, true, "", "### ## ##")

    @Test
    fun callerNumberSplitsKnownDigitsFromTheOnesToType() {
        // The known origin digits "123" fill the first group of "### ### ####". The remaining "###
        // ####" is left to type: 7 digits plus a space gives a length of 8.
        val model = buildPhoneFormat(call)
        assertEquals("90 123", model.areaText)
        assertEquals("### ####", model.inputTextFormat)
        assertEquals(8, model.inputTextLength)
    }

    @Test
    fun maskedCallerNumberHidesTheDigitsToType() {
        val model = buildMaskedPhone(call)
        assertEquals("+90 123 *** ****", model.areaText)
        // Here the length is 7, which counts the hidden digits without the separator.
        assertEquals(7, model.inputTextLength)
    }

    @Test
    fun formatPhoneNumberUsesTheCountryFormat() {
        assertEquals("+90 532 12 34", "+90 532 1234".formatPhoneNumber(turkey, null, true))
        assertEquals("+90 5321234", "5321234".formatPhoneNumber(turkey, null, false))
        assertEquals("12", "12".formatPhoneNumber(turkey, null, true))
        assertEquals("5321234", "5321234".formatPhoneNumber(null, null, true))
    }

    @Test
    fun maskWatcherAddsTheNextSeparatorOnlyWhileTyping() {
        val watcher = PhoneMaskWatcher("### ###")
        val text = SpannableStringBuilder("123")
        // A change with count 0 and after 1 reports a typed character, so the next separator is
        // appended. The later change with count 1 and after 0 reports a deletion, after which no
        // separator is put back.
        watcher.beforeTextChanged(text, 2, 0, 1)
        watcher.afterTextChanged(text)
        assertEquals("123 ", text.toString())
        watcher.beforeTextChanged(text, 3, 1, 0)
        text.delete(3, 4)
        watcher.afterTextChanged(text)
        assertEquals("123", text.toString())
    }
}
