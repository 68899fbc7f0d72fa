/*
 * Models a set of screen states as a sealed hierarchy in which every case carries the
 * canWhenBackCloseEvteTra flag and can be written to and rebuilt from an Android Parcel. Each
 * subclass writes its payload first and the flag last. Its nested Creator reads the same fields in
 * the same order, so any change to one side must be matched on the other. Payloads are stored
 * either with writeParcelable, which records the class for readParcelable, or inline through the
 * payload's own writeToParcel and CREATOR.
 */
package com.evtetra.sdk.ui.uimodel

import android.os.Parcel
import android.os.Parcelable
import com.evtetra.sdk.core.model.response.otp.SendOtpResult

/**
 * The flag is open so each data class can re-declare it as a constructor property, which makes it
 * part of that subclass's equals, hashCode, toString and copy.
 */
sealed class EvteTraScreen(open val canWhenBackCloseEvteTra: Boolean) : Parcelable {

    /**
     * Zero means no case reports special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    data class CodeVerificationScreen(
        val flow: CodeVerificationScreenFlow,
        override val canWhenBackCloseEvteTra: Boolean
    ) : EvteTraScreen(canWhenBackCloseEvteTra) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeParcelable stores the flow's class name before its fields, which is what lets
            // readParcelable below rebuild it using the class loader.
            parcel.writeParcelable(flow, flags)
            // The boolean is encoded as 1 or 0, and the reader maps any nonzero int back to true.
            parcel.writeInt(if (canWhenBackCloseEvteTra) 1 else 0)
        }

        class CodeVerificationScreenCreator : Parcelable.Creator<CodeVerificationScreen> {
            override fun createFromParcel(parcel: Parcel): CodeVerificationScreen = CodeVerificationScreen(
                parcel.readParcelable<CodeVerificationScreenFlow>(CodeVerificationScreen::class.java.classLoader)!!,
                parcel.readInt() != 0
            )

            /**
             * Parcel uses this when reading typed arrays, and createFromParcel fills the null
             * slots afterwards.
             */
            override fun newArray(size: Int): Array<CodeVerificationScreen?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CodeVerificationScreen> = CodeVerificationScreenCreator()
        }
    }

    data class InBoundSmsScreen(
        val sendOtpResult: SendOtpResult,
        override val canWhenBackCloseEvteTra: Boolean
    ) : EvteTraScreen(canWhenBackCloseEvteTra) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The result is written inline with no class marker or null marker, so the reader must
            // call SendOtpResult.CREATOR directly.
            sendOtpResult.writeToParcel(parcel, flags)
            parcel.writeInt(if (canWhenBackCloseEvteTra) 1 else 0)
        }

        class InBoundSmsScreenCreator : Parcelable.Creator<InBoundSmsScreen> {
            override fun createFromParcel(parcel: Parcel): InBoundSmsScreen = InBoundSmsScreen(
                SendOtpResult.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<InBoundSmsScreen?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InBoundSmsScreen> = InBoundSmsScreenCreator()
        }
    }

    data class CallVerificationScreen(
        val sendCallResultWithPermission: SendCallResultWithPermission,
        override val canWhenBackCloseEvteTra: Boolean
    ) : EvteTraScreen(canWhenBackCloseEvteTra) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The payload is inlined here, and its own writeToParcel appends its result and
            // permission int before this screen's flag.
            sendCallResultWithPermission.writeToParcel(parcel, flags)
            parcel.writeInt(if (canWhenBackCloseEvteTra) 1 else 0)
        }

        class CallVerificationScreenCreator : Parcelable.Creator<CallVerificationScreen> {
            override fun createFromParcel(parcel: Parcel): CallVerificationScreen = CallVerificationScreen(
                SendCallResultWithPermission.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<CallVerificationScreen?> = arrayOfNulls(size)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<CallVerificationScreen> = CallVerificationScreenCreator()
        }
    }

    data class ThirdPartyScreen(override val canWhenBackCloseEvteTra: Boolean) : EvteTraScreen(canWhenBackCloseEvteTra) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The whole parcel for this case is a single int.
            parcel.writeInt(if (canWhenBackCloseEvteTra) 1 else 0)
        }

        class ThirdPartyScreenCreator : Parcelable.Creator<ThirdPartyScreen> {
            override fun createFromParcel(parcel: Parcel): ThirdPartyScreen =
                ThirdPartyScreen(parcel.readInt() != 0)

            override fun newArray(size: Int): Array<ThirdPartyScreen?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ThirdPartyScreen> = ThirdPartyScreenCreator()
        }
    }

    data class AllProviderScreen(
        val screenType: ProviderScreenType,
        override val canWhenBackCloseEvteTra: Boolean
    ) : EvteTraScreen(canWhenBackCloseEvteTra) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The screen type goes through writeParcelable, so the reader must use readParcelable
            // with a class loader rather than calling a CREATOR directly.
            parcel.writeParcelable(screenType, flags)
            parcel.writeInt(if (canWhenBackCloseEvteTra) 1 else 0)
        }

        class AllProviderScreenCreator : Parcelable.Creator<AllProviderScreen> {
            override fun createFromParcel(parcel: Parcel): AllProviderScreen = AllProviderScreen(
                parcel.readParcelable<ProviderScreenType>(AllProviderScreen::class.java.classLoader)!!,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<AllProviderScreen?> = arrayOfNulls(size)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<AllProviderScreen> = AllProviderScreenCreator()
        }
    }

    data class EmptyScreen(override val canWhenBackCloseEvteTra: Boolean) : EvteTraScreen(canWhenBackCloseEvteTra) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (canWhenBackCloseEvteTra) 1 else 0)
        }

        class EmptyScreenCreator : Parcelable.Creator<EmptyScreen> {
            override fun createFromParcel(parcel: Parcel): EmptyScreen =
                EmptyScreen(parcel.readInt() != 0)

            override fun newArray(size: Int): Array<EmptyScreen?> = arrayOfNulls(size)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<EmptyScreen> = EmptyScreenCreator()
        }
    }

    data class OtpScreen(override val canWhenBackCloseEvteTra: Boolean) : EvteTraScreen(canWhenBackCloseEvteTra) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (canWhenBackCloseEvteTra) 1 else 0)
        }

        class OtpScreenCreator : Parcelable.Creator<OtpScreen> {
            override fun createFromParcel(parcel: Parcel): OtpScreen =
                OtpScreen(parcel.readInt() != 0)

            override fun newArray(size: Int): Array<OtpScreen?> = arrayOfNulls(size)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<OtpScreen> = OtpScreenCreator()
        }
    }
}
