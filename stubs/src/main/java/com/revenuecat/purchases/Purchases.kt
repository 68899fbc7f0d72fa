// Stands in for RevenueCat's Purchases (com.revenuecat.purchases:purchases), whose store and backend are not here.
// It answers unpaid: nothing is bought unless a test calls setPurchasedProducts; the store fails while a test sets it unavailable.
package com.revenuecat.purchases

import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.SubscriptionOption
import com.revenuecat.purchases.models.SubscriptionOptions
import com.revenuecat.purchases.models.Transaction

class Purchases private constructor() {
    var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null

    fun collectDeviceIdentifiers() {}

    fun setAppsflyerID(appsflyerID: String?) {}

    fun setAttributes(attributes: Map<String, String?>) {}

    /**
     * Answers from the fixed catalogue below, not from Google Play as RevenueCat does; requested
     * ids the catalogue lacks are left out.
     */
    fun getProducts(productIds: List<String>, type: ProductType, callback: GetStoreProductsCallback) {
        if (storeUnavailable) return callback.onError(PurchasesError(PurchasesErrorCode.StoreProblemError))
        callback.onReceived(catalogue.filter { it.type == type && it.productId in productIds })
    }

    fun purchase(purchaseParams: PurchaseParams, callback: PurchaseCallback) {
        val id = purchaseParams.storeProduct.id
        // No purchase screen opens here, unlike RevenueCat, which starts Google Play billing; an
        // id not set by setPurchasedProducts is reported as cancelled by the user.
        if (id !in purchased) return callback.onError(PurchasesError(PurchasesErrorCode.PurchaseCancelledError), true)
        val info = customerInfo()
        callback.onCompleted(StoreTransaction(listOf(id)), info)
        updatedCustomerInfoListener?.onReceived(info)
    }

    internal fun customerInfo(): CustomerInfo {
        val (subs, others) = purchased.partition { id -> catalogue.any { it.productId == id && it.type == ProductType.SUBS } }
        return CustomerInfo(subs.toSet(), others.map(::Transaction))
    }

    companion object {
        @JvmStatic var logLevel = LogLevel.VERBOSE

        @JvmStatic lateinit var sharedInstance: Purchases
            private set

        private var purchased = emptySet<String>()
        private var storeUnavailable = false

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases = Purchases().also { sharedInstance = it }

        /** Stand-in only: the product ids a test has bought. */
        @JvmStatic
        fun setPurchasedProducts(vararg productIds: String) {
            purchased = productIds.toSet()
        }

        /** Stand-in only: while set, every product lookup fails as when the store can't be reached. */
        @JvmStatic
        fun setStoreUnavailable(unavailable: Boolean) {
            storeUnavailable = unavailable
        }

        private val catalogue = listOf(
            product("weekly", ProductType.SUBS, 4_990_000, "P1W"),
            product("weekly_ft", ProductType.SUBS, 4_990_000, "P1W", freeTrial = "P3D"),
            product("monthly", ProductType.SUBS, 9_990_000, "P1M"),
            product("yearly", ProductType.SUBS, 39_990_000, "P1Y", freeTrial = "P7D"),
            product("lifetime", ProductType.INAPP, 59_990_000, null)
        )

        private fun product(id: String, type: ProductType, micros: Long, period: String?, freeTrial: String? = null) =
            GoogleStoreProduct(
                id, type, Price.of(micros, "USD"), period?.let(::Period),
                period?.let { SubscriptionOptions(listOf(SubscriptionOption(freeTrial?.let { PricingPhase(Period(it)) }))) }
            )
    }
}

/**
 * Never fails and asks no store here, unlike RevenueCat, which restores from Google Play and its
 * backend.
 */
fun Purchases.restorePurchasesWith(onError: (error: PurchasesError) -> Unit, onSuccess: (customerInfo: CustomerInfo) -> Unit) {
    onSuccess(customerInfo())
}
