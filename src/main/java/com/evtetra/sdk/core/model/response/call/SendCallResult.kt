/*
 * Holds the result of sending a call, parsed from JSON by Gson and passable between Android
 * components as a Parcelable. writeToParcel flattens the fields in constructor order, and
 * Creator.createFromParcel reads them back in that same order, so the two must change together.
 * Nullable Ints are stored as a 0/1 presence flag followed by the value.
 */
package com.evtetra.sdk.core.model.response.call

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evtetra.sdk.core.network.BaseResult

@Keep
data class SendCallResult(
    @SerializedName("reference")
    @Keep
    val reference: String? = null,
    @SerializedName("timeout")
    @Keep
    val timeout: Int,
    @SerializedName("resendTimer")
    @Keep
    val resendTimer: Int?,
    @SerializedName("phoneNumber")
    @Keep
    val phoneNumber: String,
    @SerializedName("length")
    @Keep
    val length: Int? = null,
    @SerializedName("originPhoneNumber")
    @Keep
    val originPhoneNumber: String?,
    @SerializedName("originPhoneNumberFormat")
    @Keep
    val originPhoneNumberFormat: String?,
    @SerializedName("originPhoneNumberAreaCode")
    @Keep
    val originPhoneNumberAreaCode: String?
) : BaseResult(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reference)
        parcel.writeInt(timeout)
        // Parcel has no null Int, so 0 marks null, and 1 is followed by the value; for example, a
        // resendTimer of 30 writes 1 then 30.
        if (resendTimer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(resendTimer)
        }
        parcel.writeString(phoneNumber)
        if (length == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(length)
        }
        parcel.writeString(originPhoneNumber)
        parcel.writeString(originPhoneNumberFormat)
        parcel.writeString(originPhoneNumberAreaCode)
    }

    class Creator : Parcelable.Creator<SendCallResult> {
        override fun createFromParcel(parcel: Parcel): SendCallResult {
            // Arguments map to constructor parameters by position, and each read consumes the next
            // slot written by writeToParcel, so reordering either side shifts every later field.
            return SendCallResult(
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SendCallResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SendCallResult> = Creator()
    }
}
