/*
 * Marks which of two layouts the provider dialog uses, radio buttons or plain buttons, as two
 * singleton objects parcelled by hand. Each writes one int, and its creator reads that int back
 * and returns the existing object. A type restored from a Parcel is therefore the same instance
 * and can be checked with == or in a when.
 */
package com.evtetra.sdk.ui.uimodel

import android.os.Parcel
import android.os.Parcelable

sealed class ProviderScreenType : Parcelable {
    /**
     * Radio Button Screen type of Provider Dialog
     */
    object RadioButtonScreenType : ProviderScreenType() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class RadioButtonScreenTypeParcelCreator : Parcelable.Creator<RadioButtonScreenType> {
            override fun createFromParcel(source: Parcel): RadioButtonScreenType {
                // Consuming the int keeps this read in step with writeToParcel, even though its
                // value is never checked.
                source.readInt()
                return RadioButtonScreenType
            }

            override fun newArray(size: Int): Array<RadioButtonScreenType?> {
                return arrayOfNulls(size)
            }

        }

        @JvmField
        val CREATOR: Parcelable.Creator<RadioButtonScreenType> =
            RadioButtonScreenTypeParcelCreator()
    }

    /**
     * Button Screen type of Provider dialog
     */
    object ButtonScreenType : ProviderScreenType() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class ButtonScreenTypeParcelCreator : Parcelable.Creator<ButtonScreenType> {
            override fun createFromParcel(source: Parcel): ButtonScreenType {
                source.readInt()
                return ButtonScreenType
            }

            /**
             * Returns size null slots, for example 2 gives [null, null].
             */
            override fun newArray(size: Int): Array<ButtonScreenType?> {
                return arrayOfNulls(size)
            }

        }

        @JvmField
        val CREATOR: Parcelable.Creator<ButtonScreenType> = ButtonScreenTypeParcelCreator()
    }
}
