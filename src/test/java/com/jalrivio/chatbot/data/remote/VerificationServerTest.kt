/*
 * Drives the phone verification SDK's repositories directly against the stub verification server,
 * without the SDK's screens. Before each test the SDK is initialized. sendOtp then runs init,
 * number validation, the start of OTP validation and the code send in that order, and returns the
 * full number and the reference that the later check calls use. The tests read the sent code back
 * from the stub server, so they can submit a wrong, a right or an expired code.
 */
package com.jalrivio.chatbot.data.remote

import android.provider.Settings
import com.evtetra.sdk.EvteTra
import com.evtetra.sdk.EvteTraOptions
import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.def.ValidationMethod
import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.core.network.Resource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VerificationServerTest : StubServerTest() {
    private val validation get() = RepositoryModule.validationRepository
    private val otp get() = RepositoryModule.otpRepository

    @Before
    fun initSdk() {
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        EvteTra.init(context, EvteTraOptions(isLogEnabled = false))
    }

    /** init, validate-msisdn, start with SMS and send-otp as the SDK's flow runs them; returns the full number and reference. */
    private suspend fun sendOtp(national: String): Pair<String, String> {
        assertTrue(RepositoryModule.initRepository.init() is Resource.Success)
        // Validation turns the national number and country into the full number that the send and
        // check calls use, and that the stub server's lastCode looks codes up by.
        val phone = (validation.validateMsisdn(national, "TR") as Resource.Success).data.result.phoneCode!!
        assertTrue(validation.startValidation(ValidationMethod.OTP) is Resource.Success)
        return phone to (otp.sendOtp("TR", phone) as Resource.Success).data.result.reference!!
    }

    @Test
    fun wrongCodeIsRefusedAndTheRightOneGivesAVerifiedSession() = runBlocking {
        val (phone, reference) = sendOtp("5321234567")
        val code = servers.verification().lastCode(phone)
        // Raises each digit by one modulo 10, so 1234 becomes 2345, a code of the same length that
        // never matches.
        val wrong = code.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        assertTrue((otp.checkOtp(phone, wrong, "TR") as Resource.Error).error is EvteTraError.ForbiddenOtpPasswordInvalidException)
        // The right code is still accepted after a wrong attempt. The session it yields must equal
        // the one checkValidation reports for the reference from the send step.
        val session = (otp.checkOtp(phone, code, "TR") as Resource.Success).data.result.sessionId!!
        assertEquals(session, (validation.checkValidation(reference) as Resource.Success).data.result.sessionId)
        assertTrue(servers.verification().isVerified(session))
    }

    @Test
    fun expiredCodeIsRefused() = runBlocking {
        val settings = servers.verification().settings()
        // A timeout of 0 makes the code expired as soon as it is sent. The finally block writes
        // 120 back because the servers, and so this settings object, are shared by every test in
        // the class.
        settings.addProperty("timeout", 0)
        try {
            val (phone, _) = sendOtp("5327654321")
            val expired = otp.checkOtp(phone, servers.verification().lastCode(phone), "TR") as Resource.Error
            assertTrue(expired.error is EvteTraError.ForbiddenExpiredValidationException)
        } finally {
            settings.addProperty("timeout", 120)
        }
    }
}
