/*
 * Checks settings reached from home, the login sheet it opens for users who skipped sign-in, its
 * outgoing rows, and the rate-us dialog. skippedHome, settings and loginSheet build on each other,
 * so each sign-in test starts from the sheet and signs in by e-mail, Google or phone.
 * backOnSettings then waits until the sheet and the verification screen are gone and the account
 * shows. Intents that leave the app are read from AppRunner.outside, and back returns to settings
 * before the next row is tried.
 */
package com.jalrivio.chatbot

import android.content.Intent
import android.os.Build
import android.view.Window
import androidx.preference.PreferenceManager
import com.jalrivio.chatbot.data.remote.StubServerTest
import com.jalrivio.chatbot.ui.home.settings.SettingsFragment
import com.jalrivio.chatbot.ui.home.subscriptions.ft.FreeTrialLandingFragment
import com.jalrivio.chatbot.ui.login.emailVerification.EmailVerificationFragment
import login.LoginBottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import ratedialog.RateUsDialogFragment

/** Settings, the login sheet, support and rate-us, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : StubServerTest() {

    /**
     * Skip on the welcome screen enters home without the user choosing a sign-in way.
     */
    private fun AppRunner.skippedHome() = launch().throughOnboarding().click(R.id.buttonSkip).home()

    private fun AppRunner.settings() = apply {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.settings))
        waitFor("settings") { fragment<SettingsFragment>() != null }
    }

    private fun AppRunner.loginSheet() = settings().apply {
        // For a user who skipped sign-in, the account card opens the login sheet.
        fragment<SettingsFragment>()!!.binding.cardView.performClick()
        waitFor("the login sheet") { fragment<LoginBottomSheetDialog>() != null }
    }

    private fun AppRunner.backOnSettings(account: String) = waitFor("settings with the account") {
        fragment<SettingsFragment>() != null && fragment<LoginBottomSheetDialog>() == null &&
            fragment<EmailVerificationFragment>() == null && shows(account)
    }

    @Test
    fun `a user who skipped sign-in signs in by e-mail code from the settings' login sheet and is back on settings`() {
        AppRunner().skippedHome().loginSheet().signInWithEmail("later@example.com").backOnSettings("later@example.com")
        // The stored user id must be the new account's id on the server.
        assertEquals(servers.api().account("later@example.com").get("id").asInt, preferences.getUserId())
    }

    @Test
    fun `a user who skipped sign-in signs in with Google from the settings' login sheet and is back on settings`() {
        AppRunner().skippedHome().loginSheet().signInWithGoogle("sheet@example.com").backOnSettings("sheet@example.com")
        assertEquals(servers.api().account("sheet@example.com").get("id").asInt, preferences.getUserId())
    }

    @Test
    fun `a user who skipped sign-in signs in by phone from the settings' login sheet and is back on settings`() {
        // The server keeps the number with its country prefix, so the account is looked up by the
        // prefixed number.
        AppRunner().skippedHome().loginSheet().signInWithPhone("5321110042").waitFor("settings, signed in") {
            fragment<SettingsFragment>() != null && preferences.getUserId() == servers.api().account("+905321110042")?.get("id")?.asInt &&
                !shows(activity.getString(R.string.log_in_or_create_an_account))
        }
    }

    @Test
    fun `the settings rows, rate us goes to the store, contact support writes an e-mail with the device, terms open in the browser, the premium card opens the paywall`() {
        val app = AppRunner().signedInHome("rows@example.com").settings()
        // The store intent is only looked for after a second click on the rate-us text.
        app.click(app.activity.getString(R.string.rate_us)).click(app.activity.getString(R.string.rate_us))
        assertEquals("market://details?id=${app.activity.packageName}", app.outside!!.dataString)
        app.back().click(app.activity.getString(R.string.contact_support))
        // The support mail is wrapped in a chooser, so the mail intent itself is read from
        // EXTRA_INTENT.
        val mail = app.outside!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO to "mailto:", mail.action to mail.dataString)
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body must contain the device model and the signed-in user's id; on failure the whole
        // body is printed as the message.
        assertTrue(body, "Device: ${Build.MODEL}" in body && "User id: ${preferences.getUserId()}" in body)
        app.back().click(app.activity.getString(R.string.terms_of_use))
        assertEquals("https://chatbot.example/terms_of_use.html", app.outside!!.dataString)
        app.back().fragment<SettingsFragment>()!!.binding.cardViewSecondary.performClick()
        app.waitFor("the paywall") { fragment<FreeTrialLandingFragment>() != null }
    }

    private fun AppRunner.rate(stars: Int) = apply {
        waitFor("the rate dialog") { fragment<RateUsDialogFragment>() != null }
        // Stars are children of the rating bar, so star n is child n - 1.
        fragment<RateUsDialogFragment>()!!.binding.ratingBar.getChildAt(stars - 1).performClick()
        waitFor("the rate dialog closed") { fragment<RateUsDialogFragment>() == null }
    }

    @Test
    fun `the rate dialog after an answer thanks for 4 stars and sends 5 stars to the store`() {
        val app = AppRunner().signedInHome("stars@example.com").ask("Rate me?").rate(4)
        // Four stars give a thank-you toast and send nothing out of the app.
        assertEquals(app.activity.getString(R.string.thanks_for_your_feedback), ShadowToast.getTextOfLatestToast())
        assertEquals(null, app.outside)
        // Clearing the stored completion flag lets the dialog appear again after the next answer.
        PreferenceManager.getDefaultSharedPreferences(app.activity).edit().remove("rateUsCompleted").commit()
        app.ask("Again?").rate(5)
        // Five stars open the app's store listing.
        assertEquals("market://details?id=${app.activity.packageName}", app.outside!!.dataString)
    }
}
