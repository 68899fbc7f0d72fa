/*
 * Carries the email-verification screen's inputs as a Parcelable so they can travel inside a
 * Bundle. It writes its four fields to a Parcel, and CREATOR reads them back in the same order.
 */
package com.jalrivio.chatbot.ui.login.emailVerification

import android.os.Parcel
import android.os.Parcelable

data class EmailVerificationArguments(
    val email: String = "",
    val phoneNumber: String = "",
    val signInType: String,
    val isFromWelcome: Boolean,
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel; isFromWelcome is stored as 1
     * or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        parcel.writeString(signInType)
        parcel.writeInt(if (isFromWelcome) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailVerificationArguments> = object :
            Parcelable.Creator<EmailVerificationArguments> {
            // The constructor arguments are read by position in write order; any non-zero int
            // becomes true, and a null string read throws through !!.
            override fun createFromParcel(parcel: Parcel): EmailVerificationArguments {
                return EmailVerificationArguments(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<EmailVerificationArguments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
