package com.evtetra.sdk.ui.uimodel

import android.os.Parcelable
import com.evtetra.sdk.core.model.response.otp.SendOtpResult
import kotlinx.parcelize.Parcelize

/**
 * Screen flows of the code verification screen.
 */
sealed class CodeVerificationScreenFlow : Parcelable {

    /**
     * Flow for otp verification.
     */
    @Parcelize
    data class OtpFlow(val sendOtpResult: SendOtpResult? = null) : CodeVerificationScreenFlow()

    /**
     * Flow for verification using Whatsapp.
     */
    @Parcelize
    data class WhatsappFlow(
        val timeout: Int,
        val length: Int,
        val resendTimeOut: Int
    ) : CodeVerificationScreenFlow()
}
