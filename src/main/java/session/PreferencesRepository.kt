/*
 * Declares stored user, session, attribution and onboarding values as getter and setter pairs.
 * Flags are set by mark methods that take no argument, so callers cannot pass a value.
 */
package session

interface PreferencesRepository {
    fun isFirstOpenLanding(): Boolean
    fun setAppsFlyerUserId(userId: String)
    fun markFirstOpenLandingSeen()
    fun getUserToken(): String?
    fun getPushId(): String
    fun setAfParameters(parameters: String)
    fun getAdvertisingId(): String
    fun getUserId(): Int
    fun markOnboardCompleted()
    fun setUserUuid(uuid: String)
    fun clearUserSession()
    fun setMediaSource(mediaSource: String)
    fun markRateUsCompleted()
    fun setUserRefreshToken(token: String)
    fun setUserToken(token: String)
    fun setUserId(userId: Int)
    fun getAppsFlyerUserId(): String
    fun setAdvertisingId(advertisingId: String)
    /**
     * Like the access token and user UUID, the refresh token is nullable; the other getters return
     * non-null values.
     */
    fun getUserRefreshToken(): String?
    fun setAfStatus(afStatus: String)
    fun setCampaign(campaign: String)
    fun getUserUuid(): String?
    fun purchaseUserId(): String
    fun isRateUsCompleted(): Boolean
    fun isLoggedIn(): Boolean
    fun isOnboardCompleted(): Boolean
    fun isLoginRequired(): Boolean
}
