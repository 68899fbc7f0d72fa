/*
 * Initializes the AdMost SDK when its lifecycle owner is an Activity and manages two interstitial
 * slots. onCreate calls initAdMost, whose completion loads the primary interstitial if remote
 * config enables it. showAd shows a loaded primary ad, or otherwise starts a load that shows on
 * arrival. The primary callback logs an analytics event on completion and reloads after a failure
 * or dismissal. The secondary callback reloads after completion or failure, and lastLoadTime
 * throttles these loads to one attempt per second.
 */
package com.jalrivio.chatbot.ad

import admost.sdk.AdMostInterstitial
import admost.sdk.base.AdMost
import admost.sdk.base.AdMostConfiguration
import admost.sdk.listener.AdMostFullScreenCallBack
import admost.sdk.listener.AdMostInitListener
import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import analytics3.AnalyticsEvent
import analytics3.EventLoggerManager
import app.util3.isTrue
import adconfig.AdUnits
import remoteconfig.RemoteConfigManager

class AdManager(
    private val eventLoggerManager: EventLoggerManager,
    private val remoteConfigRepository: RemoteConfigManager,
) :
    DefaultLifecycleObserver {

    private var primaryInterstitial: AdMostInterstitial? = null

    private var secondaryInterstitial: AdMostInterstitial? = null

    /**
     * Starting at 0 lets the first secondary load pass the throttle, because the current epoch
     * time is far above 1000 ms.
     */
    private var lastLoadTime: Long = 0L

    private var pendingCallback: (() -> Unit)? = null

    fun initAdMost(activity: Activity) {
        // Declares the user not subject to GDPR or CCPA, not a child, and consenting.
        val parameters =
            AdMostConfiguration.Builder(activity, "YOUR_ADMOST_APP_ID").apply {
                setSubjectToGDPR(false)
                setUserConsent(true)
                setSubjectToCCPA(false)
                setUserChild(false)
            }
        AdMost.getInstance().init(
            parameters.build(),
            object : AdMostInitListener {
                override fun onInitCompleted() {
                    if (remoteConfigRepository.isInterstitialAdEnabled)
                        loadPrimaryAd(false)
                }

                override fun onInitFailed(errorCode: Int) {
                }
            },
        )
    }

    fun showAd() {
        // When no primary ad is loaded, it loads with autoShow true so the ad appears once ready.
        if (primaryInterstitial?.isLoaded.isTrue()) primaryInterstitial?.show() else {
            loadPrimaryAd(true)
        }
    }

    private val secondaryCallback: AdMostFullScreenCallBack = object : AdMostFullScreenCallBack() {

        override fun onComplete(networkName: String?) {
            super.onComplete(networkName)
            // Runs pendingCallback only if one is set, before the slot is cleared and reloaded.
            pendingCallback?.invoke()
            secondaryInterstitial = null
            loadSecondaryAd(false)
        }

        override fun onFail(errorCode: Int) {
            super.onFail(errorCode)
            secondaryInterstitial = null
            retrySecondaryAd(errorCode)
        }
    }

    private val primaryCallback: AdMostFullScreenCallBack = object : AdMostFullScreenCallBack() {

        override fun onReady(network: String?, errorCode: Int) {
            super.onReady(network, errorCode)
        }

        // Counts a shown ad only when the full-screen ad completes, not when it is ready or
        // dismissed.
        override fun onComplete(networkName: String?) {
            super.onComplete(networkName)
            logAdShown()
        }

        override fun onFail(errorCode: Int) {
            super.onFail(errorCode)
            // Clearing the field is required because loadPrimaryAd builds and refreshes only when
            // the field is null. Without this, no reload would happen.
            primaryInterstitial = null
            onPrimaryAdFailed(errorCode)
            loadPrimaryAd(false)
        }

        override fun onDismiss(network: String?) {
            super.onDismiss(network)
            // Same reset as on failure, so a dismissed ad is replaced by a fresh load.
            primaryInterstitial = null
            loadPrimaryAd(false)
        }
    }

    private fun loadPrimaryAd(autoShow: Boolean) {
        // Nothing loads until AdMost reports a current activity.
        val activity = AdMost.getInstance().activity ?: return
        if (primaryInterstitial?.isLoaded.isTrue()) return
        // An existing instance that is not loaded yet is left alone, so a repeated call does not
        // restart its load.
        if (primaryInterstitial == null) {
            primaryInterstitial = AdMostInterstitial(
                activity,
                AdUnits.interstitialPrimary(),
                primaryCallback,
            )
            primaryInterstitial?.refreshAd(autoShow)
        }
    }

    private fun loadSecondaryAd(autoShow: Boolean) {
        val currentTime = System.currentTimeMillis()
        // Reload at most once per second
        if (currentTime - lastLoadTime < 1000) return
        // Updated before the activity and loaded checks, so the one-second window starts even when
        // those checks return early.
        lastLoadTime = currentTime
        val activity = AdMost.getInstance().activity ?: return
        if (secondaryInterstitial?.isLoaded.isTrue()) return
        if (secondaryInterstitial == null) {
            secondaryInterstitial = AdMostInterstitial(
                activity,
                AdUnits.interstitialSecondary(),
                secondaryCallback,
            )
        }
        // Unlike the primary slot, this refreshes an existing instance that is not loaded yet.
        secondaryInterstitial?.refreshAd(autoShow)
    }

    private fun retrySecondaryAd(errorCode: Int) {
        loadSecondaryAd(false)
    }

    private fun onPrimaryAdFailed(errorCode: Int) {
    }

    private fun logAdShown() {
        eventLoggerManager.logEvent(
            analyticsEvent = AnalyticsEvent.SUBSCRIPTION_INTERSTITIAL_AD_SHOWED,
        )
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {
        (owner as? Activity)?.let {
            initAdMost(it)
        }
    }
    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}
}
