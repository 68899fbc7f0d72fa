/*
 * Contract through which a component injects dependencies into a ChatMessagesFragment.
 */
package app.chat;

import com.jalrivio.chatbot.ui.home.chat.messages.ChatMessagesFragment;

public interface ChatMessagesInjector {
    void injectFragment(ChatMessagesFragment chatMessagesFragment);
}
