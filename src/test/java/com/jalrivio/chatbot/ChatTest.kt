/*
 * Drives the signed-in home screen against a stub server and checks chat end to end: questions and
 * answers, the copy and listen message actions, links, the free-message quota, templates and the
 * chat history. Each test gets an AppRunner signed in by e-mail and chains steps such as ask,
 * click, type and confirm. Answers arrive asynchronously, so every step that expects a result
 * polls with waitFor until the fragment or text shows. Private extension helpers find history rows
 * and drive their popup menus. serverRooms reads the room list straight from the server through
 * the repository, so history edits made in the UI can be compared with what the server stored.
 */
package com.jalrivio.chatbot

import com.jalrivio.chatbot.data.remote.StubServerTest
import com.jalrivio.chatbot.ui.home.chat.messages.ChatMessagesFragment
import com.jalrivio.chatbot.ui.home.templates.TemplatesFragment
import android.content.ClipboardManager
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.Window
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.jalrivio.chatbot.ui.home.webView.WebViewFragment
import com.jalrivio.chatbot.ui.home.HomeActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.chathistory.ChatHistoryAdapter
import app.network.getResponseData
import app.template.TemplateBottomSheetDialog
import chat.dialog.MessageActionsDialogFragment
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.chat.AskQuestionRequest
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.history.ChatRoomsResponse
import com.jalrivio.chatbot.ui.home.chat.history.ChatHistoryFragment
import com.jalrivio.chatbot.ui.home.chat.history.detail.ChatHistoryDetailFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

/** Home, chat and the history, for a user signed in from the launcher. */
@RunWith(RobolectricTestRunner::class)
class ChatTest : StubServerTest() {

    @Test
    fun `a question from home gets the server's answer, the chat continues, and an older answer is copied from its actions`() {
        val app = AppRunner().signedInHome("chat@example.com").ask("What is a haiku?")
        // Asking from home has to move into the chat screen, so the first answer also requires
        // ChatMessagesFragment; the later answer only checks the text.
        app.waitFor("the answer") { fragment<ChatMessagesFragment>() != null && shows("Stand-in answer to \"What is a haiku?\"") }
        app.ask("And a limerick?").waitFor("the second answer") { shows("Stand-in answer to \"And a limerick?\"") }
        // Both bubbles exist after the second answer, so long-pressing the first one shows that an
        // older message, not only the newest, opens the actions.
        val first = app.views().filterIsInstance<TextView>().first { it.text.startsWith("Stand-in answer to \"What is a haiku?\"") }
        first.performLongClick()
        app.waitFor("the message actions") { fragment<MessageActionsDialogFragment>() != null }
        app.fragment<MessageActionsDialogFragment>()!!.binding.buttonCopy.performClick()
        // The dialog closing marks the copy as done; the clipboard is read only after that.
        app.waitFor("the copy") { fragment<MessageActionsDialogFragment>() == null }
        val clipboard = app.activity.getSystemService(ClipboardManager::class.java)!!
        // The clip's first item must equal the whole message text.
        assertEquals(first.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun `a long press on the newest answer opens its actions`() {
        val app = AppRunner().signedInHome("newest@example.com").ask("What is a sonnet?")
        app.waitFor("the answer") { shows("Stand-in answer to \"What is a sonnet?\"") }
        // With a single answer on screen, the long-pressed bubble is the newest message.
        app.views().filterIsInstance<TextView>().first { it.text.startsWith("Stand-in answer to \"What is a sonnet?\"") }.performLongClick()
        app.waitFor("the message actions") { fragment<MessageActionsDialogFragment>() != null }
    }

    @Test
    fun `Listen on an answer speaks it in the language the answer is written in`() {
        // Registers English as an available language in Robolectric's TextToSpeech shadow, so the
        // app's language choice for the answer can be accepted.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH)
        val app = AppRunner().signedInHome("listen@example.com").ask("Tell me about the weather in London today")
        app.waitFor("the answer") { shows("Stand-in answer to \"Tell me about the weather in London today\"") }
        app.ask("And tomorrow?").waitFor("the second answer") { shows("Stand-in answer to \"And tomorrow?\"") }
        // The shadow of the activity's TextToSpeech exposes its init listener and the text it last
        // spoke.
        val speech = shadowOf((app.activity as HomeActivity).textToSpeech)
        speech.onInitListener.onInit(TextToSpeech.SUCCESS) // the device's engine reports ready
        val answer = app.views().filterIsInstance<TextView>().first { it.text.startsWith("Stand-in answer to \"Tell me") }
        answer.performLongClick()
        app.waitFor("the message actions") { fragment<MessageActionsDialogFragment>() != null }
        app.fragment<MessageActionsDialogFragment>()!!.binding.buttonListen.performClick()
        // Speaking is asynchronous, so the test waits until the shadow records any spoken text.
        app.waitFor("the speech") { speech.lastSpokenText != null }
        assertEquals(answer.text.toString(), speech.lastSpokenText)
        // Only the language part of the locale is compared, so a region attached to it does not
        // matter.
        assertEquals("en", speech.currentLanguage.language)
    }

    @Test
    fun `a link in the chat opens in the in-app web view`() {
        val app = AppRunner().signedInHome("links@example.com").ask("Read https://chatbot.example/guide")
        app.waitFor("the answer") { shows("Stand-in answer to \"Read https://chatbot.example/guide") }
        // Picks the user's own bubble, whose text is exactly the question, because the answer
        // bubble contains the link too.
        val message = app.views().filterIsInstance<TextView>().first { it.text.toString() == "Read https://chatbot.example/guide" }
        // a tap on the link: LinkMovementMethod clicks the first clickable span there (the app's, before autoLink's URLSpan)
        (message.text as Spanned).getSpans(0, message.length(), ClickableSpan::class.java).first().onClick(message)
        app.waitFor("the web view") { fragment<WebViewFragment>() != null }
        // The WebView shadow records the last URL loaded, which must be the link exactly as
        // written.
        assertEquals("https://chatbot.example/guide", shadowOf(app.view<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun `with no free messages left the server's refusal asks the user to go premium`() {
        val app = AppRunner().signedInHome("quota@example.com")
        // The quota drops to zero only after sign-in, so the next question reaches the server and
        // is refused there rather than answered.
        servers.api().setFreeMessages("quota@example.com", 0)
        app.ask("One more?").waitFor("the premium sheet") { shows("You have used your free messages") }
    }

    /**
     * Presses the template sheet's confirm button and idles the main looper, so the sheet's next
     * question (or the chat) is on screen before the chain goes on; apply returns the runner for
     * chaining.
     */
    private fun AppRunner.confirm() = apply { fragment<TemplateBottomSheetDialog>()!!.binding.confirmButton.performClick(); idle() }

    @Test
    fun `a template's questions answered by their types send the filled prompt, and the chat shows the server's answer`() {
        val app = AppRunner().signedInHome("templates@example.com")
        app.waitFor("the templates") { shows("E-mail writer") }.click("E-mail writer")
        // Answers the e-mail template's three questions in order: a typed name, a chosen tone, a
        // typed topic; each confirm moves to the next question and the last one sends the prompt.
        app.type(R.id.editTextUserInput, "Alex").confirm().click("friendly").confirm().type(R.id.editTextUserInput, "the picnic").confirm()
        // The prompt sent is the template text with each answer filled in, and it shows up echoed
        // in the server's answer.
        app.waitFor("the answer") { shows("Stand-in answer to \"Write a friendly e-mail to Alex about the picnic.\"") }
        app.activity.onBackPressed()
        app.waitFor("home") { fragment<TemplatesFragment>() != null }.click("Story")
        // The story template: a genre, then two confirms that keep the defaults (shown in the
        // prompt below as the age range and word count), then a theme.
        app.click("fantasy").confirm().confirm().confirm().click("courage").confirm()
        // Numbers left at their defaults print as floats (100.0) and multi-choice answers as a
        // bracketed list, as in [courage].
        app.waitFor("the story") { shows("Stand-in answer to \"Write a fantasy story for readers aged 3-6 in about 100.0 words, with these themes: [courage].\"") }
        app.activity.onBackPressed()
        // Trip planner is listed under the Planning category, so that category is picked first.
        app.waitFor("home") { fragment<TemplatesFragment>() != null }.click("Planning").click("Trip planner")
        // The date question is answered by setting the sheet's DatePicker directly. Its month
        // argument is zero-based, so the prompt below shows the month one higher, written
        // month.day.year.
        app.type(R.id.editTextUserInput, "Rome").confirm().fragment<TemplateBottomSheetDialog>()!!.binding.datePicker.updateDate(2025, 6, 14)
        // Confirms the date, keeps the day count at its default (printed as 1.0), then picks one
        // interest.
        app.confirm().confirm().click("food").confirm()
        app.waitFor("the plan") { shows("Stand-in answer to \"Plan a trip to Rome starting on 7.14.2025 for 1.0 days, with time for [food].\"") }
    }

    @Test
    fun `a template's sheet closes when home rotates, and the template then starts afresh`() {
        val app = AppRunner().signedInHome("rotate@example.com")
        app.waitFor("the templates") { shows("E-mail writer") }.click("E-mail writer")
        // Rotating after the first answer recreates home, and neither the sheet nor the answers
        // given so far are kept.
        app.type(R.id.editTextUserInput, "Sam").confirm().rotate()
        app.waitFor("home without the sheet") { fragment<TemplatesFragment>() != null && fragment<TemplateBottomSheetDialog>() == null }
        // The recreated list is empty until a category is picked.
        app.click("All").waitFor("the templates") { shows("E-mail writer") }.click("E-mail writer")
        // The template starts again at its first question, and the full set of answers gives the
        // same prompt as a run without the rotation.
        app.type(R.id.editTextUserInput, "Alex").confirm().click("friendly").confirm().type(R.id.editTextUserInput, "the picnic").confirm()
        app.waitFor("the answer") { shows("Stand-in answer to \"Write a friendly e-mail to Alex about the picnic.\"") }
    }

    /**
     * Ordinary rooms are in recyclerMain and favourites in recyclerSettings. Both return null
     * while the history isn't shown, so polling before it appears gives null instead of throwing.
     */
    private fun AppRunner.rooms() = fragment<ChatHistoryFragment>()?.binding?.recyclerMain
    private fun AppRunner.favourites() = fragment<ChatHistoryFragment>()?.binding?.recyclerSettings
    /**
     * Reads the title of each attached row only, not every item the adapter holds; a null list
     * gives an empty result.
     */
    private fun RecyclerView?.titles() = this?.children?.map { it.findViewById<TextView>(R.id.textViewTitle)!!.text.toString() }?.toList().orEmpty()
    /**
     * Finds a room row by its last message, which holds the question in double quotes; throws if
     * no attached row matches.
     */
    private fun AppRunner.row(question: String) = rooms()!!.children.first { "\"$question\"" in it.findViewById<TextView>(R.id.textViewLastMessage)!!.text }

    private fun AppRunner.history() = apply {
        // Selects the history item of the options menu directly, as a toolbar tap would.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.history))
        // Waits for at least one row, so later row lookups find laid-out children.
        waitFor("the history") { fragment<ChatHistoryFragment>() != null && (rooms()?.childCount ?: 0) > 0 }
    }

    private fun AppRunner.rowMenu(question: String, item: Int) = apply {
        row(question).performLongClick()
        // A long press opens a PopupMenu; the latest popup's click listener is called with the
        // chosen item, then the looper is idled so the action's dialog or update runs.
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.findItem(item)) }
        idle()
    }

    /**
     * Fetches the first page of rooms from the server through the repository, blocking the test
     * thread, so assertions see server state rather than the list on screen.
     */
    private fun serverRooms() = runBlocking { chatRepository.chatRooms(1).getResponseData() as ChatRoomsResponse }.roomsResponse

    @Test
    fun `the room of a chat is in the history and opens with its messages`() {
        val app = AppRunner().signedInHome("rooms@example.com").ask("What is a haiku?")
        app.waitFor("the answer") { shows("Stand-in answer to \"What is a haiku?\"") }
        app.activity.onBackPressed()
        app.waitFor("home") { fragment<TemplatesFragment>() != null }.history()
        // The chat just made is the only room, at position 0.
        app.rooms()!!.getChildAt(0).performClick()
        app.waitFor("the room's messages") { fragment<ChatHistoryDetailFragment>() != null && shows("What is a haiku?") }
    }

    @Test
    fun `a new chat opened from the history keeps its messages in one room`() {
        val app = AppRunner().signedInHome("newchat@example.com").ask("What is a haiku?")
        app.waitFor("the answer") { shows("Stand-in answer to \"What is a haiku?\"") }
        app.activity.onBackPressed()
        app.waitFor("home") { fragment<TemplatesFragment>() != null }.history()
        // The history's back button opens a new chat here, as the wait below requires.
        app.fragment<ChatHistoryFragment>()!!.binding.buttonBack.performClick()
        app.waitFor("the new chat") { fragment<ChatMessagesFragment>() != null }
        app.ask("First?").waitFor("the first answer") { shows("Stand-in answer to \"First?\"") }
        app.ask("Second?").waitFor("the second answer") { shows("Stand-in answer to \"Second?\"") }
        // Two rooms in all: the earlier chat's room and one shared by both new questions; a room
        // per question would give three.
        assertEquals(2, serverRooms().size)
    }

    @Test
    fun `a user with more rooms than a page gets the next page when the history is scrolled, and each room once after a refresh`() {
        val app = AppRunner().signedInHome("pages@example.com")
        // The page size comes from the stub server's settings. With a page size of 20, there are
        // 25 rooms: 20 on the first page and 5 more after the scroll.
        val pageSize = servers.api().settings().get("pageSize").asInt
        // Enough free messages for every question below, so none is refused.
        servers.api().setFreeMessages("pages@example.com", pageSize + 5)
        // Each question asked through the repository opens its own room, giving pageSize + 5
        // rooms.
        runBlocking { repeat(pageSize + 5) { chatRepository.askQuestion(AskQuestionRequest("Question $it")) } }
        app.history().waitFor("the first page") { rooms()!!.adapter!!.itemCount == pageSize }
        // Scrolling to the last item of the first page makes the paging list load the next page.
        app.rooms()!!.scrollToPosition(pageSize - 1)
        app.waitFor("the second page") { rooms()!!.adapter!!.itemCount == pageSize + 5 }
        // Scrolls to the end so that the oldest room, Question 0, is attached and row() can find
        // it.
        app.rooms()!!.scrollToPosition(pageSize + 4).also { app.idle() }
        app.row("Question 0").findViewById<View>(R.id.imageViewFavorite)!!.performClick()
        app.waitFor("the favourite, and the other rooms listed once after the refresh") {
            // snapshot() gives the items the paging adapter holds after the refresh. The favourite
            // has left the main list, so pageSize + 4 ids must remain, none of them twice.
            val ids = (rooms()!!.adapter as ChatHistoryAdapter).snapshot().items.map { it.id }
            favourites().titles().size == 1 && ids.size == pageSize + 4 && ids.distinct() == ids
        }
    }

    @Test
    fun `rooms renamed, favourited and deleted in the history show so after the refresh and on the server`() {
        val app = AppRunner().signedInHome("edit@example.com")
        runBlocking { repeat(3) { chatRepository.askQuestion(AskQuestionRequest("Question $it")) } }
        // Renames the middle room through its popup menu and the rename dialog's continue button.
        app.history().rowMenu("Question 1", R.id.rename).type(R.id.editTextUserInput, "Picnic plans").click(R.id.buttonContinue)
        app.waitFor("the new title") { "Picnic plans" in rooms().titles() }
        app.row("Question 1").findViewById<View>(R.id.imageViewFavorite)!!.performClick()
        // Favouriting moves the room from the main list into the favourites list.
        app.waitFor("the room among the favourites") { favourites().titles() == listOf("Picnic plans") && "Picnic plans" !in rooms().titles() }
        app.rowMenu("Question 2", R.id.delete).click(R.id.textViewDelete)
        // Of three rooms, one is now a favourite and one is deleted, so one stays in the main
        // list.
        app.waitFor("the room gone") { rooms()!!.adapter!!.itemCount == 1 }
        val rooms = serverRooms()
        // The server lists rooms newest first. The question sits between the first pair of double
        // quotes in the last message, and this extracts it.
        assertEquals(listOf("Question 1", "Question 0"), rooms.map { it.lastMessage.substringAfter('"').substringBefore('"') })
        // Only the renamed room has a title and is a favourite; the other keeps a null title.
        assertEquals(listOf("Picnic plans" to true, null to false), rooms.map { it.title to it.isFavorite })
    }
}
