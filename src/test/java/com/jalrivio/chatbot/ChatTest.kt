package com.jalrivio.chatbot

import com.jalrivio.chatbot.data.remote.StubServerTest
import com.jalrivio.chatbot.ui.home.chat.messages.ChatMessagesFragment
import com.jalrivio.chatbot.ui.home.templates.TemplatesFragment
import android.view.Window
import androidx.recyclerview.widget.RecyclerView
import app.chathistory.ChatHistoryAdapter
import com.jalrivio.chatbot.ui.home.chat.history.ChatHistoryFragment
import com.jalrivio.chatbot.ui.home.chat.history.detail.ChatHistoryDetailFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

/** Home and chat (issue 7) and the history (issue 8), for a user signed in from the launcher. */
@RunWith(RobolectricTestRunner::class)
class ChatTest : StubServerTest() {

    @Test
    fun `a question from home gets the server's answer, and the chat continues`() {
        val app = AppRunner().signedInHome("chat@example.com").ask("What is a haiku?")
        app.waitFor("the answer") { fragment<ChatMessagesFragment>() != null && shows("Stand-in answer to \"What is a haiku?\"") }
        app.ask("And a limerick?").waitFor("the second answer") { shows("Stand-in answer to \"And a limerick?\"") }
    }

    @Test
    fun `with no free messages left the server's refusal asks the user to go premium`() {
        val app = AppRunner().signedInHome("quota@example.com")
        servers.api().setFreeMessages("quota@example.com", 0)
        app.ask("One more?").waitFor("the premium sheet") { shows("You have used your free messages") }
    }

    private fun AppRunner.rooms() = views().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is ChatHistoryAdapter }

    @Test
    fun `the room of a chat is in the history and opens with its messages`() {
        val app = AppRunner().signedInHome("rooms@example.com").ask("What is a haiku?")
        app.waitFor("the answer") { shows("Stand-in answer to \"What is a haiku?\"") }
        app.activity.onBackPressed()
        app.waitFor("home") { fragment<TemplatesFragment>() != null }
        app.activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.history))
        app.waitFor("the room in the history") { fragment<ChatHistoryFragment>() != null && (rooms()?.childCount ?: 0) > 0 }
        app.rooms()!!.getChildAt(0).performClick()
        app.waitFor("the room's messages") { fragment<ChatHistoryDetailFragment>() != null && shows("What is a haiku?") }
    }
}
