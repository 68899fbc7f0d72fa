/*
 * Turns the account status and profile fields into the account screen's view values. Each email or
 * phone row depends only on its own field.
 */
package gc

import android.content.Context
import android.view.View
import com.jalrivio.chatbot.R
import db.AuthStatus

/** The account screen: a missing email or phone shows as an enabled "add" row with an arrow. */
data class AuthUiState(
    val status: AuthStatus,
    val phoneNumber: String? = null,
    val email: String? = null,
    val avatarUrl: String? = null,
    val userName: String? = null,
) {
    /**
     * Null and empty both count as missing here. An empty email enables the row and shows
     * add_email, while a present email gets icon 0 instead of the arrow.
     */
    val emailEnabled: Boolean get() = email.isNullOrEmpty()
    val phoneEnabled: Boolean get() = phoneNumber.isNullOrEmpty()
    val emailIcon: Int get() = if (emailEnabled) R.drawable.ic_arrow_right else 0
    val phoneIcon: Int get() = if (phoneEnabled) R.drawable.ic_arrow_right else 0
    val errorVisibility: Int get() = if (status.isError) View.VISIBLE else View.GONE
    val loadingVisibility: Int get() = if (status.isLoading) View.VISIBLE else View.GONE

    fun emailText(context: Context): String = if (email.isNullOrEmpty()) context.getString(R.string.add_email) else email

    fun phoneText(context: Context): String =
        if (phoneNumber.isNullOrEmpty()) context.getString(R.string.add_phone_number) else phoneNumber
}
