/*
 * Maps a store product into the LandingProduct shown on the landing screen. It takes the Google
 * product id, the formatted price, free-trial days, subscription period, lifetime flag and a
 * currency label.
 */
package app.pricing

import app.billing.SubscriptionPeriod
import app.billing.TrialPeriod
import app.billing.isLifetime
import app.billing.isSubscription
import app.util4.CurrencySymbols
import com.jalrivio.chatbot.ui.home.subscriptions.common.LandingProduct
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.googleProduct

object LandingProductMapper {
    fun toLandingProduct(storeProduct: StoreProduct): LandingProduct {
        // A product with no Google product yields an empty id.
        val id = storeProduct.googleProduct?.productId.orEmpty()
        val price = storeProduct.price.formatted
        // If any link in the free-trial chain is null, fromValue receives null.
        val trialPeriod =
            TrialPeriod.fromValue(storeProduct.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod?.iso8601)
        // Null when there is no recognised trial period.
        val trialDays = trialPeriod?.freeDay
        val isSubscription = storeProduct.isSubscription()
        val subPeriod = SubscriptionPeriod.fromStorePeriod(storeProduct.period?.iso8601)
        val lifeTime = storeProduct.isLifetime()

        val currencySymbol = CurrencySymbols.getSymbol(storeProduct.price.currencyCode)
        // Falls back to the raw currency code when no symbol is known, so currency may hold
        // either a symbol or a code.
        val currency = currencySymbol ?: storeProduct.price.currencyCode
        return LandingProduct(
            productId = id,
            price = price,
            trialPeriod = trialDays,
            isSubscription = isSubscription,
            subscriptionPeriod = subPeriod,
            currency = currency,
            lifetime = lifeTime
        )
    }
}
