/*
 * Parcelable dialog content holding literal title and message texts and their keys, plus a
 * positive-button key with a preset default.
 */
package com.evtetra.sdk.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageDialogModel(
    val title: String? = null,
    val message: String? = null,
    val titleKey: String? = null,
    val messageKey: String? = null,
    val positiveButtonKey: String = "android.alert.general.btnpositive"
) : Parcelable
