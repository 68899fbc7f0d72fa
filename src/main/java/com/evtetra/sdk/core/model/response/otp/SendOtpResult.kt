/*
 * Holds the server's reply to an OTP send request, including an optional inbound SMS step. Gson
 * fills it from JSON, and it can be passed on through a Parcel. writeToParcel and the Parcel
 * constructor must use the same field order, and both must handle nullable values the same way.
 */
package com.evtetra.sdk.core.model.response.otp

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.evtetra.sdk.core.network.BaseResult

@Keep
data class SendOtpResult(

    @SerializedName("reference")
    @Keep
    val reference: String? = null,

    @SerializedName("timeout")
    @Keep
    val timeout: Int?,

    @SerializedName("resendTimer")
    @Keep
    val resendTimer: Int?,

    @SerializedName("phoneNumber")
    @Keep
    var phoneNumber: String?,

    @SerializedName("length")
    @Keep
    val otpCodeLength: Int?,

    @SerializedName("inbound")
    @Keep
    val inboundModel: InboundModel?
) : BaseResult(), Parcelable {
    /**
     * Mirrors writeToParcel step by step: each nullable number or inbound model reads its flag
     * first. For example, a timeout of 30 arrives as 1 then 30, and null arrives as a single 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else InboundModel.createFromParcel(parcel)
    )

    // Nullable values are preceded by a presence flag (1 = present, 0 = null).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings go in without a flag because Parcel writeString and readString already carry
        // null.
        parcel.writeString(reference)
        timeout?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        resendTimer?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        parcel.writeString(phoneNumber)

        otpCodeLength?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        // The inbound model is written inline after its flag, so the reader must call
        // InboundModel.createFromParcel at this same point.
        inboundModel?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendOtpResult> {
        override fun createFromParcel(parcel: Parcel): SendOtpResult {
            return SendOtpResult(parcel)
        }

        override fun newArray(size: Int): Array<SendOtpResult?> {
            return arrayOfNulls(size)
        }
    }
}
