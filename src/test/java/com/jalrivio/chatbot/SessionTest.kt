package com.jalrivio.chatbot

import com.jalrivio.chatbot.data.remote.StubServerTest
import com.jalrivio.chatbot.ui.home.chat.messages.ChatMessagesFragment
import com.jalrivio.chatbot.ui.home.templates.TemplatesFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Session expiry (issue 9) and the push token (issue 10), for a user signed in from the launcher. */
@RunWith(RobolectricTestRunner::class)
class SessionTest : StubServerTest() {

    private fun AppRunner.ask(question: String) = apply {
        type(R.id.editTextMessage, question)
        fragment<TemplatesFragment>()!!.binding.imageSend.performClick()
        idle()
    }

    @Test
    fun `an expired token is refreshed and the question still gets its answer`() {
        val app = AppRunner().signedInHome("expired@example.com")
        servers.api().expireTokens()
        app.ask("Still there?").waitFor("the answer") { fragment<ChatMessagesFragment>() != null && shows("Stand-in answer to \"Still there?\"") }
    }

    @Test
    fun `the push token reaches the server once the prompt is accepted`() {
        AppRunner().signedInHome("push@example.com")
            .waitFor("the token") { servers.api().account("push@example.com").has("notificationToken") }
    }
}
