/*
 * Holds the phone number, SMS text and deeplink for an inbound SMS step, and can be sent through a
 * Parcel. The three strings are written and read back in the same fixed order.
 */
package com.evtetra.sdk.core.model.response.otp

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class InboundModel(

    @SerializedName("phoneNumber")
    @Keep
    val phoneNumber: String,

    @SerializedName("text")
    @Keep
    val smsMessage: String,

    @SerializedName("deeplink")
    @Keep
    val deeplink: String
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel wrote them; any null string read back throws
     * here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneNumber)
        parcel.writeString(smsMessage)
        parcel.writeString(deeplink)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion acts as the Parcelable.Creator the platform looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<InboundModel> {
        override fun createFromParcel(parcel: Parcel): InboundModel {
            return InboundModel(parcel)
        }

        override fun newArray(size: Int): Array<InboundModel?> {
            return arrayOfNulls(size)
        }
    }
}
