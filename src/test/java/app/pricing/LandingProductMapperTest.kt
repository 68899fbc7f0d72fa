/*
 * Loads four products through a PurchaseManager before each test and checks what
 * LandingProductMapper makes of them. The weekly, monthly and yearly products are marked true in
 * their ConfigStoreProduct and lifetime is marked false. The assertions expect the first three as
 * subscriptions and lifetime as a one-time purchase with no period and no trial. landing looks a
 * product up by id and maps it, so every test relies on loadProducts having finished first.
 */
package app.pricing

import app.billing.ConfigStoreProduct
import app.billing.PurchaseManager
import app.billing.SubscriptionPeriod
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LandingProductMapperTest {
    private val purchaseManager = PurchaseManager("device")

    @Before
    fun loadProducts() {
        purchaseManager.configure(RuntimeEnvironment.getApplication())
        val products = listOf("weekly_ft", "monthly", "yearly").map { ConfigStoreProduct(it, true) } +
            ConfigStoreProduct("lifetime", false)
        // runBlocking holds setup until the load ends. The failure callback fails the test at
        // once, so a failed load does not surface later as a null at the !! in landing.
        runBlocking { purchaseManager.loadProductsWithRetry(products, {}, { fail("products did not load") }) }
    }

    private fun landing(id: String) = LandingProductMapper.toLandingProduct(purchaseManager.findStoreProduct(id)!!)

    @Test
    fun subscriptionWithFreeTrial() {
        val product = landing("weekly_ft")
        assertEquals("weekly_ft", product.productId)
        // The trial is expected as a count of 3, and the price 4.99 is compared within 1e-9 to
        // allow for floating error.
        assertEquals(3, product.trialPeriod)
        assertTrue(product.isSubscription)
        assertEquals(SubscriptionPeriod.SUBSCRIPTION_PERIOD_WEEKLY, product.subscriptionPeriod)
        assertEquals("$", product.currency)
        assertEquals(4.99, product.priceValue, 1e-9)
        assertFalse(product.lifetime)
    }

    @Test
    fun lifetimeIsAOneTimeProductWithoutPeriodOrTrial() {
        val product = landing("lifetime")
        assertTrue(product.lifetime)
        assertFalse(product.isSubscription)
        assertNull(product.subscriptionPeriod)
        assertNull(product.trialPeriod)
    }

    @Test
    fun yearlySavesAgainstMonthly() {
        val monthly = landing("monthly")
        assertNull(monthly.trialPeriod)
        assertEquals(SubscriptionPeriod.SUBSCRIPTION_PERIOD_MONTHLY, monthly.subscriptionPeriod)
        assertEquals(69, monthly.savingsPercent(landing("yearly")))
    }
}
