/*
 * Defines three states of the problem dialog as singleton objects that implement Parcelable by
 * hand. Each object writes one int when parcelled, and its creator reads that int back and returns
 * the same singleton rather than a new instance. A state restored from a Parcel is therefore the
 * identical object, so == checks and exhaustive when branches over the sealed class still work
 * after the round trip.
 */
package com.evtetra.sdk.ui.haveproblembottomsheet

import android.os.Parcel
import android.os.Parcelable

internal sealed class DoYouHaveProblemDialogState : Parcelable {
    object SendAgainCode : DoYouHaveProblemDialogState() {

        /**
         * Returns 0 because nothing but a plain int is written, with no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class SendAgainCodeParcelCreator : Parcelable.Creator<SendAgainCode> {
            override fun createFromParcel(source: Parcel): SendAgainCode {
                // The int is read only to move the read position past the one int written in
                // writeToParcel; its value is not checked.
                source.readInt()
                return SendAgainCode
            }

            override fun newArray(size: Int): Array<SendAgainCode?> {
                return arrayOfNulls(size)
            }

        }

        @JvmField
        val CREATOR: Parcelable.Creator<SendAgainCode> = SendAgainCodeParcelCreator()
    }

    object UseDifferentWay : DoYouHaveProblemDialogState() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class UseDifferentWayParcelCreator : Parcelable.Creator<UseDifferentWay> {
            override fun createFromParcel(source: Parcel): UseDifferentWay {
                source.readInt()
                return UseDifferentWay
            }

            override fun newArray(size: Int): Array<UseDifferentWay?> {
                return arrayOfNulls(size)
            }

        }

        @JvmField
        val CREATOR: Parcelable.Creator<UseDifferentWay> = UseDifferentWayParcelCreator()
    }

    object UpdatePhoneNumber : DoYouHaveProblemDialogState() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class UpdatePhoneNumberParcelCreator : Parcelable.Creator<UpdatePhoneNumber> {
            override fun createFromParcel(source: Parcel): UpdatePhoneNumber {
                source.readInt()
                return UpdatePhoneNumber
            }

            override fun newArray(size: Int): Array<UpdatePhoneNumber?> {
                return arrayOfNulls(size)
            }

        }

        @JvmField
        val CREATOR: Parcelable.Creator<UpdatePhoneNumber> = UpdatePhoneNumberParcelCreator()
    }
}
