/*
 * Describes one purchasable product for a landing screen and lets it travel between Android
 * components as a Parcelable. The price string is parsed into a number on every read of
 * priceValue. writeToParcel and the Parcel constructor must stay in lockstep: each nullable field
 * goes first as a 0/1 presence flag, booleans go as ints, and the period enum goes by name.
 */
package com.jalrivio.chatbot.ui.home.subscriptions.common

import android.os.Parcel
import android.os.Parcelable
import app.billing.SubscriptionPeriod
import logging.AppLogger

data class LandingProduct(
    val productId: String, val price: String, val trialPeriod: Int? = null, val trialPrice: String? = null,
    val isSubscription: Boolean, val subscriptionPeriod: SubscriptionPeriod?,
    val currency: String, val lifetime: Boolean
) : Parcelable {
    // Strips everything but digits and separators, then reads a comma as the decimal point.
    val priceValue: Double
        get() = try {
            val priceStr = price.replace("[^\\d.|\\d,]".toRegex(), "")
            val priceStrDot = priceStr.replace(",", ".")
            priceStrDot.toDouble()
        } catch (e: Exception) {
            AppLogger.logError(e.message ?: "")
            0.0
        }

    val hasTrial: Boolean
        get() = trialPeriod != null

    /**
     * Reads fields in exactly the order writeToParcel wrote them; for the trial period and
     * subscription period, the flag is read first and the value only when the flag is 1.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else SubscriptionPeriod.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(price)
        if (trialPeriod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(trialPeriod)
        }
        parcel.writeString(trialPrice)
        parcel.writeInt(if (isSubscription) 1 else 0)
        if (subscriptionPeriod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(subscriptionPeriod.name)
        }
        parcel.writeString(currency)
        parcel.writeInt(if (lifetime) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LandingProduct> {
        override fun createFromParcel(parcel: Parcel): LandingProduct {
            return LandingProduct(parcel)
        }

        override fun newArray(size: Int): Array<LandingProduct?> {
            return arrayOfNulls(size)
        }
    }
}
