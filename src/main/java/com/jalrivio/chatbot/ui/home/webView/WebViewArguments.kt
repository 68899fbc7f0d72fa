/*
 * Carries one link string across a Parcel: writeToParcel writes only the link, and the nested
 * creator reads that single string back, so both sides must keep the same field order.
 */
package com.jalrivio.chatbot.ui.home.webView

import android.os.Parcel
import android.os.Parcelable

data class WebViewArguments(
    val link: String,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebViewArguments> = ArgumentsCreator()
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(link)
    }

    override fun describeContents() = 0

    class ArgumentsCreator : Parcelable.Creator<WebViewArguments> {
        /**
         * The !! throws if the parcel holds a null string where the link should be.
         */
        override fun createFromParcel(parcel: Parcel) =
            WebViewArguments(
                link = parcel.readString()!!,
            )

        override fun newArray(size: Int) =
            arrayOfNulls<WebViewArguments?>(size)
    }
}
