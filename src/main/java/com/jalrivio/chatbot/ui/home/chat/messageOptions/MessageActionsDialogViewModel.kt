/*
 * Turns dialog arguments into a page view state and publishes it through LiveData for the dialog
 * to observe.
 */
package com.jalrivio.chatbot.ui.home.chat.messageOptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import chat.dialog.MessageActionsDialogPageViewState
import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MessageActionsDialogViewModel @Inject constructor(
) : BaseViewModel() {

    /**
     * Only this class writes the mutable backing field, and observers get the read-only action
     * view.
     */
    private val mutableAction = MutableLiveData<MessageActionsDialogPageViewState>()
    val action: LiveData<MessageActionsDialogPageViewState> = mutableAction

    fun postAction(arguments: MessageActionsDialogArguments) {
        // Setting value must happen on the main thread, and chatSource is dropped because only
        // type and text reach the state.
        mutableAction.value = MessageActionsDialogPageViewState(
            arguments.chatMessageType,
            arguments.message
        )
    }
}
