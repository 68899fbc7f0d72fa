/*
 * A settings row identified only by its type. getText maps each type to a string resource through
 * an exhaustive when, so adding a type requires a new branch here.
 */
package settings

import android.content.Context
import com.jalrivio.chatbot.R

data class SettingsItem(val type: SettingsItemType) : IconProvider {
    override fun getText(context: Context): String = context.getString(
        when (type) {
            SettingsItemType.RATE_US -> R.string.rate_us
            SettingsItemType.CONTACT_SUPPORT -> R.string.contact_support
            SettingsItemType.TERMS_OF_USE -> R.string.terms_of_use
            SettingsItemType.PRIVACY_POLICY -> R.string.privacy_policy
            SettingsItemType.MANAGE_SUBSCRIPTIONS -> R.string.manage_subscriptions
        }
    )
}
