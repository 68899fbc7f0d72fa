/*
 * Member injector that assigns a ChatMessagesArguments object directly to a ChatMessagesFragment's
 * public field.
 */
package app.chat;

import com.jalrivio.chatbot.ui.home.chat.messages.ChatMessagesArguments;
import com.jalrivio.chatbot.ui.home.chat.messages.ChatMessagesFragment;

import dagger.MembersInjector;

public abstract class ChatMessagesArgumentsInjector implements MembersInjector<ChatMessagesFragment> {
    public static void injectArguments(ChatMessagesFragment fragment, ChatMessagesArguments arguments) {
        // There is no check here, so whatever is passed, null included, overwrites the field.
        fragment.chatMessagesArguments = arguments;
    }
}
