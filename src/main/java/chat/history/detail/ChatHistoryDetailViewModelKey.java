/*
 * Non-instantiable holder for a Dagger provider method that returns the detail view model's class
 * name.
 */
package chat.history.detail;

import dagger.Provides;

public final class ChatHistoryDetailViewModelKey {
    private ChatHistoryDetailViewModelKey() {
    }

    @Provides
    public static String viewModelClassName() {
        // A fully qualified class name kept as a plain string, so a rename of that class is not
        // caught by the compiler.
        return "com.jalrivio.chatbot.ui.home.chat.history.detail.ChatHistoryDetailViewModel";
    }
}
