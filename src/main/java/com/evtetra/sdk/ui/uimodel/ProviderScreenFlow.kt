/*
 * Holds the provider screen's only flow, WhatsappFlow, as a hand-parcelled singleton. It writes
 * one int, and its creator reads that int and returns the same object, so the flow keeps its
 * identity after passing through a Parcel.
 */
package com.evtetra.sdk.ui.uimodel

import android.os.Parcel
import android.os.Parcelable

/**
 * Screen flows of the provider screen.
 */
internal sealed class ProviderScreenFlow : Parcelable {

    /**
     * Flow for verification using whatsapp.
     */
    object WhatsappFlow : ProviderScreenFlow() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class ProviderWhatsappFlowParcelCreator : Parcelable.Creator<WhatsappFlow> {
            override fun createFromParcel(source: Parcel): WhatsappFlow {
                source.readInt()
                return WhatsappFlow
            }

            override fun newArray(size: Int): Array<WhatsappFlow?> {
                return arrayOfNulls(size)
            }

        }

        @JvmField
        val CREATOR: Parcelable.Creator<WhatsappFlow> = ProviderWhatsappFlowParcelCreator()
    }
}
