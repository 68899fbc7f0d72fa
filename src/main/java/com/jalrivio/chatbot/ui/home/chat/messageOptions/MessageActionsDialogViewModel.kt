package com.jalrivio.chatbot.ui.home.chat.messageOptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import chat.dialog.MessageActionsPageViewState
import app.base.BaseViewModel
import javax.inject.Inject

class MessageActionsDialogViewModel @Inject constructor(
) : BaseViewModel() {

    private val mutableAction = MutableLiveData<MessageActionsPageViewState>()
    val action: LiveData<MessageActionsPageViewState> = mutableAction

    fun postAction(arguments: MessageActionsDialogArguments) {
        // Setting value directly needs the main thread; each call replaces the previous state.
        mutableAction.value = MessageActionsPageViewState(
            arguments.chatMessageType,
            arguments.message
        )
    }
}
