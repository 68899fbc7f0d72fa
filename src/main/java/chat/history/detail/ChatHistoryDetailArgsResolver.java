/*
 * Gets a fragment's chat history detail arguments by resolving them through
 * ArgumentsSource.Lookup.
 */
package chat.history.detail;

import androidx.fragment.app.Fragment;

import com.jalrivio.chatbot.ui.home.chat.history.detail.ChatHistoryDetailArguments;

import hf.c_2;
import hf.d_2;

public abstract class ChatHistoryDetailArgsResolver implements d_2 {
    public static ChatHistoryDetailArguments argumentsFrom(Fragment fragment) {
        // The cast throws ClassCastException if the resolved object is of another type.
        return (ChatHistoryDetailArguments) c_2.c(ArgumentsSource.Lookup.resolve(fragment));
    }
}
