/*
 * Dagger members injector for ChatHistoryDetailFragment, with a static helper that sets the
 * fragment's arguments field.
 */
package chat.history.detail;

import com.jalrivio.chatbot.ui.home.chat.history.detail.ChatHistoryDetailArguments;
import com.jalrivio.chatbot.ui.home.chat.history.detail.ChatHistoryDetailFragment;

import dagger.MembersInjector;

public abstract class ChatHistoryDetailMembersInjector implements MembersInjector<ChatHistoryDetailFragment> {
    /**
     * Assigns the field directly with no check, so a null argument is stored as null and a second
     * call overwrites the first value.
     */
    public static void injectArguments(ChatHistoryDetailFragment chatHistoryDetailFragment, ChatHistoryDetailArguments chatHistoryDetailArguments) {
        chatHistoryDetailFragment.chatHistoryDetailArguments = chatHistoryDetailArguments;
    }
}
