/*
 * Checks product classification on a PurchaseManager configured with the Robolectric application
 * and loaded with four ids.
 */
package app.billing

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoreProductExtensionsTest {
    @Test
    fun trialLifetimeAndSubscriptionRules() {
        val manager = PurchaseManager("device").apply { configure(RuntimeEnvironment.getApplication()) }
        val ids = listOf("weekly", "weekly_ft", "yearly", "lifetime")
        // The second ConfigStoreProduct argument is true for every id except lifetime; both
        // callbacks do nothing.
        runBlocking { manager.loadProductsWithRetry(ids.map { ConfigStoreProduct(it, it != "lifetime") }, {}, {}) }
        val products = ids.map { manager.findStoreProduct(it)!! }
        // Expected values follow the order of ids, so only weekly_ft and yearly report a free
        // trial.
        assertEquals(listOf(false, true, true, false), products.map { it.hasFreeTrial() })
        assertEquals(listOf(false, false, false, true), products.map { it.isLifetime() })
        assertEquals(listOf(true, true, true, false), products.map { it.isSubscription() })
    }
}
