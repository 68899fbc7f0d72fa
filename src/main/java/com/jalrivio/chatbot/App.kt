/*
 * The application class starts the billing, push, attribution, logging and EvteTra SDKs and
 * decides when store products get loaded. onCreate registers the app as a process lifecycle
 * observer and analyticsState as an activity callback before any SDK starts. When AppsFlyer
 * delivers conversion data, the listener may save attribution fields to preferencesRepository and
 * then fetches remote config; a failed conversion fetches config as well. On process start with
 * one activity counted, products are reported as ready, loaded from the remote config list, or
 * loaded once the config listener fires. All coroutines run under one shared job that onTerminate
 * cancels.
 */
package com.jalrivio.chatbot

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import analytics3.EventLoggerManager
import app.attribution.AnalyticsState
import app.attribution.AttributionStatus
import app.billing.ConfigStoreProduct
import app.billing.PurchaseManager
import app.state.ScreenEvent
import app.util3.AdLoadChecker
import chat.data.ChatRepository
import com.jalrivio.chatbot.user.UserRepository2
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson
import com.onesignal.OneSignal
import com.evtetra.sdk.EvteTra
import com.evtetra.sdk.EvteTraOptions
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLogger
import logging.LogTree
import org.greenrobot.eventbus.EventBus
import remoteconfig.RemoteConfigManager
import session.PreferencesRepository

/**
 * Hilt generates the Hilt_App base class, which injects the lateinit fields during super.onCreate,
 * so they may be read only after that call.
 */
@HiltAndroidApp(Application::class)
class App : Hilt_App(), CoroutineScope, LifecycleEventObserver {
    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    @Inject
    lateinit var serviceStore: ChatRepository

    @Inject
    lateinit var rcBillingHelper: PurchaseManager

    @Inject
    lateinit var lifecycleTracker: EventLoggerManager

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigManager

    @Inject
    lateinit var adsRepository: UserRepository2

    /**
     * Parent job for every coroutine launched here, because each CoroutineScope(coroutineContext)
     * reuses it, so one cancel stops them all.
     */
    private val job = Job()

    /**
     * Dispatchers.Default keeps the product loading, config loading and attribution work off the
     * main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Default

    /**
     * The NONE mode skips synchronization, so the first access has to come from a single thread,
     * here the main thread in onCreate.
     */
    val analyticsState: AnalyticsState by lazy(LazyThreadSafetyMode.NONE) { AnalyticsState() }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    fun initLogging() {
        AppLogger.init(LogTree())
    }

    fun initEvteTra() {
        EvteTra.init(
                applicationContext,
                EvteTraOptions(true)
        )
    }

    fun initOneSignal() {
        // The first level controls logcat output and the second controls on-screen alerts, which
        // are switched off.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(this)
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")
    }

    private fun syncPurchases(products: List<ConfigStoreProduct>) {
        // Both outcomes are posted as sticky events, so a subscriber that registers after loading
        // finishes still gets the latest result.
        CoroutineScope(coroutineContext).launch {
            rcBillingHelper.loadProductsWithRetry(
                productList = products,
                successCallback = {
                    EventBus.getDefault().postSticky(ScreenEvent.ProductsFetched)
                },
                errorCallback = {
                    EventBus.getDefault().postSticky(ScreenEvent.ProductsNotFetched)
                }
            )
        }
    }

    fun initRcBilling() {
        rcBillingHelper.configure(this)
    }

    private fun fetchRemoteConfig() {
        CoroutineScope(coroutineContext).launch {
            remoteConfigRepository.load(this@App)
        }
    }

    override fun onCreate() {
        super.onCreate()
        MultiDex.install(this)
        // The observer receives process-wide events, so onStateChanged sees ON_START when the app
        // comes to the foreground, not for each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        registerActivityLifecycleCallbacks(analyticsState)

        // Billing is configured before initAppsFlyer registers the listener that calls
        // rcBillingHelper.setAppsflyerId.
        initRcBilling()
        initOneSignal()

        initAppsFlyer()

        initLogging()

        initEvteTra()
    }

    // The advertising id lookup blocks, so it runs on its own thread.
    private suspend fun getAdvertisingId(context: Context) = suspendCoroutine<String> { c ->
        Thread {
            try {
                val adInfo: AdvertisingIdClient.Info =
                    AdvertisingIdClient.getAdvertisingIdInfo(context)
                // A null id fails the String cast, and that exception goes through
                // resumeWithException to the caller.
                c.resume(adInfo.id as String)
            } catch (e: Exception) {
                c.resumeWithException(e)
            }
        }.start()
    }

    fun initAppsFlyer() {

        // The conversion argument is null because the listener is attached afterwards through
        // registerConversionListener.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this)

        AppsFlyerLib.getInstance().start(this)

        val conversionDataListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionDataMap: MutableMap<String, Any>?) {
                rcBillingHelper.setAppsflyerId(AppsFlyerLib.getInstance().getAppsFlyerUID(this@App))
                CoroutineScope(coroutineContext).launch {
                    // A missing key yields null here, and the check below then decides whether
                    // anything is stored.
                    val isFirstInstallation = conversionDataMap?.get("is_first_launch") as Boolean?

                    // Attribution data is only stored on the first launch.
                    if (AdLoadChecker.isTrue(isFirstInstallation)) {
                        // When a key is absent, the cast of null to String throws, the error is
                        // logged and the value falls back; for example, a map without media_source
                        // gives source "".
                        val source = try { conversionDataMap?.get("media_source") as String }catch (ex: Exception){AppLogger.logError(ex.message ?:""); null} ?: ""
                        val campaign = try { conversionDataMap?.get("campaign") as String }catch (ex: Exception){AppLogger.logError(ex.message ?:""); null} ?: ""
                        // The whole conversion map is saved as one JSON string, so fields that are
                        // not read individually are kept too.
                        val builder = try { Gson().toJson(conversionDataMap) }catch (ex: Exception){AppLogger.logError(ex.message ?:""); null} ?: ""
                        // Unlike the other fields, a missing or non-String af_status falls back to
                        // the organic status, not to "".
                        val afStatus = try { conversionDataMap?.get("af_status") as String }catch (ex: Exception){AppLogger.logError(ex.message ?:""); null} ?: AttributionStatus.ORGANIC.afStatus

                        preferencesRepository.setAfStatus(
                                afStatus
                        )

                        preferencesRepository.setAfStatus(afStatus)
                        preferencesRepository.setMediaSource(source)
                        preferencesRepository.setCampaign(campaign)
                        preferencesRepository.setAfParameters(builder)
                        val appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(
                                this@App
                        )
                        if (appsFlyerId != null) {
                            preferencesRepository.setAppsFlyerUserId(
                                    appsFlyerId
                            )
                        }

                        // This suspends until the background thread resumes, and by then the other
                        // attribution values are already written, so a failed lookup only logs its
                        // error.
                        try {
                            preferencesRepository.setAdvertisingId(getAdvertisingId(this@App))
                        }catch (ex: Exception) { AppLogger.logError(ex.message ?:"") }

                    }

                    // Config loading runs after the attribution writes, whether or not this was
                    // the first launch.
                    fetchRemoteConfig()
                }
            }

            override fun onConversionDataFail(errorMessage: String) {
                // A failed conversion still triggers config loading, so products are not left
                // waiting on the config listener.
                fetchRemoteConfig()
            }

            override fun onAppOpenAttribution(conversionDataMap: MutableMap<String, String>) {
            }

            override fun onAttributionFailure(errorMessage: String) {
            }

        }
        AppsFlyerLib.getInstance().registerConversionListener(this, conversionDataListener)

    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            // Products are handled only when exactly one activity is counted, which skips
            // foreground events with no activity or with several.
            if (analyticsState.activityCount() == 1) {
                when {
                    // If products are already loaded, the sticky ProductsFetched event is posted
                    // again without a new load.
                    rcBillingHelper.hasLoadedProducts() -> {
                        EventBus.getDefault().postSticky(ScreenEvent.ProductsFetched)
                    }
                    remoteConfigRepository.hasConfig() -> {
                        syncPurchases(remoteConfigRepository.allProducts)
                    }
                    else -> {
                        // If config is not ready yet, loading waits until the listener fires, for
                        // example after fetchRemoteConfig completes from the AppsFlyer callback.
                        remoteConfigRepository.setOnConfigListener {
                            syncPurchases(remoteConfigRepository.allProducts)
                        }
                    }
                }
            }
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        // Cancelling the parent job stops any product, config or attribution coroutine still
        // running.
        job.cancel()
    }
}
