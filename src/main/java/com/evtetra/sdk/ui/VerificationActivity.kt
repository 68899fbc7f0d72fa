/*
 * Hosts the verification flow and reports its outcome to the caller as an activity result.
 * onCreate starts the view model's initialization, then subscribes to its loading, error, limit,
 * screen and dialog events. Screen events swap in fragments, and error events open message dialogs
 * whose confirm button can end the flow. Results go back through setResult with SESSION_ID and
 * VALIDATION_STATUS extras, or with CLOSE_VERIFY_KIT when an incoming intent asks the kit to
 * close. The view model's user is cleared when the activity is destroyed.
 */
package com.evtetra.sdk.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.Keep
import androidx.lifecycle.ViewModelProvider
import base.BaseVerificationActivity
import com.evtetra.sdk.R
import com.evtetra.sdk.EvteTra
import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.model.MessageDialogModel
import com.evtetra.sdk.core.model.response.check.CheckValidationResult
import com.evtetra.sdk.core.util.Logger
import app.messagedialog.MessageDialog
import app.util2.observe
import app.util2.replaceFragment as showFragment
import app.util2.toFragment
import validation.viewmodel.VerifyFlowViewModel

@Keep
class VerificationActivity : BaseVerificationActivity() {
    private lateinit var dialog: MessageDialog
    private val getLayoutId = R.layout.vk_activity_verification
    private val viewModel by lazy { ViewModelProvider(this).get(VerifyFlowViewModel::class.java) }
    /**
     * Hands the session ID and validation status back with RESULT_OK, then finishes the activity.
     */
    internal fun returnToApp(response: CheckValidationResult) {
        Logger.debug("Status: ${response.validationStatus}  AND Session ID: ${response.sessionId}")
        val returnIntent = Intent()
        returnIntent.putExtra(SESSION_ID, response.sessionId)
        returnIntent.putExtra(VALIDATION_STATUS, response.validationStatus)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Matches only when the extra's value equals the key text itself. The result then reports a
     * false status plus CLOSE_VERIFY_KIT true, and carries no session ID.
     */
    private fun finishEvteTraIfRequired(intent: Intent?) {
        if (intent?.extras?.getString(CLOSE_VERIFY_KIT) == CLOSE_VERIFY_KIT) {
            val returnIntent = Intent()
            returnIntent.putExtra(VALIDATION_STATUS, false)
            returnIntent.putExtra(CLOSE_VERIFY_KIT, true)
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so a launching intent with the close request sets the
        // result and calls finish before any setup. The remaining lines of onCreate still run
        // afterwards.
        finishEvteTraIfRequired(intent)
        super.onCreate(savedInstanceState)
        // Logger output follows the SDK's setting, read again each time the activity is created.
        Logger.isEnabled = EvteTra.isLogEnabled()
        viewModel.startInitialization()
        subscribeLoading()
        subscribeInitError()
        subscribeVerificationError()
        subscribeFilledVerification()
        subscribeErrorDialog()
    }

    private fun subscribeErrorDialog() {
        observe(viewModel.dialogEvent, this) {
            showMessageDialog(it)
        }
    }

    private fun subscribeFilledVerification() {
        observe(viewModel.screenEvent, this) { verification ->
            val fragment = verification.toFragment().apply {
                // Copies the back-press behaviour flag from the event onto the new fragment before
                // it is shown.
                canWhenBackCloseEvteTra = verification.canWhenBackCloseEvteTra
            }
            supportFragmentManager.showFragment(fragment, false)
        }
    }

    private fun subscribeInitError() {
        observe(viewModel.errorEvent, this) {
            MessageDialog.newInstanceWithKeys(
                description = it.message ?: "Your code is incorrect, please try again.",
                titleKey = "android.alert.general.title"
            ).setOnPositiveListener {
                // Any initialization error ends the flow through returnToAppViaException once the
                // user confirms the dialog.
                returnToAppViaException(it)
            }.show(supportFragmentManager, MessageDialog::class.java.simpleName)
        }
    }

    private fun subscribeLoading() {
        observe(viewModel.loadingEvent, this) {
            toggleLoading(it)
        }
    }

    private fun subscribeVerificationError() {
        observe(viewModel.limitEvent, this) {
            MessageDialog.newInstanceWithKeys(
                description = it.message ?: "Your code is incorrect, please try again.",
                titleKey = "android.alert.general.title"
            ).setOnPositiveListener {
                // Only a LimitErrorException ends the flow on confirm. Other errors leave the
                // activity open.
                handleVerificationError(it)
            }.show(supportFragmentManager, MessageDialog::class.java.simpleName)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy also runs on configuration changes, so the user is cleared then as well.
        viewModel.clearUser()
    }

    override fun getGetLayoutId() = getLayoutId

    /**
     * Keeps the latest dialog in the dialog field. Confirming hides the loading state first, then
     * calls the optional g callback.
     */
    internal fun showMessageDialog(model: MessageDialogModel, g: (() -> Unit)? = null) {
        dialog = MessageDialog.newInstance(model)
        dialog.apply {
            setOnPositiveListener {
                viewModel.hideLoading()
                g?.invoke()
            }
        }.show(supportFragmentManager, "message_dialog")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // When the activity is reused, the same close check runs on the newly delivered intent.
        finishEvteTraIfRequired(intent)
    }

    private fun handleVerificationError(error: EvteTraError) {
        when (error) {
            is EvteTraError.LimitErrorException -> {
                returnToAppViaException(error)
            }
            else -> {}
        }
    }

    @Keep
    companion object {
        const val REQ_CODE = 2101
        /**
         * Key names under which results are put in the returned intent.
         */
        const val VALIDATION_STATUS = "VALIDATION_STATUS"
        const val SESSION_ID = "SESSION_ID"
        const val VALIDATION_EXCEPTION = "VALIDATION_EXCEPTION"
        const val CLOSE_VERIFY_KIT = "CLOSE_VERIFY_KIT"

        fun start(context: Context) {
            context.startActivity(Intent(context, VerificationActivity::class.java))
        }

        /**
         * Adds the caller's intent flags to the launch intent.
         */
        fun start(context: Context, flag: Int) {
            Intent(context, VerificationActivity::class.java).apply {
                addFlags(flag)
                context.startActivity(this)
            }
        }
    }
}
