/*
 * Derives the settings screen's header text and visibilities from plain fields. withPremium copies
 * the state with only the premium flag changed.
 */
package fc

import android.content.Context
import android.view.View
import com.jalrivio.chatbot.R
import db.AuthStatus

/** State of the settings screen: the account card, the premium card and the rows. */
data class SettingsItem(
    val isPremium: Boolean,
    val settingsItems: List<settings.SettingsItem>,
    val isLoggedIn: Boolean,
    val status: AuthStatus = AuthStatus.LOADING,
    val email: String? = null,
    val phoneNumber: String? = null,
) {
    fun settingsItems() = settingsItems

    fun withPremium(isPremium: Boolean) = copy(isPremium = isPremium)

    /**
     * A non-null email or phone counts as an account even if empty. subtitle prefers the email
     * over the phone number.
     */
    private val hasAccount get() = email != null || phoneNumber != null

    fun getTitle(context: Context): String =
        context.getString(if (hasAccount) R.string.account_settings else R.string.log_in_or_create_an_account)

    val subtitle: String? get() = email ?: phoneNumber

    /**
     * Clicks are off while status is loading.
     */
    val isClickable: Boolean get() = !status.isLoading

    val animationVisibility: Int get() = if (status.isLoading) View.VISIBLE else View.GONE

    val secondaryVisibility: Int get() = if (isPremium) View.GONE else View.VISIBLE
}
