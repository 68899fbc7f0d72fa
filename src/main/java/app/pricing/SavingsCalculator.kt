package app.pricing

import app.billing.SubscriptionPeriod
import com.jalrivio.chatbot.ui.home.subscriptions.common.LandingProduct

/**
 * Percentage saved by the product with the longer billing period compared to the other one,
 * based on the cost over 52 periods of a week; 0 if the prices cannot be read.
 */
fun LandingProduct.savingsPercent(secondProduct: LandingProduct): Int {
    return try {
        val monthlyPrice = priceValue
        // Periods are counted in weeks, so each division yields a price per week.
        val monthlyPeriod = monthsInPeriod(this)
        val monthly = monthlyPrice / monthlyPeriod
        val yearlyPrice = secondProduct.priceValue
        val yearlyPeriod = monthsInPeriod(secondProduct)
        val yearly = yearlyPrice / yearlyPeriod
        // Compares the longer-period product with the shorter one. For example, 10 monthly
        // (2.5/week) against 52 yearly (1/week) gives (2.5 - 1) / 2.5 = 60.
        val p = if (monthlyPeriod > yearlyPeriod) {
            val yearlyCost = yearly * 52
            ((yearlyCost - (monthly * 52)) / yearlyCost)
        } else {
            val monthlyCost = monthly * 52
            ((monthlyCost - (yearly * 52)) / monthlyCost)
        }
        (p * 100).toInt()
    } catch (e: Exception) {
        0
    }
}

private fun monthsInPeriod(product: LandingProduct): Int = when (product.subscriptionPeriod) {
    SubscriptionPeriod.SUBSCRIPTION_PERIOD_WEEKLY -> 1
    SubscriptionPeriod.SUBSCRIPTION_PERIOD_MONTHLY -> 4
    SubscriptionPeriod.SUBSCRIPTION_PERIOD_YEARLY -> 52
    else -> 4 * 5 * 13
}
