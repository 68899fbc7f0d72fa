/*
 * Enumerates validation channels, each carrying a methodName string; Gson maps JSON through
 * @SerializedName, and Parcelable round-trips the constant name.
 */
package com.evtetra.sdk.core.def

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class ValidationMethod(val methodName: String) : Parcelable {
    @SerializedName("whatsapp")
    WHATSAPP("whatsapp"),

    @SerializedName("telegram")
    TELEGRAM("telegram"),

    @SerializedName("viber")
    VIBER("viber"),

    @SerializedName("otp")
    OTP("otp"),

    @SerializedName("call")
    FLASH_CALL("call"),

    /**
     * The JSON name here is otpInbound while methodName is inbound; FLASH_CALL likewise maps to
     * call.
     */
    @SerializedName("otpInbound")
    INBOUND("inbound");

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationMethod> = object : Parcelable.Creator<ValidationMethod> {
            override fun createFromParcel(parcel: Parcel): ValidationMethod {
                return ValidationMethod.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ValidationMethod?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the constant name, not methodName, so createFromParcel's valueOf reads back
        // FLASH_CALL rather than call.
        parcel.writeString(name)
    }
}
