/*
 * Classifies a RevenueCat store product as having a free trial, being a lifetime purchase, or
 * being a subscription.
 */
package app.billing

import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.googleProduct
import app.util3.isTrue

fun StoreProduct.hasFreeTrial(): Boolean {
  return TrialPeriod.fromValue(subscriptionOptions?.freeTrial?.freePhase?.billingPeriod?.iso8601)
      ?.freeDay != null
}

fun StoreProduct.isLifetime(): Boolean {
  // Lifetime means an in-app product whose Google product ID contains the text lifetime; a product
  // without a Google product gives a null ID here.
  return this.type == ProductType.INAPP && this.googleProduct?.productId?.contains("lifetime")
      .isTrue()
}

fun StoreProduct.isSubscription(): Boolean {
  return this.period != null
}
