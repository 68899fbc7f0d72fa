/*
 * Lists the four flows the problem screen can be opened with, each a singleton object that
 * implements Parcelable by hand. Writing an object puts a single int into the Parcel. Its nested
 * creator reads that int back, ignores the value and returns the singleton itself. Because of this
 * a flow keeps its identity through a Parcel round trip, so callers can compare it with == or
 * match it in a when over the sealed class.
 */
package com.evtetra.sdk.ui.uimodel

import android.os.Parcel
import android.os.Parcelable

/**
 * Screen flows of the "do you have a problem" screen.
 */
sealed class DoYouHaveProblemScreenFlow : Parcelable {
    /**
     * Flow for different ways of verification.
     */
    object NumberDifferentWay : DoYouHaveProblemScreenFlow() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The int carries no information: every flow in this file writes 1, so which object comes
         * back depends only on which CREATOR reads the data.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class NumberDifferentWayParcelCreator : Parcelable.Creator<NumberDifferentWay> {
            override fun createFromParcel(source: Parcel): NumberDifferentWay {
                // Reading the int consumes exactly what writeToParcel wrote; returning the
                // existing object keeps NumberDifferentWay a singleton after unparcelling.
                source.readInt()
                return NumberDifferentWay
            }

            override fun newArray(size: Int): Array<NumberDifferentWay?> {
                return arrayOfNulls(size)
            }

        }

        @JvmField
        val CREATOR: Parcelable.Creator<NumberDifferentWay> = NumberDifferentWayParcelCreator()
    }

    /**
     * Flow for the phone number.
     */
    object Number : DoYouHaveProblemScreenFlow() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class NumberParcelCreator : Parcelable.Creator<Number> {
            override fun createFromParcel(source: Parcel): Number {
                source.readInt()
                return Number
            }

            /**
             * Returns size null slots for Parcel to fill, for example size 3 gives [null, null,
             * null].
             */
            override fun newArray(size: Int): Array<Number?> {
                return arrayOfNulls(size)
            }

        }

        @JvmField
        val CREATOR: Parcelable.Creator<Number> = NumberParcelCreator()
    }

    /**
     * Flow for resending the code.
     */
    object NumberResend : DoYouHaveProblemScreenFlow() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class NumberResendParcelCreator : Parcelable.Creator<NumberResend> {
            override fun createFromParcel(source: Parcel): NumberResend {
                source.readInt()
                return NumberResend
            }

            override fun newArray(size: Int): Array<NumberResend?> {
                return arrayOfNulls(size)
            }

        }

        @JvmField
        val CREATOR: Parcelable.Creator<NumberResend> = NumberResendParcelCreator()
    }

    /**
     * Flow for resending the code or using a different way.
     */
    object NumberResendDifferentway : DoYouHaveProblemScreenFlow() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class NumberResendDifferentwayParcelCreator : Parcelable.Creator<NumberResendDifferentway> {
            override fun createFromParcel(source: Parcel): NumberResendDifferentway {
                source.readInt()
                return NumberResendDifferentway
            }

            override fun newArray(size: Int): Array<NumberResendDifferentway?> {
                return arrayOfNulls(size)
            }

        }

        @JvmField
        val CREATOR: Parcelable.Creator<NumberResendDifferentway> =
            NumberResendDifferentwayParcelCreator()
    }
}
