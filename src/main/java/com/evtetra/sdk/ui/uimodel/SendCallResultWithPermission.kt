/*
 * Pairs a SendCallResult with a callPermission flag and parcels them as the result's own fields
 * followed by the flag as an int, which the creator reads back in the same order.
 */
package com.evtetra.sdk.ui.uimodel

import android.os.Parcel
import android.os.Parcelable
import com.evtetra.sdk.core.model.response.call.SendCallResult

data class SendCallResultWithPermission(
    val senCallResult: SendCallResult,
    val callPermission: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The result is written inline, so reading must go through SendCallResult.CREATOR with no
        // class marker.
        senCallResult.writeToParcel(parcel, flags)
        parcel.writeInt(if (callPermission) 1 else 0)
    }

    class SendCallResultWithPermissionCreator : Parcelable.Creator<SendCallResultWithPermission> {
        override fun createFromParcel(parcel: Parcel) = SendCallResultWithPermission(
            SendCallResult.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<SendCallResultWithPermission>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SendCallResultWithPermission> = SendCallResultWithPermissionCreator()
    }
}
