/*
 * Each public method creates a Material dialog styled with AlertDialogStyle but does not show it.
 * The plain sheets get one OK button, while rateSheet gets a rate button that calls
 * openInPlayStore, plus a cancel button.
 */
package sheet

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.util3.openInPlayStore
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalrivio.chatbot.R

/**
 * Builds the home screen's prompts; each one is dismissed when the owner is destroyed.
 */
class SheetFactory(private val activity: Activity, private val owner: LifecycleOwner) {

    fun premiumSheet(): AlertDialog =
        build(activity.getString(R.string.premium_sheet_title), activity.getString(R.string.premium_sheet_message))

    fun rateSheet(): AlertDialog =
        builder(activity.getString(R.string.your_opinion_matters_to_us), activity.getString(R.string.rate_sheet_message))
            .setPositiveButton(R.string.rate_us) { _, _ -> activity.openInPlayStore() }
            .setNegativeButton(R.string.cancel, null)
            .create().also(::dismissWithOwner)

    fun errorSheet(): AlertDialog = build(null, activity.getString(R.string.an_error_occurred))

    /**
     * The limit is formatted into character_limit_message.
     */
    fun characterLimitSheet(maxMessageCharacterLimit: Int): AlertDialog =
        build(null, activity.getString(R.string.character_limit_message, maxMessageCharacterLimit))

    private fun builder(title: String?, message: String) =
        MaterialAlertDialogBuilder(activity, R.style.AlertDialogStyle).setTitle(title).setMessage(message)

    private fun build(title: String?, message: String): AlertDialog =
        builder(title, message).setPositiveButton(R.string.okey, null).create().also(::dismissWithOwner)

    /**
     * The observer is registered on show and removed on dismiss, so a dialog that is built but
     * never shown adds nothing to the owner's lifecycle. These listeners replace any set earlier,
     * and a listener a caller sets later replaces them.
     */
    private fun dismissWithOwner(dialog: AlertDialog) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss()
        }
        dialog.setOnShowListener { owner.lifecycle.addObserver(observer) }
        dialog.setOnDismissListener { owner.lifecycle.removeObserver(observer) }
    }
}
