/*
 * Dagger module that provides, as a plain String, the fully qualified class name of the chat
 * messages view model.
 */
package app.chat;

import dagger.Provides;

public final class ChatMessagesModule {
    private ChatMessagesModule() {
    }

    @Provides
    public static String provideViewModelName() {
        return "com.jalrivio.chatbot.ui.home.chat.messages.ChatMessagesViewModel";
    }
}
