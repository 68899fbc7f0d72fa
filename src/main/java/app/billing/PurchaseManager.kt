/*
 * Wraps the RevenueCat Purchases SDK for one device user: it configures the SDK, loads and caches
 * store products, launches purchases and tracks whether the user holds a qualifying purchase.
 * configure must run before any other method, because every call goes through
 * Purchases.sharedInstance; it also registers this object as the customer-info listener and starts
 * a restore. loadProductsWithRetry fetches subscription and one-time products separately and
 * caches the combined list only when both succeed; findStoreProduct and hasLoadedProducts read
 * that cache. hasPurchases is shared state written by restores, subscription purchases and
 * customer-info updates.
 */
package app.billing

import android.app.Activity
import android.content.Context
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.googleProduct
import com.revenuecat.purchases.restorePurchasesWith
import logging.AppLogger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay

class PurchaseManager(private val deviceId: String) : UpdatedCustomerInfoListener {

    /**
     * Stays null until a load in which both fetches succeeded, then holds the subscription
     * products followed by the in-app products.
     */
    private var products: List<StoreProduct>? = null
    /**
     * Counts failed load attempts across the recursive calls of loadProductsWithRetry.
     */
    private var retryCount = 0
    /**
     * Null until a restore, a purchase or a customer-info update has set it.
     */
    private var hasPurchases: Boolean? = null

    suspend fun loadProductsWithRetry(productList: List<ConfigStoreProduct>, successCallback: () -> Unit, errorCallback: () -> Unit) {
        // Each fetch turns its exception into a logged null, so one failing product type does not
        // cancel the other fetch.
        val subscriptionProducts = try {
            fetchSubscriptionProducts(productList.filter { it.autoRenewable })
        } catch (error: Exception) {
            AppLogger.log(error.message ?: "")
            null
        }
        val inAppProducts = try {
            fetchInAppProducts(productList.filter { it.autoRenewable.not() })
        } catch (error: Exception) {
            AppLogger.log(error.message ?: "")
            null
        }
        // Both lists must be non-null, so a single failed fetch makes the next attempt fetch both
        // types again.
        if (subscriptionProducts != null && inAppProducts != null) {
            products = subscriptionProducts + inAppProducts
            successCallback.invoke()
        } else {
            // Give up after 10 retries spaced 1.5 s apart
            if (retryCount == 10) {
                errorCallback.invoke()
                // Resetting here lets a later call start again with a full set of attempts.
                retryCount = 0
                return
            }
            // Worked count: attempts run with retryCount 0 through 10, so errorCallback fires
            // after 11 failed attempts and 10 delays, about 15 s in total.
            delay(1500)
            retryCount++
            loadProductsWithRetry(productList, successCallback, errorCallback)
        }
    }

    /**
     * Turns the SDK callback into a suspend call: onReceived resumes with the products, and
     * onError throws an Exception carrying the SDK message, which loadProductsWithRetry catches.
     */
    suspend fun fetchInAppProducts(productList: List<ConfigStoreProduct>) =
        suspendCoroutine { continuation ->
            Purchases.sharedInstance.getProducts(
                productList.map { it.sku },
                ProductType.INAPP, object : GetStoreProductsCallback {
                    override fun onError(error: PurchasesError) {
                        continuation.resumeWithException(Exception(error.message))
                    }

                    override fun onReceived(storeProducts: List<StoreProduct>) {
                        continuation.resume(storeProducts)
                    }
                })
        }

    /**
     * Same bridge as fetchInAppProducts, but it requests SUBS products for the auto-renewable
     * SKUs.
     */
    suspend fun fetchSubscriptionProducts(productList: List<ConfigStoreProduct>) =
        suspendCoroutine { continuation ->
            Purchases.sharedInstance.getProducts(
                productList.map { it.sku },
                ProductType.SUBS, object : GetStoreProductsCallback {
                    override fun onError(error: PurchasesError) {
                        continuation.resumeWithException(Exception(error.message))
                    }

                    override fun onReceived(storeProducts: List<StoreProduct>) {
                        continuation.resume(storeProducts)
                    }
                })
        }

    /**
     * Matches on the Google product id; it returns null if products are not loaded, no id matches,
     * or a product has no googleProduct.
     */
    fun findStoreProduct(skuId: String) = products?.find { it.googleProduct?.productId == skuId }

    /**
     * Purchases.configure must come before any sharedInstance access in this class.
     */
    fun configure(context: Context) {
        Purchases.logLevel = LogLevel.VERBOSE
        Purchases.configure(
            PurchasesConfiguration
                .Builder(context, "goog_YOUR_REVENUECAT_API_KEY")
                .appUserID(deviceId)
                .build()
        )
        // Registering the listener keeps hasPurchases updated through onReceived.
        Purchases.sharedInstance.updatedCustomerInfoListener = this

        Purchases.sharedInstance.collectDeviceIdentifiers()
        // This restore runs without a callback, so it only sets hasPurchases.
        restorePurchases()
    }

    fun hasLoadedProducts(): Boolean {
        return products != null
    }

    /**
     * beforePurchase runs synchronously before the purchase flow starts.
     */
    fun purchase2(
        activity: Activity,
        sku: StoreProduct,
        beforePurchase: (() -> Unit)?,
        errorCallback: (PurchasesError) -> Unit,
        successCallback: (StoreTransaction, CustomerInfo) -> Unit,
    ) {
        beforePurchase?.invoke()
        Purchases.sharedInstance.purchase(
            PurchaseParams.Builder(activity, sku).build(),
            object : PurchaseCallback {
                override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
                    // Only a product for which isSubscription() holds sets the flag here; a
                    // one-time purchase leaves hasPurchases unchanged.
                    if (sku.isSubscription()) {
                        hasPurchases = true
                    }
                    successCallback.invoke(storeTransaction, customerInfo)
                }

                override fun onError(error: PurchasesError, userCancelled: Boolean) {
                    // userCancelled is not passed on, so a cancellation reaches errorCallback like
                    // any other failure.
                    errorCallback(error)
                }
            }
        )
    }

    /**
     * On failure it sets hasPurchases to false. On success, a customer whose only one-time product
     * id contains "avatar" and who has no active subscription gets false.
     */
    fun restorePurchases(onRestored: ((Boolean) -> Unit)? = null) {
        Purchases.sharedInstance.restorePurchasesWith(
            onError = {
                hasPurchases = false
                onRestored?.invoke(false)
            },
            onSuccess = { customerInfo ->
                hasPurchases = customerInfo.nonSubscriptionTransactions.any { it.productIdentifier.contains("avatar").not() } || customerInfo.activeSubscriptions.isNotEmpty()
                onRestored?.invoke(hasPurchases == true)
            }
        )
    }

    /**
     * Passes the id, which may be null, straight to the SDK.
     */
    fun setAppsflyerId(appsflyerId: String?) {
        Purchases.sharedInstance.setAppsflyerID(appsflyerId)
    }

    /**
     * Stores the uuid as a subscriber attribute under the key "uuid".
     */
    fun setUserUuid(uuid: String) {
        Purchases.sharedInstance.setAttributes(mapOf("uuid" to uuid))
    }

    // A non-avatar one-time purchase or any active subscription counts as a purchase
    override fun onReceived(customerInfo: CustomerInfo) {
        // Each update replaces whatever a restore or purchase2 set before.
        hasPurchases = customerInfo.nonSubscriptionTransactions.any { it.productIdentifier.contains("avatar").not() } || customerInfo.activeSubscriptions.isNotEmpty()
    }
}
