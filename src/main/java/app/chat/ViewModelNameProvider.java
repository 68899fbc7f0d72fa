/*
 * Supplies through get() the view model class name from ChatMessagesModule, after passing it
 * through c_2.c.
 */
package app.chat;

import hf.c_2;
import hf.d_2;

public final class ViewModelNameProvider implements d_2 {

    @Override
    public String get() {
        return getViewModelName();
    }

    public static String getViewModelName() {
        return (String) c_2.c(ChatMessagesModule.provideViewModelName());
    }
}
