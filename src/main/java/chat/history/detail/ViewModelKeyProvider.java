/*
 * Provider that hands out the detail view model key string taken from
 * ChatHistoryDetailViewModelKey.
 */
package chat.history.detail;

import hf.c_2;
import hf.d_2;

public final class ViewModelKeyProvider implements d_2 {
    public static String provideViewModelKey() {
        // The key is passed through c_2.c and cast back to String.
        return (String) c_2.c(ChatHistoryDetailViewModelKey.viewModelClassName());
    }

    @Override
    public String get() {
        // Each get() call goes through the same static lookup.
        return provideViewModelKey();
    }
}
