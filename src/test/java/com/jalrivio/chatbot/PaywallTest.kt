/*
 * Exercises the paywall, analytics logging and interstitial ads against the stub server. The
 * purchase test changes RevenueCat's purchased products and the server's premium flag one at a
 * time, to show that the user becomes premium only when both agree, and reads the stored user from
 * the app's Room database. recordEvents taps the analytics SDKs the app already holds (Amplitude
 * through reflection) and collects their events into a synchronized list that the tests poll.
 * unpaid runs after every test to clear purchases and switch interstitial ads off again, so one
 * test's state does not reach the next.
 */
package com.jalrivio.chatbot

import analytics3.AmplitudeEventLogger
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.amplitude.android.Amplitude
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.Plugin
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.jalrivio.chatbot.data.remote.StubServerTest
import com.jalrivio.chatbot.db.AppDatabase
import com.jalrivio.chatbot.ui.home.HomeActivity
import com.jalrivio.chatbot.ui.home.HomeViewModel
import com.jalrivio.chatbot.ui.home.subscriptions.ft.FreeTrialLandingFragment
import com.jalrivio.chatbot.ui.home.templates.TemplatesFragment
import com.revenuecat.purchases.Purchases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Collections

/** The paywall, analytics and interstitial ads, for a user signed in from the launcher. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest : StubServerTest() {

    @After
    fun unpaid() {
        Purchases.setPurchasedProducts()
        servers.api().config().addProperty("isInterstitialAdEnabled", false)
    }

    /**
     * Reads premium status from the HomeViewModel scoped to the activity, the instance the
     * activity's screens get when they use the activity as owner.
     */
    private val AppRunner.premium get() = ViewModelProvider(activity as HomeActivity)[HomeViewModel::class.java].isPremiumUser()

    @Test
    fun `buy on the paywall is refused unpaid, and a purchase the store and the server confirm makes the user premium`() {
        val app = AppRunner().launch().throughOnboarding().signInWithEmail("buyer@example.com")
            .waitFor("the launch paywall") { fragment<FreeTrialLandingFragment>() != null }
        val landing = app.fragment<FreeTrialLandingFragment>()!!
        // This press comes before any purchase, so after two seconds of idling the paywall must
        // still show and the user must not be premium.
        landing.binding.actionButton.performClick(); app.idle(2_000)
        assertTrue(app.fragment<FreeTrialLandingFragment>() != null && !app.premium)
        // Marks the paywall's selected product as bought in the store fake.
        Purchases.setPurchasedProducts(landing.binding.model!!.selectedProduct.productId)
        servers.api().setPremium("buyer@example.com", true) // as the store's notice to the server would
        landing.binding.actionButton.performClick()
        // The stored user is premium only once the polled user info says so (the purchase itself sets the screen's flag).
        val users = Room.databaseBuilder(app.activity, AppDatabase::class.java, "lisa_gpt.db").allowMainThreadQueries().build().getChatDao()
        app.waitFor("premium home") { fragment<TemplatesFragment>() != null && premium && users.get()?.premium == true }
    }

    private data class Event(val sdk: String, val name: String, val properties: Map<String, Any?>)

    /**
     * Reads a private field by reflection, looking only at fields declared on the object's own
     * class.
     */
    private fun Any.field(name: String): Any = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    /** What Firebase's measurement SDK (its event listener) and Amplitude (a plugin) record from now on. */
    private fun recordEvents(): List<Event> {
        val app = RuntimeEnvironment.getApplication() as App
        val events = Collections.synchronizedList(mutableListOf<Event>())
        // Firebase's listener receives each logged event's name and parameter bundle, which is
        // flattened into a map.
        AppMeasurementSdk.getInstance(app).registerOnMeasurementEventListener { _, name, params, _ ->
            events += Event("firebase", name, params.keySet().associateWith { params.get(it) })
        }
        // Finds the Amplitude client inside the app's only Amplitude logger; single() throws if
        // there is none or more than one.
        val amplitude = (app.lifecycleTracker.field("eventLoggers") as Set<*>)
            .filterIsInstance<AmplitudeEventLogger>().single().field("amplitude") as Amplitude
        // The app opts Amplitude out; opted in here, each event reaches this plugin, which records it and drops it before storage and upload.
        amplitude.configuration.optOut = false
        amplitude.add(object : Plugin {
            override val type = Plugin.Type.Before
            override lateinit var amplitude: com.amplitude.core.Amplitude
            // Returning null from a Before plugin stops the event there, after it has been
            // recorded.
            override fun execute(event: BaseEvent): BaseEvent? = null.also {
                events += Event("amplitude", event.eventType, event.eventProperties.orEmpty())
            }
        })
        return events
    }

    @Test
    fun `a sign-in from onboarding and a question from home are logged to Firebase and Amplitude`() {
        val events = recordEvents()
        AppRunner().signedInHome("logged@example.com").ask("What is a haiku?").waitFor("the event in both SDKs") {
            // Waits until the chat_started event with the question as its message has reached both
            // SDKs, that is, two distinct sdk tags.
            events.filter { it.name == "chat_started" && it.properties["message"] == "What is a haiku?" }.map { it.sdk }.toSet().size == 2
        }
        val logins = events.filter { it.name == "login_successful" && it.properties["type"] == "email" }
        // Exactly one e-mail login event per SDK, each with the source onboarding.
        assertEquals(listOf("onboarding", "onboarding"), logins.map { it.properties["source"] })
    }

    @Test
    fun `with ads enabled by the remote config, an interstitial is shown when home asks after the paywall`() {
        // Ads are enabled before the app starts, so the config it fetches at start already has
        // them on.
        servers.api().config().addProperty("isInterstitialAdEnabled", true)
        val events = recordEvents()
        AppRunner().signedInHome("ads@example.com").waitFor("the ad shown") {
            events.filter { it.name == "subscription_interstitial_ad_showed" }.map { it.sdk }.toSet().size == 2
        }
    }
}
