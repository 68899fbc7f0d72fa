/*
 * Loads a configuration once, from the chat repository or, when that yields null, from a bundled
 * JSON asset, and exposes each setting through a getter with a fixed fallback. Until load
 * succeeds, and whenever a field is null, the getter's !! throws and its catch supplies the
 * default. A single listener is notified after each load attempt, and also on registration if a
 * config already exists.
 */
package remoteconfig

import android.content.Context
import app.billing.ConfigStoreProduct
import app.billing.LandingType
import app.billing.LifetimeOffer
import app.billing.PlanPeriod
import chat.data.ChatRepository
import com.google.gson.Gson
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.config.RemoteConfigResponse
import app.network.getResponseData as getDataObject
import java.io.IOException
import java.nio.charset.Charset

class RemoteConfigManager(private val lisaChatApiRepository: ChatRepository) {
    /**
     * Stays null until a load produces a value. isLoaded and hasConfig both test only this field,
     * and every getter reads it on each access.
     */
    private var config: RemoteConfigResponse? = null
    /**
     * Only one listener is kept, so a later setOnConfigListener replaces the earlier one.
     */
    private var listener: (() -> Unit)? = null

    /**
     * Suspends on the repository call. Once config is set, later calls return at once, so the
     * server is asked only while config is null.
     */
    suspend fun load(context: Context) {
        if (isLoaded()) {
            return
        }

        // The cast is to the nullable type, so a null data object sends control to the bundled
        // fallback below.
        val serverResponse = lisaChatApiRepository.remoteConfig().getDataObject() as RemoteConfigResponse?

        if (serverResponse != null) {
            config = serverResponse

            listener?.invoke()
        } else {
            // If readBundledConfig returned null, Gson yields null here. Config then stays null,
            // and the listener still fires while getters serve defaults.
            config = Gson().fromJson(
                readBundledConfig(context),
                RemoteConfigResponse::class.java
            )

            listener?.invoke()
        }
    }

    val managedProducts: List<ConfigStoreProduct>
        get() {
            return try {
                // A null config or a null list reaches !!, and the catch turns that exception into
                // a lifetime-only default. The false flag marks these products as not
                // subscriptions.
                config?.allManagedProducts!!.map { ConfigStoreProduct(it, false) }
            } catch (exception: Exception) {
                listOf(LifetimeOffer.LIFETIME.value).map { ConfigStoreProduct(it, false) }
            }
        }

    /**
     * Managed products come first, then subscriptions. Each part falls back on its own, so one
     * missing list does not affect the other.
     */
    val allProducts: List<ConfigStoreProduct>
        get() = managedProducts + subscriptionProducts

    val subscriptionProducts: List<ConfigStoreProduct>
        get() {
            return try {
                // Follows the managedProducts pattern, but flags products true as subscriptions
                // and defaults to four plan periods.
                config?.allSubscriptionProducts!!.map { ConfigStoreProduct(it, true) }
            } catch (exception: Exception) {
                listOf(
                    PlanPeriod.WEEKLY.value,
                    PlanPeriod.WEEKLY_FT.value,
                    PlanPeriod.MONTHLY.value,
                    PlanPeriod.YEARLY.value
                ).map { ConfigStoreProduct(it, true) }
            }
        }

    /**
     * Landing types are plain Ints taken from LandingType.type. A missing value falls back to the
     * free-trial landing.
     */
    val chatLandingType: Int
        get() {
            return try {
                config?.chatLandingType!!
            } catch (exception: Exception) {
                LandingType.FREE_TRIAL_LANDING.type
            }
        }

    /**
     * The catch covers any exception in the chain, including one from toLong, so a missing
     * duration reads as 0.
     */
    val freeTrialLandingCloseDuration: Long
        get() {
            return try {
                config?.freeTrialLandingCloseDuration?.toLong()!!
            } catch (exception: Exception) {
                0
            }
        }

    /**
     * Returns the config's own list when present, and otherwise a new two-item default of lifetime
     * and yearly.
     */
    val freeTrialLandingProducts: List<String>
        get() {
            return try {
                config?.freeTrialLandingProducts!!
            } catch (exception: Exception) {
                listOf(
                    LifetimeOffer.LIFETIME.value,
                    PlanPeriod.YEARLY.value
                )
            }
        }

    val freeTrialLandingDuration: Long
        get() {
            return try {
                config?.freeTrialLandingCloseDuration?.toLong()!!
            } catch (exception: Exception) {
                0
            }
        }

    val freeTrialLandingWithFeaturesProducts: List<String>
        get() {
            return try {
                config?.freeTrialLandingWithFeaturesProducts!!
            } catch (exception: Exception) {
                listOf(
                    LifetimeOffer.LIFETIME.value,
                    PlanPeriod.WEEKLY_FT.value
                )
            }
        }

    val freeTrialLandingWithFeaturesCloseDuration: Long
        get() {
            return try {
                config?.freeTrialLandingWithFeaturesCloseDuration?.toLong()!!
            } catch (exception: Exception) {
                0
            }
        }

    val freeTrialSubscriptionCloseDuration: Long
        get() {
            return try {
                config?.freeTrialSubscriptionCloseDuration?.toLong()!!
            } catch (exception: Exception) {
                0
            }
        }

    val freeTrialSubscriptionProducts: List<String>
        get() {
            return try {
                config?.freeTrialSubscriptionProducts!!
            } catch (exception: Exception) {
                listOf(
                    LifetimeOffer.LIFETIME.value,
                    PlanPeriod.WEEKLY_FT.value
                )
            }
        }

    /**
     * Switches default to off when absent, so with no config loaded this returns false.
     */
    val isFreeTrialLandingSwitchOn: Boolean
        get() {
            return try {
                config?.isFreeTrialLandingSwitchOn!!
            } catch (exception: Exception) {
                false
            }
        }

    val isFreeTrialLandingWithFeaturesSwitchOn: Boolean
        get() {
            return try {
                config?.isFreeTrialLandingWithFeaturesSwitchOn!!
            } catch (exception: Exception) {
                false
            }
        }

    val isFreeTrialSubscriptionSwitchOn: Boolean
        get() {
            return try {
                config?.isFreeTrialSubscriptionSwitchOn!!
            } catch (exception: Exception) {
                false
            }
        }

    /**
     * For example, with no config loaded, the limit is 10000 characters.
     */
    val maxMessageCharacterLimit: Int
        get() {
            return try {
                config?.maxMessageCharacterLimit!!
            } catch (exception: Exception) {
                10000
            }
        }

    /**
     * With no config loaded, this reports 1.0.0, and isNewAndroidVersionUpdateForced reports
     * false.
     */
    val newAndroidAppVersion: String
        get() {
            return try {
                config?.newAndroidAppVersion!!
            } catch (exception: Exception) {
                "1.0.0"
            }
        }

    /**
     * The opening-related landing types default to the free-trial subscription landing, unlike
     * chatLandingType.
     */
    val nextOpeningLandingType: Int
        get() {
            return try {
                config?.nextOpeningLandingType!!
            } catch (exception: Exception) {
                LandingType.FREE_TRIAL_SUBSCRIPTION.type
            }
        }

    val openingLandingType: Int
        get() {
            return try {
                config?.openingLandingType!!
            } catch (exception: Exception) {
                LandingType.FREE_TRIAL_SUBSCRIPTION.type
            }
        }

    val settingsLandingType: Int
        get() {
            return try {
                config?.settingsLandingType!!
            } catch (exception: Exception) {
                LandingType.FREE_TRIAL_SUBSCRIPTION.type
            }
        }

    /**
     * Unlike the other switches, ads default to enabled when the value is missing.
     */
    val isInterstitialAdEnabled: Boolean
        get() {
            return try {
                config?.isInterstitialAdEnabled!!
            } catch (exception: Exception) {
                true
            }
        }

    val isNewAndroidVersionUpdateForced: Boolean
        get() {
            return try {
                config?.isNewAndroidVersionUpdateForced!!
            } catch (exception: Exception) {
                false
            }
        }

    /**
     * Reads the asset remote_config.json into memory as UTF-8. An IOException is printed and
     * turned into a null result.
     */
    private fun readBundledConfig(context: Context): String? {
        try {
            val inputStream = context.assets.open("remote_config.json")
            val size = inputStream.available()

            val buffer = ByteArray(size)

            inputStream.read(buffer)

            inputStream.close()

            return String(buffer, Charset.forName("UTF-8"))
        } catch (e: IOException) {
            e.printStackTrace()

            return null
        }
    }

    /**
     * Performs the same test as hasConfig, and load uses it to skip repeat fetches.
     */
    fun isLoaded(): Boolean {
        return config != null
    }

    /**
     * Stores the listener and fires it at once if a config already exists, so registering after a
     * load still produces one call.
     */
    fun setOnConfigListener(listener: (() -> Unit)) {
        this.listener = listener

        if (hasConfig()) {
            this.listener?.invoke()
        }
    }

    fun hasConfig(): Boolean {
        return config != null
    }
}
