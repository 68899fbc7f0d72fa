/*
 * Runs the app from its launcher on a fresh install against the stub server and follows the start
 * paths: onboarding, the e-mail code, Google and phone sign-in, Skip, a forced update and a store
 * outage. Some tests launch more than once; later launches see the preferences and server accounts
 * left by earlier ones in the same test, which is how return visits and silent sign-in are
 * checked. Tests that change the shared server config or the store fake put them back in finally
 * blocks, even when the wait fails.
 */
package com.jalrivio.chatbot

import androidx.preference.PreferenceManager
import com.google.gson.JsonPrimitive
import com.revenuecat.purchases.Purchases
import connectivity.ConnectionUnavailableDialog
import com.jalrivio.chatbot.data.remote.StubServerTest
import com.jalrivio.chatbot.ui.home.HomeActivity
import com.jalrivio.chatbot.ui.login.LoginActivity
import com.jalrivio.chatbot.ui.login.welcome.WelcomeFragment
import com.jalrivio.chatbot.ui.onboard.OnboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start and the sign-in ways, from the launcher on a fresh install. */
@RunWith(RobolectricTestRunner::class)
class StartTest : StubServerTest() {

    @Test
    fun `a new user goes from the launcher through onboarding and the e-mail code to home, and comes back home`() {
        AppRunner().launch().throughOnboarding().signInWithEmail("new@example.com")
            .waitFor("home") { activity is HomeActivity }
        assertEquals("new@example.com", servers.api().account("new@example.com").get("email").asString)
        // A second launch with the stored session goes straight to home.
        AppRunner().launch().waitFor("home again") { activity is HomeActivity }
    }

    @Test
    fun `a wrong code is refused and a bad e-mail can't be sent`() {
        val app = AppRunner().launch().throughOnboarding()
        app.click(R.id.buttonContinueWithEmail).type(R.id.editTextUserInput, "not-an-email")
        // Continue stays disabled while the input isn't a valid e-mail.
        assertFalse(app.view<android.view.View>(R.id.buttonContinue).isEnabled)
        app.type(R.id.editTextUserInput, "wrong@example.com").click(R.id.buttonContinue)
            .waitFor("a code sent") { servers.api().lastCode("wrong@example.com") != null }
        // Types a code that must differ from the one the server sent: 0000 unless that was the
        // sent code, otherwise 1111.
        app.type(R.id.verificationView, "0000".takeUnless { it == servers.api().lastCode("wrong@example.com") } ?: "1111")
            .waitFor("the refusal") { view<android.view.View>(R.id.textViewInvalidCode).isShown }
        assertFalse(app.activity is HomeActivity)
    }

    @Test
    fun `a forced update stops at the update dialog`() {
        val config = servers.api().config()
        config.add("isNewAndroidVersionUpdateForced", JsonPrimitive(true))
        config.add("newAndroidAppVersion", JsonPrimitive("9.0.0"))
        try {
            AppRunner().launch().waitFor("the update dialog") { shows(activity.getString(R.string.force_update_title)) }
        } finally {
            config.add("isNewAndroidVersionUpdateForced", JsonPrimitive(false))
            config.add("newAndroidAppVersion", JsonPrimitive("1.4.2"))
        }
    }

    @Test
    fun `without store products the start stops at the connection dialog, whose retry closes the splash`() {
        Purchases.setStoreUnavailable(true)
        try {
            // The wait for this dialog gets a 40-second timeout.
            val app = AppRunner().launch().waitFor("the connection dialog", 40_000) { fragment<ConnectionUnavailableDialog>() != null }
            val splash = app.activity
            app.click(R.id.buttonTryAgain)
            // Try again finishes the splash activity the dialog was shown over.
            assertTrue(splash.isFinishing)
        } finally {
            Purchases.setStoreUnavailable(false)
        }
    }

    @Test
    fun `after onboarding the start asks for login, Skip signs in silently, and a stored user without onboarding is signed in silently`() {
        AppRunner().launch().throughOnboarding()
        // The first launch only finishes onboarding; this second launch has to stop at the welcome
        // screen.
        AppRunner().launch().waitFor("login") { activity is LoginActivity && fragment<WelcomeFragment>() != null }
            .click(R.id.buttonSkip).waitFor("home") { activity is HomeActivity }
        val skipped = preferences.getUserId()
        // Skip creates an anonymous account on the server.
        assertTrue(servers.api().account(skipped).get("anonymous").asBoolean)
        // Removing the onboarding flag while a user is stored sends the next launch down the path
        // with no onboarding.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().remove("onboardCompleted").commit()
        AppRunner().launch().waitFor("home again") { activity is HomeActivity }
        // The silent sign-in gives a different user id from the skipped one, and the server knows
        // that account.
        assertTrue(preferences.getUserId() != skipped && servers.api().account(preferences.getUserId()) != null)
    }

    @Test
    fun `Google sign-in from the welcome screen opens home with the account on the server`() {
        AppRunner().launch().throughOnboarding().signInWithGoogle("google@example.com").waitFor("home") { activity is HomeActivity }
        val account = servers.api().account("google@example.com")
        assertEquals(account.get("id").asInt, preferences.getUserId())
        assertEquals("Ada Lovelace", account.get("fullName").asString)
    }

    @Test
    fun `phone sign-in from the welcome screen goes through the SDK's SMS code to home with the account on the server`() {
        AppRunner().launch().throughOnboarding().signInWithPhone("5321110009").waitFor("home") { activity is HomeActivity }
        assertEquals(servers.api().account("+905321110009").get("id").asInt, preferences.getUserId())
    }
}
