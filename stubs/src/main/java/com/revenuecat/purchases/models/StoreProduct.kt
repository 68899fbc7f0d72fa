// Stands in for the store product and transaction models of RevenueCat's purchases SDK (Google Play flavour).
package com.revenuecat.purchases.models

import com.revenuecat.purchases.ProductType
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

interface StoreProduct {
    val id: String
    val type: ProductType
    val price: Price
    val period: Period?
    val subscriptionOptions: SubscriptionOptions?
}

class GoogleStoreProduct(
    val productId: String,
    override val type: ProductType,
    override val price: Price,
    override val period: Period?,
    override val subscriptionOptions: SubscriptionOptions?
) : StoreProduct {
    override val id get() = productId
}

val StoreProduct.googleProduct: GoogleStoreProduct? get() = this as? GoogleStoreProduct

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String) {
    companion object {
        /**
         * Always formatted in US style here, whereas RevenueCat's formatted text is the store's
         * localized price.
         */
        internal fun of(amountMicros: Long, currencyCode: String) = Price(
            NumberFormat.getCurrencyInstance(Locale.US).apply { currency = Currency.getInstance(currencyCode) }
                .format(amountMicros / 1_000_000.0),
            amountMicros, currencyCode
        )
    }
}

/** An ISO 8601 duration such as P1W or P3D. */
class Period(val iso8601: String)

class PricingPhase(val billingPeriod: Period)

class SubscriptionOption(val freePhase: PricingPhase?)

class SubscriptionOptions(private val options: List<SubscriptionOption>) {
    val freeTrial: SubscriptionOption? get() = options.firstOrNull { it.freePhase != null }
}

class StoreTransaction(val productIds: List<String>)

class Transaction(val productIdentifier: String)
