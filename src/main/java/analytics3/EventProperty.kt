package analytics3

/** Parameter keys of logged events; a few (CHAT, HISTORY, SETTINGS, SPLASH, ONBOARDING) also serve as values. */
enum class EventProperty(val propertyName: String) {
    CHAT("chat"),
    CURRENCY("currency"),
    FROM("from"),
    HISTORY("history"),
    LOCATION("location"),
    MESSAGE("message"),
    METHOD("method"),
    ONBOARDING("onboarding"),
    PRICE("price"),
    PRICE_AMOUNT_MICROS("price_amount_micros"),
    PRODUCT("product"),
    RESPONSE_ACTION("response_action"),
    RESPONSE_ORDER("response_order"),
    SETTINGS("settings"),
    SOURCE("source"),
    SPLASH("splash"),
    STAR_COUNT("star_count"),
    TEMPLATE_CATEGORY_ID("template_category_id"),
    TEMPLATE_CATEGORY_ORDER("template_category_order"),
    TEMPLATE_ID("template_id"),
    TYPE("type")
}
