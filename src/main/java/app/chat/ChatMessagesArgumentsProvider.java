/*
 * Gets a fragment's ChatMessagesArguments from ChatMessagesModule2.provideChatArguments, passes
 * the result through c_2.c, then casts it.
 */
package app.chat;

import androidx.fragment.app.Fragment;

import com.jalrivio.chatbot.ui.home.chat.messages.ChatMessagesArguments;

import hf.c_2;
import hf.d_2;

public abstract class ChatMessagesArgumentsProvider implements d_2 {

    public static ChatMessagesArguments getArguments(Fragment fragment) {
        return (ChatMessagesArguments) c_2.c(ChatMessagesModule2.INSTANCE.provideChatArguments(fragment));
    }
}
