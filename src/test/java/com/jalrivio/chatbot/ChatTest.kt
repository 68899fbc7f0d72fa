package com.jalrivio.chatbot

import com.jalrivio.chatbot.data.remote.StubServerTest
import com.jalrivio.chatbot.ui.home.chat.messages.ChatMessagesFragment
import com.jalrivio.chatbot.ui.home.templates.TemplatesFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home and chat (issue 7), for a user signed in from the launcher. */
@RunWith(RobolectricTestRunner::class)
class ChatTest : StubServerTest() {

    private fun AppRunner.ask(question: String) = apply {
        type(R.id.editTextMessage, question)
        fragment<ChatMessagesFragment>()?.binding?.sendButton?.performClick()
            ?: fragment<TemplatesFragment>()!!.binding.imageSend.performClick()
        idle()
    }

    @Test
    fun `a question from home gets the server's answer, and the chat continues`() {
        val app = AppRunner().signedInHome("chat@example.com").ask("What is a haiku?")
        app.waitFor("the answer") { fragment<ChatMessagesFragment>() != null && shows("Stand-in answer to \"What is a haiku?\"") }
        app.ask("And a limerick?").waitFor("the second answer") { shows("Stand-in answer to \"And a limerick?\"") }
    }
}
