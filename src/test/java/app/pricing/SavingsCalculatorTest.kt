/*
 * Builds LandingProduct values from a price text and an optional period, then checks
 * savingsPercent between two of them. The prices include comma decimals and a trailing currency
 * sign.
 */
package app.pricing

import app.billing.SubscriptionPeriod
import app.billing.SubscriptionPeriod.SUBSCRIPTION_PERIOD_MONTHLY
import app.billing.SubscriptionPeriod.SUBSCRIPTION_PERIOD_WEEKLY
import app.billing.SubscriptionPeriod.SUBSCRIPTION_PERIOD_YEARLY
import com.jalrivio.chatbot.ui.home.subscriptions.common.LandingProduct
import org.junit.Assert.assertEquals
import org.junit.Test

class SavingsCalculatorTest {
    private fun product(price: String, period: SubscriptionPeriod?) = LandingProduct(
        productId = "p", price = price, isSubscription = period != null, subscriptionPeriod = period,
        currency = "$", lifetime = period == null
    )

    @Test
    fun longerPeriodSavesOnTheWeeklyCostWhicheverSideItIs() {
        val monthly = product("$10.00", SUBSCRIPTION_PERIOD_MONTHLY)
        val yearly = product("$52.00", SUBSCRIPTION_PERIOD_YEARLY)
        // The expected 60 fits a month counted as four weeks: 10.00/4 = 2.50 a week against
        // 52.00/52 = 1.00, a 60% saving, with the same figure whichever side is the receiver.
        assertEquals(60, monthly.savingsPercent(yearly))
        assertEquals(60, yearly.savingsPercent(monthly))
    }

    @Test
    fun readsCommaDecimalsAndCountsNoPeriodAs260Weeks() {
        val weekly = product("4,99 €", SUBSCRIPTION_PERIOD_WEEKLY)
        // 39,99 over 52 weeks is about 0.77 a week against 4,99, near 84.6% and expected as 84;
        // 59,99 over 260 weeks is about 0.23, near 95.4%.
        assertEquals(84, weekly.savingsPercent(product("39,99 €", SUBSCRIPTION_PERIOD_YEARLY)))
        assertEquals(95, weekly.savingsPercent(product("59,99 €", null)))
    }
}
