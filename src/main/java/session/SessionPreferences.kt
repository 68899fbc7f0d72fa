/*
 * Stores session, onboarding, rating and attribution values in one SharedPreferences file behind
 * the PreferencesRepository interface. Getters read prefs directly with a default for absent keys,
 * and every setter writes through one shared editor and commits synchronously. Sign-in state is
 * derived from the stored user id. The sign-in values are the token, refresh token and id, and
 * clearUserSession removes those three, which flips isLoggedIn and, once onboarding is done,
 * isLoginRequired.
 */
package session

import android.content.SharedPreferences
import app.util3.getStringOrEmpty
import app.util3.getStringOrNull
import javax.inject.Inject

class SessionPreferences @Inject constructor(
    private val prefs: SharedPreferences,
) : PreferencesRepository {

    /**
     * One editor is created on first use and reused by every setter; each commit writes whatever
     * that editor has pending, and its boolean result is ignored.
     */
    val editor: SharedPreferences.Editor by lazy {
        prefs.edit()
    }

    override fun isFirstOpenLanding(): Boolean {
        // Defaults to true, so a fresh install reports a first open until markFirstOpenLandingSeen
        // stores false.
        val result = prefs.getBoolean(FIRST_OPEN_LANDING, true)
        return result
    }

    override fun setAppsFlyerUserId(userId: String) {
        editor.putString(APPS_FLYER_USER_ID, userId)
        editor.commit()
    }

    override fun markFirstOpenLandingSeen() {
        editor.putBoolean(FIRST_OPEN_LANDING, false)
        editor.commit()
    }
    /**
     * Nullable, unlike the push and advertising ids, which come back as non-null strings.
     */
    override fun getUserToken(): String? = prefs.getStringOrNull(USER_TOKEN)

    override fun getPushId(): String = prefs.getStringOrEmpty(PUSH_ID)

    override fun setAfParameters(parameters: String) {
        editor.putString(AF_PARAMETERS, parameters)
        editor.commit()
    }

    override fun getAdvertisingId(): String = prefs.getStringOrEmpty(ADVERTISING_ID)

    override fun getUserId(): Int {
        // -1 is returned when no id is stored, the value isLoggedIn checks for.
        val userId = prefs.getInt(USER_ID, -1)
        return userId
    }

    override fun markOnboardCompleted() {
        editor.putBoolean(ONBOARD_COMPLETED, true)
        editor.commit()
    }

    override fun setUserUuid(uuid: String) {
        editor.putString(USER_UUID, uuid)
        editor.commit()
    }

    /**
     * Only the token, refresh token and id are removed; the uuid, onboarding, rating and
     * attribution values survive sign-out. Afterwards getUserId returns -1, so isLoggedIn is
     * false.
     */
    override fun clearUserSession() {
        editor.remove(USER_TOKEN)
        editor.remove(USER_REFRESH_TOKEN)
        editor.remove(USER_ID)
        editor.commit()
    }

    override fun setMediaSource(mediaSource: String) {
        editor.putString(MEDIA_SOURCE, mediaSource)
        editor.commit()
    }

    override fun markRateUsCompleted() {
        editor.putBoolean(RATE_US_COMPLETED, true)
        editor.commit()
    }

    override fun setUserRefreshToken(token: String) {
        editor.putString(USER_REFRESH_TOKEN, token)
        editor.commit()
    }

    override fun setUserToken(token: String) {
        editor.putString(USER_TOKEN, token)
        editor.commit()
    }

    override fun setUserId(userId: Int) {
        editor.putInt(USER_ID, userId)
        editor.commit()
    }

    override fun getAppsFlyerUserId(): String = prefs.getStringOrEmpty(APPS_FLYER_USER_ID)

    override fun setAdvertisingId(advertisingId: String) {
        editor.putString(ADVERTISING_ID, advertisingId)
        editor.commit()
    }

    override fun getUserRefreshToken(): String? = prefs.getStringOrNull(USER_REFRESH_TOKEN)

    override fun setAfStatus(afStatus: String) {
        editor.putString(AF_STATUS, afStatus)
        editor.commit()
    }

    override fun setCampaign(campaign: String) {
        editor.putString(CAMPAIGN, campaign)
        editor.commit()
    }

    override fun getUserUuid(): String? = prefs.getStringOrNull(USER_UUID)

    // The uuid is the user's id on the purchases side too (PurchaseManager sets it as the "uuid" attribute).
    override fun purchaseUserId(): String = getUserUuid().orEmpty()

    override fun isRateUsCompleted(): Boolean {
        val result = prefs.getBoolean(RATE_US_COMPLETED, false)
        return result
    }

    // A stored user id of -1 means no user is signed in
    override fun isLoggedIn(): Boolean = getUserId() != -1

    override fun isOnboardCompleted(): Boolean {
        val result = prefs.getBoolean(ONBOARD_COMPLETED, false)
        return result
    }

    // Onboarding was seen but nobody is signed in, so the start goes to login rather than onboarding.
    override fun isLoginRequired(): Boolean = isOnboardCompleted() && !isLoggedIn()

    /**
     * These strings are the stored keys; renaming one makes previously saved values unreadable
     * under the new name.
     */
    companion object {
        private const val FIRST_OPEN_LANDING = "firstOpenLanding"
        private const val APPS_FLYER_USER_ID = "appsFlyerUserId"
        private const val USER_TOKEN = "userToken"
        private const val PUSH_ID = "pushId"
        private const val AF_PARAMETERS = "afParameters"
        private const val ADVERTISING_ID = "advertisingId"
        private const val USER_ID = "userId"
        private const val ONBOARD_COMPLETED = "onboardCompleted"
        private const val USER_UUID = "userUuid"
        private const val USER_REFRESH_TOKEN = "userRefreshToken"
        private const val MEDIA_SOURCE = "mediaSource"
        private const val RATE_US_COMPLETED = "rateUsCompleted"
        private const val AF_STATUS = "afStatus"
        private const val CAMPAIGN = "campaign"
    }
}
