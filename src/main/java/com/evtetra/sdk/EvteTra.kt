/*
 * Runs a single verification flow for a host app. init stores the options and reads the client key
 * and secret from the manifest meta-data. Each startVerification call records the caller's
 * listener, then either finishes at once when a saved reference id resolves to a session id, or
 * opens VerificationActivity with request code 2101. The host must forward onActivityResult, which
 * turns the returned extras into at most one onSuccess or onFail call and then drops the listener.
 * All state lives in this singleton, so one listener is held at a time and a later
 * startVerification replaces an earlier one; init must run first because mEvteTraOptions is
 * lateinit.
 */
package com.evtetra.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.di.ContextModule
import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.core.model.response.check.CheckValidationResponse
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.util.Logger
import com.evtetra.sdk.ui.VerificationActivity
import extensions.removeIfStartWith
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@Keep
object EvteTra {
    /**
     * Set by startVerification and cleared by unregisterCallback after a reported outcome; results
     * that arrive while it is null are not delivered to anyone.
     */
    private var completeListener: VerifyCompleteListener? = null
    private lateinit var mEvteTraOptions: EvteTraOptions
    private var clientKey: String? = ""

    private var appPackageName: String = ""

    private var clientSecret: String? = ""

    // Blocks until the saved validation has been checked and reports the result to the listener
    private fun checkSession(refId: String, verifyCompleteListener: VerifyCompleteListener): String? {
        // Stays null when the check fails or the response has no session id, and a null return
        // makes startVerification open the verification screen.
        var sessionId: String? = null

        runBlocking {
            when (val response = withContext(Dispatchers.IO) { validationRepository.checkValidation(refId) }) {
                is Resource.Success -> {
                    // The cast expects checkValidation to carry a CheckValidationResponse on
                    // success; any other data type throws ClassCastException here.
                    val result = (response.data as CheckValidationResponse).result

                    result.sessionId?.let {
                        sessionId = it
                        verifyCompleteListener.onSuccess(it)
                    }
                }
                is Resource.Error -> {
                    verifyCompleteListener.onFail(EvteTraError.NotFoundSessionIdException())
                }
            }
        }
        return sessionId
    }

    private val validationRepository
        get() = RepositoryModule.validationRepository

    private fun parseBundle(data: Bundle) {
        val validationStatus = data.getBoolean("VALIDATION_STATUS")
        val closeVerification = data.getBoolean("CLOSE_VERIFY_KIT")
        // A close request ends handling without calling the listener, which stays registered.
        if (closeVerification) return
        if (validationStatus) {
            Logger.debug("validationStatus True ")

            // Both a missing and an empty SESSION_ID end in NotFoundSessionIdException; only a
            // non-empty id reaches onSuccess.
            data.getString("SESSION_ID")?.let { sessionId ->
                if (sessionId.isEmpty()) {
                    Logger.debug("SessionId null or empty ")
                    completeListener?.onFail(EvteTraError.NotFoundSessionIdException())
                    unregisterCallback()
                } else {
                    Logger.debug("SessionId not null: $sessionId")
                    completeListener?.onSuccess(sessionId)
                    unregisterCallback()
                }
            } ?: run {
                Logger.debug("SessionId null or empty ")
                completeListener?.onFail(EvteTraError.NotFoundSessionIdException())
                unregisterCallback()
            }
        } else {
            // Any missing or non-EvteTraError value is reported as UnexpectedException. The let
            // block runs, then the function returns.
            val exception = data.getParcelable<Parcelable>("VALIDATION_EXCEPTION") as? EvteTraError ?: return let {
                completeListener?.onFail(EvteTraError.UnexpectedException())
                unregisterCallback()
            }
            completeListener?.onFail(exception)
            unregisterCallback()
        }
    }

    var phoneNumber: String = ""
        private set

    var countryCode: String = ""
        private set

    /**
     * Returns null without any network check when no reference id is saved.
     */
    fun checkInterruptedSession(verifyCompleteListener: VerifyCompleteListener): String? = validationRepository.getSavedRefId()?.let {
        checkSession(
            refId = it,
            verifyCompleteListener = verifyCompleteListener,
        )
    }

    fun getEvteTraOptions(): EvteTraOptions = mEvteTraOptions

    fun init(
        context: Context,
        evteTraOptions: EvteTraOptions,
    ) {
        ContextModule.load(context)
        mEvteTraOptions = evteTraOptions
        appPackageName = context.packageName

        // If the manifest declares no meta-data, metaData is null and the next line throws; a
        // missing key just leaves that value null.
        val applicationInfo = context.packageManager.getApplicationInfo(appPackageName, PackageManager.GET_META_DATA)
        clientKey = applicationInfo.metaData.getString("com.evtetra.sdk.clientKey")
        clientSecret = applicationInfo.metaData.getString("com.evtetra.sdk.clientSecret")
    }

    fun isLogEnabled() = mEvteTraOptions.isLogEnabled

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Results with other request codes are ignored. Any result code other than RESULT_OK,
        // including RESULT_CANCELED, is reported as a user cancellation.
        if (requestCode == 2101) {
            if (resultCode == Activity.RESULT_OK) {
                // A RESULT_OK without extras reports nothing and keeps the listener registered.
                data?.extras?.let { b ->
                    parseBundle(b)
                }
            } else {
                completeListener?.onFail(EvteTraError.ProcessCancelledByUserException())
                unregisterCallback()
            }
        }
    }

    fun startVerification(
        activity: Activity,
        mCompleteListener: VerifyCompleteListener,
    ) {
        val weakActivity = WeakReference(activity)
        completeListener = mCompleteListener

        // A non-null session id means checkSession has already called onSuccess, so the screen is
        // not opened.
        if (checkInterruptedSession(mCompleteListener) != null) {
            unregisterCallback()
            return
        }

        weakActivity.get()?.let {
            appPackageName = it.packageName
            it.startActivityForResult(
                Intent(it, VerificationActivity::class.java),
                2101,
            )
        }
    }

    fun startVerification(
        activity: Activity,
        mCompleteListener: VerifyCompleteListener,
        countryCode: String,
        phoneNumber: String,
    ) {
        startVerification(activity, mCompleteListener)
        this.phoneNumber = phoneNumber
        // countryCode passes through removeIfStartWith before it is stored, and both values stay
        // until clearPhoneNumberAndCountry resets them to empty strings.
        this.countryCode = countryCode.removeIfStartWith()
    }

    fun startVerification(
        fragment: Fragment,
        mCompleteListener: VerifyCompleteListener,
    ) {
        val weakFragment = WeakReference(fragment)
        completeListener = mCompleteListener

        if (checkInterruptedSession(mCompleteListener) != null) {
            unregisterCallback()
            return
        }

        weakFragment.get()?.let {
            // A fragment that is not attached to an activity starts nothing, and the listener
            // stays registered.
            if (it.activity == null) {
                return
            }
            fragment.startActivityForResult(
                Intent(
                    fragment.context,
                    VerificationActivity::class.java,
                ),
                2101,
            )
        }
    }

    internal fun clearPhoneNumberAndCountry() {
        phoneNumber = ""
        countryCode = ""
    }

    // Client key read from the app's manifest meta-data
    fun getC(): String? = clientKey

    fun getListener(): VerifyCompleteListener? = completeListener

    // Package name of the host app
    fun getP(): String = appPackageName

    // Client secret read from the app's manifest meta-data
    fun getS(): String? = clientSecret

    /**
     * Clears only the listener; options, keys, package name and phone fields are kept.
     */
    fun unregisterCallback() {
        completeListener = null
    }
}
