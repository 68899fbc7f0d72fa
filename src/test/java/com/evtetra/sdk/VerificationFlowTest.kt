/*
 * Runs the EvteTra verification end to end under Robolectric. An AppRunner opens a host activity
 * and EvteTra.startVerification shows its screens. The codes, references and caller numbers come
 * from the stub verification server that StubServerTest provides. The listener writes the session
 * id or the error into fields, which each test checks through verified or directly. Tests that
 * change the stub's settings or data restore them in finally blocks so that later tests see the
 * earlier values.
 */
package com.evtetra.sdk

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.callverify.CallVerifyFragment
import app.messagedialog.MessageDialog
import app.ui.provider.ProviderSelectionFragment
import app.ui.provider.VerifyErrorFragment
import app.verification.ui.VerificationMethodFragment
import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.ui.flashcall.FlashCallFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jalrivio.chatbot.AppRunner
import com.jalrivio.chatbot.R
import com.jalrivio.chatbot.data.remote.StubServerTest
import com.jalrivio.chatbot.ui.home.HomeActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.VerificationServer
import ui.expire.CodeVerificationFragment
import ui.expire.DoYouHaveProblemFragment
import ui.expire.ExpiredFragment

/** A host activity as the app's own: it starts the verification and forwards results to EvteTra. */
class VerificationHost : AppCompatActivity() {
    /**
     * Every result this host receives is passed to EvteTra after the framework's own handling. The
     * annotation matches the deprecation of the overridden framework method.
     */
    @Deprecated("as the app's activities")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        EvteTra.onActivityResult(requestCode, resultCode, data)
    }
}

@RunWith(RobolectricTestRunner::class)
class VerificationFlowTest : StubServerTest() {
    private val app = RuntimeEnvironment.getApplication()
    private val server get() = servers.verification()
    private val runner = AppRunner()
    /**
     * Both fields are set only by the listener in start, and each test object begins with both
     * null. The WhatsApp test clears session by hand before its second start.
     */
    private var session: String? = null
    private var error: EvteTraError? = null

    @Before
    fun initSdk() {
        // AppRunner.launch sets the Android id to this same value.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        EvteTra.init(app, EvteTraOptions(isLogEnabled = false))
        shadowOf(app).grantPermissions(*CALL_PERMISSIONS) // so that TR numbers are offered a call besides SMS
    }

    /** Starts the verification of [dial] [national] from a host activity, as the app's phone sheet does. */
    private fun start(national: String, dial: String = "+90") = runner.apply {
        startActivity(Intent(app, VerificationHost::class.java))
        // The listener is an anonymous object, so writing the error field needs
        // this@VerificationFlowTest; without it the assignment would target the onFail parameter.
        EvteTra.startVerification(activity, object : VerifyCompleteListener {
            override fun onSuccess(sessionId: String) { session = sessionId }
            override fun onFail(error: EvteTraError) { this@VerificationFlowTest.error = error }
        }, dial, national)
        idle()
    }

    /**
     * Waits for the provider list to show the label, then clicks that label's view or its nearest
     * clickable parent.
     */
    private fun AppRunner.choose(method: String) =
        waitFor("method choice") { fragment<ProviderSelectionFragment>() != null && shows(method) }.click(method)

    /** Waits until the host has the session id back, and checks it with the server. */
    private fun AppRunner.verified() {
        waitFor("session at the listener") { session != null }
        // The host must be back on top, the server must know the session as verified, and no error
        // may have reached the listener.
        assertTrue(activity is VerificationHost)
        assertTrue(server.isVerified(session!!))
        assertNull(error)
    }

    /**
     * Shifts each digit up by one and wraps 9 to 0, so the result keeps the code's length but
     * differs at every place; for example, "4907" becomes "5018".
     */
    private fun wrong(code: String) = code.map { '0' + (it - '0' + 1) % 10 }.joinToString("")

    @Test
    fun smsCodeWrongIsRefusedOnScreenThenRightOneVerifies() {
        val phone = "+905321110001"
        start("5321110001").choose("SMS").enterCode { wrong(server.lastCode(phone)!!) }.run {
            waitFor("refusal") { fragment<MessageDialog>() != null }
            assertTrue(fragment<CodeVerificationFragment>() != null)
            click(R.id.btnPositive)
            enterCode { server.lastCode(phone)!! }.verified()
        }
    }

    @Test
    fun continuingWithoutACodeShowsTheInvalidCodeNoticeUnderItsTitle() {
        start("5321110010").choose("SMS").waitFor("code screen") { fragment<CodeVerificationFragment>() != null }
        // With no code typed, btnContinue must bring up a MessageDialog whose shown texts include
        // the title "Notice".
        runner.click(R.id.btnContinue).waitFor("the titled notice") { fragment<MessageDialog>() != null && shows("Notice") }
    }

    @Test
    fun problemSheetOnTheAppsCodeScreenSendsANewCodeThatSignsIn() {
        val phone = "+905431112233"
        // A resend timer of 0 lets the send-again control become enabled at once. The finally
        // block sets it back to 30 for later tests.
        server.settings().addProperty("resendTimer", 0)
        try {
            AppRunner().launch().throughOnboarding().smsCodeScreen("5431112233").run {
                waitFor("the code screen's problem prompt") { fragment<CodeVerificationFragment>() != null && shows("Choose another method") }
                val first = server.lastReference(phone)!!
                click("Choose another method").waitFor("send again enabled") { view<View>(R.id.tvRemainingTime).isEnabled }
                click(R.id.tvRemainingTime).waitFor("a new code") { server.lastReference(phone) != first }
                enterCode { server.lastCode(phone)!! }.waitFor("home") { activity is HomeActivity }
            }
        } finally {
            server.settings().addProperty("resendTimer", 30)
        }
    }

    @Test
    fun whatsappCodeVerifiesAndTheNextVerificationStartsAnew() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        start("5321110008").choose("WhatsApp").enterCode { server.lastCode("+905321110008")!! }.verified()
        // With session cleared, the second start must reach the method choice without reporting
        // anything, so the first verification's result does not carry over.
        session = null
        start("5321110009").waitFor("method choice") { fragment<ProviderSelectionFragment>() != null }
        assertNull(session)
    }

    @Test
    fun expiredCodeShowsExpiryAndStartAgainVerifies() {
        val phone = "+905321110002"
        // A timeout of 2 makes the code expire while the test waits. It is set back to 120 before
        // Start again, so the second code stays valid.
        server.settings().addProperty("timeout", 2)
        try {
            start("5321110002").choose("SMS")
                .waitFor("expiry screen") { fragment<ExpiredFragment>() != null }
        } finally {
            server.settings().addProperty("timeout", 120)
        }
        runner.click(R.id.btnStartAgain).choose("SMS").enterCode { server.lastCode(phone)!! }.verified()
    }

    @Test
    fun flashCallIsVerifiedFromTheIncomingCallersNumber() {
        val phone = "+905321110003"
        start("5321110003").choose("Phone call").waitFor("flash call screen") { fragment<FlashCallFragment>() != null }
        // The broadcast carries, as incoming_number, the number the server last used to call this
        // phone. idle delivers it before verified waits.
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra("incoming_number", server.lastCallNumber(phone)))
        runner.idle()
        runner.verified()
    }

    /** The user's message reaches the service while the app is away; back in the app the check confirms it. */
    private fun AppRunner.messageSent(reference: String) = apply {
        // confirm must return true for the reference. back then clears outside and idles, so the
        // app resumes and checks.
        assertTrue(server.confirm(reference, null))
        back()
    }

    @Test
    fun messengerLinkIsVerifiedOnReturnFromTheMessenger() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "org.telegram.messenger" })
        start("5321110006").choose("Telegram").waitFor("messenger screen") { fragment<VerificationMethodFragment>() != null }
        // The button opens a deeplink with no component, which AppRunner records in outside
        // instead of starting it. The last segment of that link's URI is the reference confirmed
        // at the server.
        runner.click(R.id.button).run { messageSent(outside!!.data!!.lastPathSegment!!) }.verified()
    }

    @Test
    fun inboundSmsIsVerifiedOnceTheUsersMessageArrives() {
        // The fake SMS app answers ACTION_SENDTO with the smsto scheme, so an intent to send an
        // SMS can resolve to it.
        val sms = ComponentName("com.example.sms", "com.example.sms.Compose")
        shadowOf(app.packageManager).run {
            addActivityIfNotPresent(sms)
            addIntentFilterForActivity(sms, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("smsto") })
        }
        start("5551110007", "+1").choose("Free SMS").waitFor("inbound screen") { fragment<DoYouHaveProblemFragment>() != null }
        // After btnHelp, 1,500 ms of app time run before the last reference for the +1 number is
        // confirmed.
        runner.click(R.id.btnHelp).idle(1_500)
        runner.messageSent(server.lastReference("+15551110007")).verified()
    }

    @Test
    fun callVerifyIsVerifiedWithTheTypedCallerDigits() {
        val phone = "+905321110004"
        start("5321110004").waitFor("method choice") { shows("Phone call") }
        // The call permissions were granted in initSdk. READ_CALL_LOG is denied only once the
        // choice is on screen, and the test then expects CallVerifyFragment, where the caller
        // digits are typed into copyNumberView.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALL_LOG)
        runner.choose("Phone call").waitFor("call verify screen") { fragment<CallVerifyFragment>() != null }
        runner.enterCode(R.id.copyNumberView) { server.lastCallNumber(phone)!! }.click(R.id.btnSubmit).verified()
    }

    @Test
    fun noMethodShowsTheErrorScreenAndReturnsNotFoundProvider() {
        // the stub offers SMS everywhere: its data is emptied of providers for this test
        val data = VerificationServer::class.java.getDeclaredField("data").apply { isAccessible = true }.get(server) as JsonObject
        // The stub's private data field is reached by reflection. Its providers are swapped for an
        // empty array and put back in finally, even when the wait fails.
        val providers = data.remove("providers")
        data.add("providers", JsonArray())
        try {
            start("5321110005").waitFor("error screen") { fragment<VerifyErrorFragment>() != null }
        } finally {
            data.add("providers", providers)
        }
        // The error screen's button ends the flow: the listener gets NotFoundProviderException,
        // the host is on top again and there is no session.
        runner.click(R.id.button).waitFor("error at the listener") { error != null }
        assertTrue(error is EvteTraError.NotFoundProviderException)
        assertTrue(runner.activity is VerificationHost)
        assertNull(session)
    }

    companion object {
        private val CALL_PERMISSIONS = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
    }
}
