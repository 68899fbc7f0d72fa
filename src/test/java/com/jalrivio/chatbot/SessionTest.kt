/*
 * Checks what happens to the session after sign-in: token refresh, a revoked session, the push
 * token upload, log out and account deletion. Each test signs in by e-mail through AppRunner,
 * changes token or account state on the stub server, then waits for the app's reaction.
 * editAccount walks from home to settings, account settings and the edit sheet, so the last two
 * tests start from the same sheet.
 */
package com.jalrivio.chatbot

import com.jalrivio.chatbot.data.remote.StubServerTest
import com.jalrivio.chatbot.ui.home.chat.messages.ChatMessagesFragment
import android.view.Window
import app.accountdialog.DeleteAccountDialog
import app.accountdialog.EditAccountBottomSheet
import com.jalrivio.chatbot.ui.home.settings.SettingsFragment
import com.jalrivio.chatbot.ui.home.settings.account.AccountSettingsFragment
import com.jalrivio.chatbot.ui.login.LoginActivity
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

/** Session expiry and the push token, for a user signed in from the launcher. */
@RunWith(RobolectricTestRunner::class)
class SessionTest : StubServerTest() {

    @Test
    fun `an expired token is refreshed and the question still gets its answer`() {
        val app = AppRunner().signedInHome("expired@example.com")
        // The server now rejects the current access token, so the next question has to go through
        // a token refresh.
        servers.api().expireTokens()
        app.ask("Still there?").waitFor("the answer") { fragment<ChatMessagesFragment>() != null && shows("Stand-in answer to \"Still there?\"") }
    }

    @Test
    fun `a refused refresh ends the session and opens login`() {
        val app = AppRunner().signedInHome("revoked@example.com")
        // With revoked tokens the refresh itself fails.
        servers.api().revokeTokens()
        app.ask("Still there?").waitFor("login") { activity is LoginActivity }
        // The stored token is cleared as well as the screen changing.
        assertNull(preferences.getUserToken())
    }

    @Test
    fun `the push token reaches the server once the prompt is accepted`() {
        // Polls the server's account record until it holds a notificationToken field.
        AppRunner().signedInHome("push@example.com")
            .waitFor("the token") { servers.api().account("push@example.com").has("notificationToken") }
    }

    private fun AppRunner.editAccount(email: String) = signedInHome(email).apply {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.settings))
        // The account card shows the e-mail once settings has loaded the user.
        waitFor("settings with the account on its card") { fragment<SettingsFragment>() != null && shows(email) }
        fragment<SettingsFragment>()!!.binding.cardView.performClick()
        waitFor("account settings") { fragment<AccountSettingsFragment>() != null }
        fragment<AccountSettingsFragment>()!!.binding.editAccountText.performClick()
        waitFor("the edit sheet") { fragment<EditAccountBottomSheet>() != null }
    }

    @Test
    fun `log out from account settings ends the session and opens login`() {
        val app = AppRunner().editAccount("out@example.com")
        app.fragment<EditAccountBottomSheet>()!!.binding.buttonLogOut.performClick()
        app.waitFor("login") { activity is LoginActivity }
    }

    @Test
    fun `a confirmed account deletion removes the account on the server and opens login`() {
        val app = AppRunner().editAccount("gone@example.com")
        app.fragment<EditAccountBottomSheet>()!!.binding.buttonDeleteAccount.performClick()
        app.waitFor("the confirmation") { fragment<DeleteAccountDialog>() != null }
        app.fragment<DeleteAccountDialog>()!!.binding.deleteButton.performClick()
        app.waitFor("login") { activity is LoginActivity }
        // The server no longer has an account for that e-mail.
        assertNull(servers.api().account("gone@example.com"))
    }
}
