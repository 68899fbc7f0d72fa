package com.jalrivio.chatbot

import com.google.gson.JsonPrimitive
import com.jalrivio.chatbot.data.remote.StubServerTest
import com.jalrivio.chatbot.ui.home.HomeActivity
import com.jalrivio.chatbot.ui.login.LoginActivity
import com.jalrivio.chatbot.ui.onboard.OnboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start (issue 4) and the e-mail code sign-in (issue 5), from the launcher on a fresh install. */
@RunWith(RobolectricTestRunner::class)
class StartTest : StubServerTest() {

    @Test
    fun `a new user goes from the launcher through onboarding and the e-mail code to home, and comes back home`() {
        AppRunner().launch().throughOnboarding().signInWithEmail("new@example.com")
            .waitFor("home") { activity is HomeActivity }
        assertEquals("new@example.com", servers.api().account("new@example.com").get("email").asString)
        AppRunner().launch().waitFor("home again") { activity is HomeActivity }
    }

    @Test
    fun `a wrong code is refused and a bad e-mail can't be sent`() {
        val app = AppRunner().launch().throughOnboarding()
        app.click(R.id.buttonContinueWithEmail).type(R.id.editTextUserInput, "not-an-email")
        assertFalse(app.view<android.view.View>(R.id.buttonContinue).isEnabled)
        app.type(R.id.editTextUserInput, "wrong@example.com").click(R.id.buttonContinue)
            .waitFor("a code sent") { servers.api().lastCode("wrong@example.com") != null }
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
}
