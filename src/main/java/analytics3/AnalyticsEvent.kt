/*
 * The analytics events the app can log. Each constant carries a lowercase snake-case name in
 * eventName, for example PURCHASE_CANCELLED to purchase_cancelled, and EventLogger.logEvent takes
 * the constant itself.
 */
package analytics3

enum class AnalyticsEvent(val eventName: String) {
    APP_RATED("app_rated"),
    APP_RATE_SHOWED("app_rate_showed"),
    CHAT_FAVORITED("chat_favorited"),
    CHAT_RENAMED("chat_renamed"),
    CHAT_RESPONSE_ACTIONED("chat_response_actioned"),
    CHAT_STARTED("chat_started"),
    HISTORY_OPENED("history_opened"),
    LANDING_SHOWED("landing_showed"),
    LOGIN_BUTTON_TAPPED("login_button_tapped"),
    LOGIN_SCREEN_OPENED("login_screen_opened"),
    LOGIN_SUCCESSFUL("login_successful"),
    MAIN_SCREEN_OPENED("main_screen_opened"),
    ONBOARDING_STARTED("onboarding_started"),
    PURCHASED("purchased"),
    PURCHASE_CANCELLED("purchase_cancelled"),
    SUBSCRIPTION_INTERSTITIAL_AD_SHOWED("subscription_interstitial_ad_showed"),
    TEMPLATE_CATEGORY_TAPPED("template_category_tapped"),
    TRIAL_START("trial_start")
}
