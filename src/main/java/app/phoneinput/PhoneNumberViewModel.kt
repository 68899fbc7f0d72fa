/*
 * Holds the phone sheet's view state as LiveData and replaces it with an updated copy on each
 * number or validity change.
 */
package app.phoneinput

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

class PhoneNumberViewModel : BaseViewModel() {

  private val mutableState = MutableLiveData<PhoneNumberBottomSheetPageViewState>()
  val state: LiveData<PhoneNumberBottomSheetPageViewState> = mutableState

  init {
    // The initial state is needed because each update copies state.value, and with no value there
    // the state would stay null.
    mutableState.value = PhoneNumberBottomSheetPageViewState()
  }

  fun updatePhoneNumber(phoneNumber: String) {
    mutableState.value = state.value?.copy(phoneNumber = phoneNumber)
  }

  fun updateButtonClickable(clickable: Boolean) {
    mutableState.value = state.value?.copy(buttonClickable = clickable)
  }
}
