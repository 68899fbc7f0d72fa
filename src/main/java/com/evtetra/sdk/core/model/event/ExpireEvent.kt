/*
 * Two parcelable singleton events, one marking flash-call expiry and one marking OTP expiry.
 */
package com.evtetra.sdk.core.model.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ExpireEvent : Parcelable {
    @Parcelize
    object FlashCallExpireEvent : ExpireEvent()

    @Parcelize
    object OtpExpireEvent : ExpireEvent()
}
