/*
 * Provides Hilt bindings in the fragment component: two argument objects read as parcelables from
 * the fragment's arguments bundle, and a KeyboardPopup built on the host activity. Each provider
 * calls requireArguments or requireActivity, so injection throws unless the fragment has arguments
 * and is attached.
 */
package app.chat

import androidx.fragment.app.Fragment
import com.jalrivio.chatbot.ui.home.chat.history.detail.ChatHistoryDetailArguments
import com.jalrivio.chatbot.ui.home.chat.messages.ChatMessagesArguments
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import app.popup.KeyboardPopup

@Module
@InstallIn(FragmentComponent::class)
object ChatMessagesModule2 {

    @Provides
    fun provideChatArguments(fragment: Fragment): ChatMessagesArguments {
        val arguments = fragment.requireArguments()

        // A missing key or wrong type throws at !!.
        return arguments.getParcelable<ChatMessagesArguments>("ChatArguments")!!
    }

    @Provides
    fun provideChatHistoryDetailArguments(fragment: Fragment): ChatHistoryDetailArguments =
        fragment.requireArguments().getParcelable<ChatHistoryDetailArguments>("ChatHistoryDetailArguments")!!

    @Provides
    fun provideChatRouter(fragment: Fragment): KeyboardPopup {
        // With no scope annotation, every injection point gets a new KeyboardPopup.
        return KeyboardPopup(fragment.requireActivity())
    }
}
