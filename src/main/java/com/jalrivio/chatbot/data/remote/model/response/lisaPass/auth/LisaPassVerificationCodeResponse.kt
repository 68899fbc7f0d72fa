/*
 * Gson model for a verification-code reply. getRemainingTime parses the expiredAt timestamp and
 * passes the milliseconds left until it to TimeUtil.remainingTime.
 */
package com.jalrivio.chatbot.data.remote.model.response.lisaPass.auth

import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import util.TimeUtil

data class LisaPassVerificationCodeResponse(
    @SerializedName("code") val code: String,
    @SerializedName("expiredAt") val expiredAt: String,
    @SerializedName("message") val message: String,
    @SerializedName("success") val success: Boolean
) {
    @Throws(ParseException::class)
    fun getRemainingTime(): Long {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        // The 'Z' in the pattern is a literal character, so UTC must be set here or the parsed
        // instant would shift by the device's offset.
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        val parsedDate = inputFormat.parse(expiredAt)
        // The result is negative once the code has expired; an expiry 30 seconds ahead gives about
        // 30000 ms.
        val differenceInMillis = parsedDate?.let { it.time - Date().time }
        return TimeUtil.remainingTime(differenceInMillis)
    }
}
