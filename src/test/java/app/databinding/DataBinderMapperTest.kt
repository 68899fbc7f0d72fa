/*
 * Checks under Robolectric that data binding picks the right generated binding class for each
 * layout and wires its views. The first test inflates real layouts; the second builds roots by
 * hand and relies on the layout tag alone to choose the binding.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentContainerView
import app.home.HomePageViewState
import com.jalrivio.chatbot.R
import databinding.ActivityHomeBinding
import databinding.ActivityLoginBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {
    /**
     * Layouts are inflated with the app theme applied over the application context.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun inflatedLayoutsGetTheirBindings() {
        // Each entry pairs a layout with the exact binding class expected from inflating it,
        // whether an Impl class or not.
        mapOf(
            R.layout.activity_splash to ConstraintBindingImpl::class.java,
            R.layout.context_menu to ContextMenuBindingImpl::class.java,
            R.layout.fragment_chat_history_delete to DeleteDialogBinding::class.java,
            R.layout.fragment_edit_account_bottom_sheet_dialog to EditAccountBottomSheetBindingImpl::class.java,
            R.layout.fragment_internet_connection_unavailable_dialog to ButtonCardBindingImpl::class.java,
            R.layout.fragment_onboard_intro to SettingsPagerBindingImpl::class.java,
            R.layout.fragment_rate_us_dialog to RatingCardBinding::class.java,
            R.layout.fragment_single_input_bottom_sheet_dialog to UserInputBinding::class.java,
            R.layout.fragment_web_view to WebViewBindingImpl::class.java,
            R.layout.item_chat_message_assistant to AssistantMessageBinding::class.java,
            R.layout.item_chat_message_assistant_typing to FrameBindingImpl::class.java,
            R.layout.item_template to TemplateTasksBinding::class.java,
            R.layout.fragment_template_bottom_sheet_dialog to AddTaskBinding::class.java,
            R.layout.fragment_templates to EmailInputBindingImpl::class.java,
            R.layout.item_template_bottom_sheet_selection to MessageCardBinding::class.java,
            R.layout.item_template_bottom_sheet_selection_with_icon to ItemCardBinding::class.java,
            R.layout.item_template_category_title to CardTextBinding::class.java,
            R.layout.item_template_task to ItemTitleBinding::class.java,
        ).forEach { (layout, type) ->
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false)
            // Compares exact classes, so a subclass or another binding for the same layout fails.
            assertEquals(type, binding.javaClass)
            // The binding must be retrievable from its own root, which shows inflation stored it
            // there.
            assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
        }
        // Inflated again with its concrete type to reach the fields: the root itself is the card
        // field, and button is the buttonTryAgain view.
        val card = DataBindingUtil.inflate<ButtonCardBinding>(inflater, R.layout.fragment_internet_connection_unavailable_dialog, null, false)
        assertSame(card.root, card.card)
        assertEquals(R.id.buttonTryAgain, card.button.id)
        // Checks that the assistant message binding exposes the screenshot button and the action
        // row by their ids.
        val message = DataBindingUtil.inflate<AssistantMessageBinding>(inflater, R.layout.item_chat_message_assistant, null, false)
        assertEquals(R.id.buttonScreenshot, message.buttonScreenshot.id)
        assertEquals(R.id.linearLayoutActionButtons, message.linearLayoutActionButtons.id)
    }

    @Test
    fun rootTagNamesTheLayoutAndTheStateBinds() {
        // Built by hand: the activities' nav hosts need an activity to inflate.
        val root = LinearLayout(context).apply {
            // The tag layout/activity_home_0 is what makes bind choose ActivityHomeBinding for
            // this plain LinearLayout.
            tag = "layout/activity_home_0"
            // The Toolbar gets the id toolbar so the binding can find it as its toolbar field.
            addView(Toolbar(context).apply { id = R.id.toolbar })
        }
        val binding = DataBindingUtil.bind<ActivityHomeBinding>(root)!!
        // Setting toolbarVisible to false reaches the view only after executePendingBindings runs
        // the update synchronously.
        binding.setViewState(HomePageViewState(toolbarVisible = false))
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.toolbar.visibility)
        // An onboarding root bound as FragmentContainerBinding must expose its single child as
        // fragmentContainer.
        val onboard = ConstraintLayout(context).apply {
            tag = "layout/activity_onboard_0"
            addView(FragmentContainerView(context).apply { id = R.id.navHostFragmentOnBoarding })
        }
        assertSame(onboard.getChildAt(0), DataBindingUtil.bind<FragmentContainerBinding>(onboard)!!.fragmentContainer)
        // A root with no children tagged activity_login_0 still yields ActivityLoginBinding; only
        // its class is checked.
        val login = LinearLayout(context).apply { tag = "layout/activity_login_0" }
        assertEquals(ActivityLoginBinding::class.java, DataBindingUtil.bind<ViewDataBinding>(login)!!.javaClass)
    }
}
