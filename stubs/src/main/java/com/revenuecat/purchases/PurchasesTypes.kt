// Stands in for the configuration, parameter, error and customer types of RevenueCat's purchases SDK.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.Transaction

enum class LogLevel { VERBOSE }

enum class ProductType { SUBS, INAPP }

class PurchasesConfiguration private constructor() {
    class Builder(context: Context, apiKey: String) {
        /**
         * The id is ignored here, unlike RevenueCat, which identifies the customer by the given
         * app user id.
         */
        fun appUserID(appUserID: String?) = this

        fun build() = PurchasesConfiguration()
    }
}

class PurchaseParams private constructor(val storeProduct: StoreProduct) {
    class Builder(activity: Activity, private val storeProduct: StoreProduct) {
        fun build() = PurchaseParams(storeProduct)
    }
}

enum class PurchasesErrorCode(val description: String) {
    PurchaseCancelledError("Purchase was cancelled."),
    StoreProblemError("There was a problem with the store.")
}

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description
}

class CustomerInfo(val activeSubscriptions: Set<String>, val nonSubscriptionTransactions: List<Transaction>)
