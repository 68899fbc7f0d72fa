/*
 * Declares the injection entry point for ChatHistoryDetailFragment.
 */
package chat.history.detail;

import com.jalrivio.chatbot.ui.home.chat.history.detail.ChatHistoryDetailFragment;

public interface ChatHistoryDetailComponent {
    /**
     * Called once per fragment by ChatHistoryDetailBaseFragment.injectFragment.
     */
    void inject(ChatHistoryDetailFragment chatHistoryDetailFragment);
}
