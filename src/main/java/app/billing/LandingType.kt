/*
 * Maps numeric landing type ids to landing variants, each with a readable display name.
 */
package app.billing

enum class LandingType(val type: Int, val landingName: String) {
    FREE_TRIAL_SUBSCRIPTION(type = 1, landingName = "Free Trial Subscription"),
    FREE_TRIAL_LANDING(type = 2, landingName = "Free Trial Landing"),
    FREE_TRIAL_LANDING_WITH_FEATURES(type = 3, landingName = "Free Trial Landing with Features");

    companion object {
        /**
         * Returns null when typeId is null or matches no entry's type, for example 4.
         */
        fun fromType(typeId: Int?): LandingType? = entries.find { typeId != null && it.type == typeId }
    }
}
