/*
 * Holds a single-input bottom sheet's state as LiveData. It is seeded with a default
 * SingleInputState in init, and each updateInput call replaces it.
 */
package com.jalrivio.chatbot.ui.common.singleInputBottomSheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import app.base.BaseViewModel
import app.ui.singleinput.SingleInputState

class SingleInputBottomSheetViewModel @Inject constructor() :
    BaseViewModel() {
    private val _state = MutableLiveData<SingleInputState>()
    val state: LiveData<SingleInputState> = _state

    init {
        _state.value = SingleInputState()
    }

    fun updateInput(text: String, isButtonEnabled: Boolean) {
        // Builds the next state from the current one through withInput; assigning value must
        // happen on the main thread.
        _state.value = state.value?.withInput(text, isButtonEnabled)
    }
}
