/*
 * Runs two AdMost interstitial slots for an activity's lifecycle: when the owner is an Activity,
 * onCreate initialises the SDK and, once init completes with interstitials enabled in remote
 * config, preloads the primary ad. showAd shows the loaded primary ad or else requests one that
 * auto-shows. Each slot keeps a nullable instance; callbacks clear it after failure, dismissal or
 * completion so the next load builds a new one. The secondary slot is reloaded from its own
 * callbacks, throttled to one request per second.
 */
package ads

import admost.sdk.AdMostInterstitial
import admost.sdk.base.AdMost
import admost.sdk.base.AdMostConfiguration
import admost.sdk.listener.AdMostFullScreenCallBack
import admost.sdk.listener.AdMostInitListener
import adconfig.AdUnits
import app.util3.AdLoadChecker
import analytics3.AnalyticsEvent
import analytics3.EventLoggerManager
import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import remoteconfig.RemoteConfigManager

class AdMostInterstitialManager(
    private val eventLoggerManager: EventLoggerManager,
    private val remoteConfigRepository: RemoteConfigManager,
) :
    DefaultLifecycleObserver {

    /**
     * Null means the next loadPrimaryAd creates a fresh instance.
     */
    private var primaryAd: AdMostInterstitial? = null
    private var secondaryAd: AdMostInterstitial? = null
    /**
     * Despite its name, holds the time of the last secondary load request that passed the
     * throttle.
     */
    private var lastAdShownTime = 0L
    private var onCompleted: (() -> Unit)? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        (owner as? Activity)?.let {
            initialize(it)
        }
    }

    private fun initialize(activity: Activity) {
        val configuration =
            AdMostConfiguration.Builder(activity, "YOUR_ADMOST_APP_ID")
                .setSubjectToGDPR(false)
                .setUserConsent(true)
                .setSubjectToCCPA(false)
                .setUserChild(false)
                .build()
        AdMost.getInstance().init(configuration, object : AdMostInitListener {
            override fun onInitCompleted() {
                if (remoteConfigRepository.isInterstitialAdEnabled) {
                    loadPrimaryAd(false)
                }
            }

            override fun onInitFailed(errorCode: Int) {}
        })
    }

    private fun loadPrimaryAd(autoShow: Boolean) {
        val activity = AdMost.getInstance().activity ?: return
        if (primaryAd != null && AdLoadChecker.isTrue(primaryAd?.isLoaded)) return

        // An existing but not-yet-loaded instance gets no new refresh, so calling showAd while a
        // load is still running does not turn on auto-show.
        if (primaryAd == null) {
            primaryAd = AdMostInterstitial(activity, AdUnits.interstitialPrimary(), primaryCallback)
            primaryAd?.refreshAd(autoShow)
        }
    }

    private fun loadSecondaryAd(autoShow: Boolean) {
        // Ignore load requests arriving within a second of the previous one.
        if (System.currentTimeMillis() - lastAdShownTime < 1000L) {
            return
        }
        // This is stamped before the activity check, so a request that then returns early still
        // blocks other requests for a second.
        lastAdShownTime = System.currentTimeMillis()

        val activity = AdMost.getInstance().activity ?: return
        if (secondaryAd != null && AdLoadChecker.isTrue(secondaryAd?.isLoaded)) return

        if (secondaryAd == null) {
            secondaryAd = AdMostInterstitial(activity, AdUnits.interstitialSecondary(), secondaryCallback)
        }
        // Unlike the primary slot, an existing unloaded instance is refreshed again here.
        secondaryAd?.refreshAd(autoShow)
    }

    private val primaryCallback = object : AdMostFullScreenCallBack() {
        override fun onReady(network: String?, ecpm: Int) {
            super.onReady(network, ecpm)
        }

        override fun onFail(errorCode: Int) {
            super.onFail(errorCode)
            primaryAd = null
            onPrimaryFailed(errorCode)
        }

        override fun onDismiss(message: String?) {
            super.onDismiss(message)
            primaryAd = null
            // Preloads the next primary ad without showing it.
            loadPrimaryAd(false)
        }

        override fun onComplete(network: String?) {
            super.onComplete(network)
            logAdShown()
        }
    }

    private fun logAdShown() {
        eventLoggerManager.logEvent(AnalyticsEvent.SUBSCRIPTION_INTERSTITIAL_AD_SHOWED)
    }

    private fun onPrimaryFailed(errorCode: Int) {
    }

    private val secondaryCallback = object : AdMostFullScreenCallBack() {

        override fun onFail(errorCode: Int) {
            super.onFail(errorCode)
            secondaryAd = null
            onSecondaryFailed(errorCode)
        }

        override fun onComplete(network: String?) {
            super.onComplete(network)
            // Runs before the slot is cleared and reloaded.
            onCompleted?.invoke()
            secondaryAd = null
            loadSecondaryAd(false)
        }
    }

    private fun onSecondaryFailed(errorCode: Int) {
        // Retries go through the throttle: a failure 400 ms after the last accepted request, for
        // example, gets no retry.
        loadSecondaryAd(false)
    }

    fun showAd() {
        if (primaryAd != null && AdLoadChecker.isTrue(primaryAd?.isLoaded)) {
            primaryAd?.show()
        } else {
            loadPrimaryAd(true)
        }
    }

}
