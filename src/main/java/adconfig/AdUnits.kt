package adconfig

/** AdMost zone ids of the two interstitials; the real ids are not in the repo. */
object AdUnits {
    fun interstitialPrimary() = "YOUR_ADMOST_INTERSTITIAL_PRIMARY_ZONE_ID"

    fun interstitialSecondary() = "YOUR_ADMOST_INTERSTITIAL_SECONDARY_ZONE_ID"
}
