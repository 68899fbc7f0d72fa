/*
 * Maps store billing-period codes to subscription periods.
 */
package app.billing

enum class SubscriptionPeriod(val storePeriod: String) {
  SUBSCRIPTION_PERIOD_WEEKLY(storePeriod = "P1W"),
  SUBSCRIPTION_PERIOD_MONTHLY(storePeriod = "P1M"),
  SUBSCRIPTION_PERIOD_YEARLY(storePeriod = "P1Y");

  companion object {
    fun fromStorePeriod(storePeriod: String?): SubscriptionPeriod? {
      // A null input is compared as an empty string, so it matches no entry and the result is
      // null.
      return values().firstOrNull { it.storePeriod == (storePeriod ?: "") }
    }
  }
}
