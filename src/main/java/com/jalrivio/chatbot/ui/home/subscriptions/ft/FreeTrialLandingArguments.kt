/*
 * Bundles the inputs for a free-trial landing screen into a Parcelable so they can cross Android
 * component boundaries. The product list goes as a presence flag, a count, then each product
 * through LandingProduct's own writeToParcel, so reading it back calls LandingProduct.CREATOR once
 * per element. Both enums travel by name.
 */
package com.jalrivio.chatbot.ui.home.subscriptions.ft

import android.os.Parcel
import android.os.Parcelable
import app.trial.FromWhere
import app.billing.LandingType
import com.jalrivio.chatbot.ui.home.subscriptions.common.LandingProduct

data class FreeTrialLandingArguments(
    val landingProducts: List<LandingProduct>?, val landingType: LandingType,
    val firstOpen: Boolean, val freeTrialEnabled: Boolean, val closeButtonDuration: Long,
    val fromWhere: FromWhere
) : Parcelable {
    /**
     * List(n) { } runs the creator n times in index order, each run consuming one product's
     * fields; a null list writes only the 0 flag, while an empty list writes 1 and then a count of
     * 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List<LandingProduct>(parcel.readInt()) { LandingProduct.CREATOR.createFromParcel(parcel) },
        LandingType.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readLong(),
        FromWhere.valueOf(parcel.readString()!!)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (landingProducts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(landingProducts.size)
            landingProducts.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // On read, valueOf throws if the stored name matches no constant of the enum.
        parcel.writeString(landingType.name)
        parcel.writeInt(if (firstOpen) 1 else 0)
        parcel.writeInt(if (freeTrialEnabled) 1 else 0)
        parcel.writeLong(closeButtonDuration)
        parcel.writeString(fromWhere.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FreeTrialLandingArguments> {
        override fun createFromParcel(parcel: Parcel): FreeTrialLandingArguments {
            return FreeTrialLandingArguments(parcel)
        }

        override fun newArray(size: Int): Array<FreeTrialLandingArguments?> {
            return arrayOfNulls(size)
        }
    }

}
