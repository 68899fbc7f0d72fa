/*
 * Holds the verification-code reply and works out how long the code stays valid from its expiredAt
 * timestamp.
 */
package com.jalrivio.chatbot.data.remote.model.response.lisaPass.auth

import util.TimeUtil
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class LisaPassEmailVerificationCodeResponse(
    @SerializedName("code")
    val code: String,
    @SerializedName("expiredAt")
    val expiredAt: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
){
    fun getRemainingTime():Long{
        // The pattern needs milliseconds and a literal Z, so a stamp without the .SSS part makes
        // parse throw a ParseException.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        // The string is read as UTC because of the time zone set on the line above.
        val parsedDate = sdf.parse(expiredAt)
        val currentDate = Date()
        // Gives the expiry minus the current time in milliseconds, which is negative once the code
        // has expired.
        val timeDifference = parsedDate?.time?.minus(currentDate.time)
        val remainingTime = TimeUtil.remainingTime(timeDifference)
        return remainingTime
    }
}
