/*
 * Defines a closed family of SDK error values that can be placed in a Parcel, Bundle or Intent.
 * The root holds a nullable message and a messageKey and has four direct children:
 * UnexpectedException, ProcessCancelledByUserException, NotFoundNetworkException and
 * NotFoundProviderException. Beneath UnexpectedException, ApiExceptionException and
 * UnexpectedApiExceptionException add two further open levels. Each concrete type writes its
 * message string, its httpCode, or a placeholder int, and its own CREATOR reads back exactly that
 * and rebuilds the same type. None of these types extends Throwable, so they are passed and
 * returned as values and cannot be thrown.
 */
package com.evtetra.sdk.base

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Sealed root, so a when over an EvteTraError is exhaustive with one branch for each of its four
 * direct children. UnexpectedException, ApiExceptionException and UnexpectedApiExceptionException
 * are open, though, so their subtrees can grow without the compiler flagging such a when. The root
 * leaves describeContents unimplemented, so each direct child must supply it. No subclass here
 * passes messageKey and no writeToParcel writes it, so after a parcel round trip it comes back as
 * the default.
 */
@Keep
sealed class EvteTraError(open val message: String?, val messageKey: String = "") : Parcelable {

    /**
     * Base of the unexpected branch and parent of the whole API branch. Built with no argument,
     * its message defaults to an empty string. Subclasses that do not redeclare describeContents
     * inherit the 0 defined here, which tells Android the parcel holds no special objects such as
     * file descriptors.
     */
    @Keep
    open class UnexpectedException(
        override val message: String? = ""
    ) : EvteTraError(message) {

        override fun describeContents() = 0

        /**
         * Writes only the message, which may be null. writeString accepts null and readString
         * returns null for it, so a null message survives the round trip unchanged.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        /**
         * Named CREATOR so that Kotlin emits a static CREATOR field on this class, the field
         * Android looks up by reflection to rebuild a Parcelable. Subclasses declare their own, so
         * the object read back is the subclass that was written and not this parent type.
         */
        companion object CREATOR : Parcelable.Creator<UnexpectedException> {
            override fun createFromParcel(parcel: Parcel) =
                UnexpectedException(parcel.readString())

            /**
             * Returns an array of the requested size filled with nulls, which the reader then
             * fills; a size of 0 gives an empty array.
             */
            override fun newArray(size: Int) = arrayOfNulls<UnexpectedException>(
                size
            )
        }
    }

    /**
     * Carries no caller text: the super call passes an empty message. As a plain class it compares
     * by identity, so two separate ParseException instances are never equal. It inherits
     * describeContents from UnexpectedException.
     */
    @Keep
    class ParseException : UnexpectedException("") {

        /**
         * Writes a placeholder int instead of the message, because the constructor rebuilds the
         * fixed text. createFromParcel must consume exactly this one int. Writing another field
         * here without reading it there would shift every later read from the same parcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<ParseException> {
            override fun createFromParcel(parcel: Parcel): ParseException {
                // The int is read only to move past it and is never checked, so any value written
                // there still yields a ParseException.
                parcel.readInt()
                return ParseException()
            }

            override fun newArray(size: Int) = arrayOfNulls<ParseException>(
                size
            )
        }
    }

    /**
     * Data class, so equals, hashCode, toString and copy are generated from message alone. Two
     * UnknowException values with the text "x" compare equal, unlike the plain classes here, which
     * compare by identity.
     */
    @Keep
    data class UnknowException(
        override val message: String?
    ) : UnexpectedException(message) {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<UnknowException> {
            override fun createFromParcel(parcel: Parcel) =
                UnknowException(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<UnknowException>(
                size
            )
        }
    }

    /**
     * Direct child of the root, so checks for UnexpectedException or ApiExceptionException never
     * match it. Its message is fixed, and only a placeholder is parceled.
     */
    @Keep
    class ProcessCancelledByUserException : EvteTraError("Process cancelled by user") {

        /**
         * Needed here because this class sits outside UnexpectedException and so cannot inherit
         * the version defined there.
         */
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<ProcessCancelledByUserException> {
            override fun createFromParcel(parcel: Parcel): ProcessCancelledByUserException {
                parcel.readInt()
                return ProcessCancelledByUserException()
            }

            override fun newArray(size: Int) = arrayOfNulls<ProcessCancelledByUserException>(
                size
            )
        }
    }

    /**
     * Open parent of the API error types. An is ApiExceptionException check matches every type
     * below it, including the UnexpectedApiExceptionException subtree. Handlers that need a
     * specific type must test for it before this one, and this type itself also matches is
     * UnexpectedException. It inherits describeContents from UnexpectedException.
     */
    @Keep
    open class ApiExceptionException(
        override val message: String?
    ) : UnexpectedException(message) {

        /**
         * Keeps the parent's layout of one nullable string. Subclasses with fixed text write a
         * placeholder int instead, and NotFoundMetaMessageException writes its httpCode.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<ApiExceptionException> {
            override fun createFromParcel(parcel: Parcel) =
                ApiExceptionException(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<ApiExceptionException>(
                size
            )
        }
    }

    /**
     * Second open level inside the API branch. Both of its subclasses in this file,
     * NotFoundNetworkConstantException and NotFoundMetaMessageException, build their message in
     * code instead of taking it from the caller.
     */
    @Keep
    open class UnexpectedApiExceptionException(
        override val message: String?
    ) : ApiExceptionException(message) {

        /**
         * Repeats the 0 it would otherwise inherit; its subclasses take this version.
         */
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<UnexpectedApiExceptionException> {
            override fun createFromParcel(parcel: Parcel) =
                UnexpectedApiExceptionException(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<UnexpectedApiExceptionException>(
                size
            )
        }
    }

    /**
     * The data classes that follow in the API branch share one pattern. Equality and toString come
     * from message, writeToParcel writes that one string, and a CREATOR rebuilds the same type
     * from it.
     */
    @Keep
    data class NotFoundGeneralException(
        override val message: String?
    ) : ApiExceptionException(message) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundGeneralException> {
            override fun createFromParcel(parcel: Parcel) =
                NotFoundGeneralException(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<NotFoundGeneralException>(
                size
            )
        }
    }

    /**
     * Fixed-text API error: the caller supplies no message, so the parcel needs only a placeholder
     * int, and createFromParcel gets the same text again from the constructor.
     */
    @Keep
    class NotFoundBundleIdException : ApiExceptionException("Bundle ID not found") {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundBundleIdException> {
            override fun createFromParcel(parcel: Parcel): NotFoundBundleIdException {
                parcel.readInt()
                return NotFoundBundleIdException()
            }

            override fun newArray(size: Int) = arrayOfNulls<NotFoundBundleIdException>(
                size
            )
        }
    }

    @Keep
    data class NotFoundNumberParseException(
        override val message: String?
    ) : ApiExceptionException(message) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundNumberParseException> {
            override fun createFromParcel(parcel: Parcel) =
                NotFoundNumberParseException(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<NotFoundNumberParseException>(
                size
            )
        }
    }

    @Keep
    data class NotFoundInvalidException(
        override val message: String?
    ) : ApiExceptionException(message) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundInvalidException> {
            override fun createFromParcel(parcel: Parcel) =
                NotFoundInvalidException(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<NotFoundInvalidException>(
                size
            )
        }
    }

    @Keep
    data class NotFoundClientDeviceIdException(
        override val message: String?
    ) : ApiExceptionException(message) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundClientDeviceIdException> {
            override fun createFromParcel(parcel: Parcel) =
                NotFoundClientDeviceIdException(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<NotFoundClientDeviceIdException>(
                size
            )
        }
    }

    /**
     * These Forbidden types each hold only a message, so a handler can tell them apart only by
     * type, using is checks or a when on the class.
     */
    @Keep
    data class ForbiddenClientKeyNotFoundException(
        override val message: String?
    ) : ApiExceptionException(message) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<ForbiddenClientKeyNotFoundException> {
            override fun createFromParcel(parcel: Parcel) =
                ForbiddenClientKeyNotFoundException(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<ForbiddenClientKeyNotFoundException>(
                size
            )
        }
    }

    @Keep
    data class ForbiddenSignatureMismathException(
        override val message: String?
    ) : ApiExceptionException(message) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<ForbiddenSignatureMismathException> {
            override fun createFromParcel(parcel: Parcel) =
                ForbiddenSignatureMismathException(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<ForbiddenSignatureMismathException>(
                size
            )
        }
    }

    @Keep
    data class ForbiddenValidationTypeException(
        override val message: String?
    ) : ApiExceptionException(message) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<ForbiddenValidationTypeException> {
            override fun createFromParcel(parcel: Parcel) =
                ForbiddenValidationTypeException(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<ForbiddenValidationTypeException>(
                size
            )
        }
    }

    @Keep
    data class ForbiddenNumberBannedException(
        override val message: String?
    ) : ApiExceptionException(message) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<ForbiddenNumberBannedException> {
            override fun createFromParcel(parcel: Parcel) =
                ForbiddenNumberBannedException(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<ForbiddenNumberBannedException>(
                size
            )
        }
    }

    @Keep
    data class ForbiddenNoWaitingOtpValidationException(
        override val message: String?
    ) : ApiExceptionException(message) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<ForbiddenNoWaitingOtpValidationException> {
            override fun createFromParcel(parcel: Parcel) =
                ForbiddenNoWaitingOtpValidationException(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<ForbiddenNoWaitingOtpValidationException>(
                size
            )
        }
    }

    @Keep
    data class ForbiddenOtpPasswordInvalidException(
        override val message: String?
    ) : ApiExceptionException(message) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<ForbiddenOtpPasswordInvalidException> {
            override fun createFromParcel(parcel: Parcel) =
                ForbiddenOtpPasswordInvalidException(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<ForbiddenOtpPasswordInvalidException>(
                size
            )
        }
    }

    /**
     * A data class's generated equals also checks the class. ForbiddenMaxTryCountException("a")
     * and ForbiddenExpiredValidationException("a") are therefore not equal, even though their
     * messages match.
     */
    @Keep
    data class ForbiddenMaxTryCountException(
        override val message: String?
    ) : ApiExceptionException(message) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<ForbiddenMaxTryCountException> {
            override fun createFromParcel(parcel: Parcel) =
                ForbiddenMaxTryCountException(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<ForbiddenMaxTryCountException>(
                size
            )
        }
    }

    data class ForbiddenEncryptionRequiredException(
        override val message: String?
    ) : ApiExceptionException(message) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<ForbiddenEncryptionRequiredException> {
            override fun createFromParcel(parcel: Parcel) =
                ForbiddenEncryptionRequiredException(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<ForbiddenEncryptionRequiredException>(
                size
            )
        }
    }

    @Keep
    data class ForbiddenNotFoundSuccessValidationException(
        override val message: String?
    ) : ApiExceptionException(message) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<ForbiddenNotFoundSuccessValidationException> {
            override fun createFromParcel(parcel: Parcel) =
                ForbiddenNotFoundSuccessValidationException(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<ForbiddenNotFoundSuccessValidationException>(
                size
            )
        }
    }

    @Keep
    data class ForbiddenExpiredValidationException(
        override val message: String?
    ) : ApiExceptionException(message) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<ForbiddenExpiredValidationException> {
            override fun createFromParcel(parcel: Parcel) =
                ForbiddenExpiredValidationException(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<ForbiddenExpiredValidationException>(
                size
            )
        }
    }

    @Keep
    data class ForbiddenApplicationNotFoundException(
        override val message: String?
    ) : ApiExceptionException(message) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<ForbiddenApplicationNotFoundException> {
            override fun createFromParcel(parcel: Parcel) =
                ForbiddenApplicationNotFoundException(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<ForbiddenApplicationNotFoundException>(
                size
            )
        }
    }

    /**
     * Same message-only layout as its neighbours. Code that branches on a particular API condition
     * has to name this class, since nothing else in it differs.
     */
    @Keep
    data class InsufficientBalanceException(
        override val message: String?
    ) : ApiExceptionException(message) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<InsufficientBalanceException> {
            override fun createFromParcel(parcel: Parcel) =
                InsufficientBalanceException(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<InsufficientBalanceException>(
                size
            )
        }
    }

    @Keep
    data class LimitErrorException(
        override val message: String?
    ) : ApiExceptionException(message) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<LimitErrorException> {
            override fun createFromParcel(parcel: Parcel) =
                LimitErrorException(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<LimitErrorException>(
                size
            )
        }
    }

    @Keep
    data class InternalServerErrorException(
        override val message: String?
    ) : ApiExceptionException(message) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<InternalServerErrorException> {
            override fun createFromParcel(parcel: Parcel) =
                InternalServerErrorException(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<InternalServerErrorException>(
                size
            )
        }
    }

    /**
     * Differs from NotFoundBundleIdException: this one takes its message from the caller and
     * compares by value, while that one has fixed text and compares by identity.
     */
    @Keep
    data class NotFoundBundleIdInServerException(
        override val message: String?
    ) : ApiExceptionException(message) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundBundleIdInServerException> {
            override fun createFromParcel(parcel: Parcel) =
                NotFoundBundleIdInServerException(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<NotFoundBundleIdInServerException>(
                size
            )
        }
    }

    /**
     * Fixed-text error placed directly under UnexpectedException rather than under
     * ApiExceptionException. API-branch handlers skip it, while an is UnexpectedException check
     * catches it. describeContents is inherited.
     */
    @Keep
    class NotFoundSessionIdException : UnexpectedException("Session ID not found") {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundSessionIdException> {
            override fun createFromParcel(parcel: Parcel): NotFoundSessionIdException {
                parcel.readInt()
                return NotFoundSessionIdException()
            }

            override fun newArray(size: Int) = arrayOfNulls<NotFoundSessionIdException>(
                size
            )
        }
    }

    /**
     * Fixed-text API error whose text describes a meta object that is present but lacks an
     * ErrorCode. NotFoundMetaException below has text for the meta object being null. Both parcel
     * only a placeholder int.
     */
    @Keep
    class NotFoundErrorCodeException : ApiExceptionException("Meta object is not null, but ErrorCode is null") {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundErrorCodeException> {
            override fun createFromParcel(parcel: Parcel): NotFoundErrorCodeException {
                parcel.readInt()
                return NotFoundErrorCodeException()
            }

            override fun newArray(size: Int) = arrayOfNulls<NotFoundErrorCodeException>(
                size
            )
        }
    }

    @Keep
    class NotFoundMetaException : ApiExceptionException("Meta object is null") {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundMetaException> {
            override fun createFromParcel(parcel: Parcel): NotFoundMetaException {
                parcel.readInt()
                return NotFoundMetaException()
            }

            override fun newArray(size: Int) = arrayOfNulls<NotFoundMetaException>(
                size
            )
        }
    }

    /**
     * Fixed-text member of the UnexpectedApiExceptionException subtree, so it matches is
     * UnexpectedApiExceptionException as well as is ApiExceptionException. describeContents comes
     * from that parent.
     */
    @Keep
    class NotFoundNetworkConstantException : UnexpectedApiExceptionException("Meta's ErrorCode not found in constants") {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundNetworkConstantException> {
            override fun createFromParcel(parcel: Parcel): NotFoundNetworkConstantException {
                parcel.readInt()
                return NotFoundNetworkConstantException()
            }

            override fun newArray(size: Int) = arrayOfNulls<NotFoundNetworkConstantException>(
                size
            )
        }
    }

    /**
     * Direct child of EvteTraError, outside the unexpected and API branch, like the cancel and
     * provider errors. Handlers for API errors therefore never match it.
     */
    @Keep
    class NotFoundNetworkException : EvteTraError("There is no internet connection. Please connect and try again.") {

        override fun describeContents() = 0

        /**
         * Only a placeholder is written. When createFromParcel builds a new instance, the
         * constructor restores the connection message.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundNetworkException> {
            override fun createFromParcel(parcel: Parcel): NotFoundNetworkException {
                parcel.readInt()
                return NotFoundNetworkException()
            }

            override fun newArray(size: Int) = arrayOfNulls<NotFoundNetworkException>(
                size
            )
        }
    }

    /**
     * Its message is derived from httpCode: 404 gives "Http code is 404 but Error Message not
     * found". String.format without a locale uses the default locale for %d. As a data class, its
     * equality, hashCode and copy depend only on httpCode, because message is not a property of
     * this constructor.
     */
    @Keep
    data class NotFoundMetaMessageException(
        val httpCode: Int
    ) : UnexpectedApiExceptionException(String.format("Http code is %d but Error Message not found", httpCode)) {

        /**
         * Writes httpCode instead of the message. The reader passes it back through the
         * constructor, which rebuilds the same formatted message, so the two cannot drift apart.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(httpCode)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundMetaMessageException> {
            override fun createFromParcel(parcel: Parcel): NotFoundMetaMessageException {
                return NotFoundMetaMessageException(parcel.readInt())
            }

            override fun newArray(size: Int) = arrayOfNulls<NotFoundMetaMessageException>(
                size
            )
        }
    }

    /**
     * Fixed-text direct child of the root like the cancel and network errors, so neither
     * unexpected-branch nor API-branch handlers match it.
     */
    @Keep
    class NotFoundProviderException : EvteTraError(("No installed provider app")) {

        /**
         * Declared here for the same reason as in ProcessCancelledByUserException: a direct child
         * of the root inherits no describeContents.
         */
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundProviderException> {
            override fun createFromParcel(parcel: Parcel): NotFoundProviderException {
                parcel.readInt()
                return NotFoundProviderException()
            }

            override fun newArray(size: Int) = arrayOfNulls<NotFoundProviderException>(
                size
            )
        }
    }
}
