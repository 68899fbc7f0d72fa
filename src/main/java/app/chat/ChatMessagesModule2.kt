package app.chat

import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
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

        // The typed getParcelable overload exists only from API 33. Older versions use the untyped
        // call and a safe cast. A missing key or wrong type throws at !!.
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments.getParcelable("ChatArguments", ChatMessagesArguments::class.java)
        else (arguments.getParcelable<Parcelable>("ChatArguments") as? ChatMessagesArguments))!!
    }

    @Provides
    fun provideChatRouter(fragment: Fragment): KeyboardPopup {
        // Unscoped, so every injection gets a new KeyboardPopup.
        return KeyboardPopup(fragment.requireActivity())
    }
}
