package com.jalrivio.chatbot

import com.jalrivio.chatbot.data.remote.StubServerTest
import com.jalrivio.chatbot.ui.home.chat.history.ChatHistoryFragment
import com.jalrivio.chatbot.ui.home.chat.messages.ChatMessagesFragment
import com.jalrivio.chatbot.ui.home.subscriptions.ft.FreeTrialLandingFragment
import com.jalrivio.chatbot.ui.home.templates.TemplatesFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home and chat (issue 7) and the history (issue 8), for a user signed in from the launcher. */
@RunWith(RobolectricTestRunner::class)
class ChatTest : StubServerTest() {

    private fun AppRunner.ask(question: String) = apply {
        type(R.id.editTextMessage, question)
        fragment<ChatMessagesFragment>()?.binding?.sendButton?.performClick()
            ?: fragment<TemplatesFragment>()!!.binding.imageSend.performClick()
        idle()
    }

    @Test
    fun `a question from home gets the server's answer, the chat continues and the room is in the history`() {
        val app = AppRunner().signedInHome("chat@example.com").ask("What is a haiku?")
        app.waitFor("the answer") { fragment<ChatMessagesFragment>() != null && shows("Stand-in answer to \"What is a haiku?\"") }
        app.ask("And a limerick?").waitFor("the second answer") { shows("Stand-in answer to \"And a limerick?\"") }
        app.activity.openOptionsMenu()
        app.fragment<TemplatesFragment>()
        (app.activity as androidx.appcompat.app.AppCompatActivity).let { it.onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(R.id.history)) }
        app.waitFor("the room in the history") { fragment<ChatHistoryFragment>() != null && shows("What is a haiku?") }
    }

    @Test
    fun `with no free messages left the question opens the paywall`() {
        val app = AppRunner().signedInHome("quota@example.com")
        servers.api().setFreeMessages("quota@example.com", 0)
        app.ask("One more?").waitFor("the paywall") { fragment<FreeTrialLandingFragment>() != null }
    }
}
