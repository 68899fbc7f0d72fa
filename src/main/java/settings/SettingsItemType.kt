/*
 * The settings rows; SettingsItemProvider creates one row per entry, in this order.
 */
package settings

enum class SettingsItemType {
    RATE_US,
    CONTACT_SUPPORT,
    TERMS_OF_USE,
    PRIVACY_POLICY,
    MANAGE_SUBSCRIPTIONS
}
