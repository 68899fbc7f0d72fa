/*
 * Tracks the current intro page and turns next and back requests into one-shot events for the
 * fragment. The state starts as a default MenuItemModel. Every later value comes from pageAt on
 * the current state, so a null state would stay null.
 */
package com.jalrivio.chatbot.ui.onboard.intro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attribution.SingleLiveEvent
import app.base.BaseViewModel
import model.MenuItemModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.util3.orZero

@HiltViewModel
class OnboardOrganicIntroViewModel @Inject constructor() : BaseViewModel() {

  private val stateMutable = MutableLiveData<MenuItemModel>()
  private val skipEventMutable = SingleLiveEvent<Any>()
  private val pageEventMutable = SingleLiveEvent<Int>()
  private val finishEventMutable = SingleLiveEvent<Any>()

  val state: LiveData<MenuItemModel> = stateMutable
  val skipEvent: SingleLiveEvent<Any> = skipEventMutable
  val pageEvent: LiveData<Int> = pageEventMutable
  val finishEvent: LiveData<Any> = finishEventMutable

  init {
    stateMutable.value = MenuItemModel()
  }

  // On the first page, back finishes the intro instead of paging
  fun goBack() {
    // A missing state or index is passed through orZero before the first-page check.
    val current = state.value?.index.orZero()
    if (current == 0) finishEventMutable.dispatchNull()
    else {
      val newPage = current - 1
      // Only the pager is moved here; the state follows when the fragment's page-selected listener
      // calls onPageSelected with this index.
      pageEventMutable.value = newPage
    }
  }

  // On the last page, next skips the rest of the intro
  fun goNext() {
    val current = state.value?.index.orZero()
    // Index 2 emits skipEvent instead of advancing; from index 1, next emits page 2 and sets state
    // to pageAt(2).
    if (current == 2) skipEventMutable.dispatchNull()
    else {
      val newPage = current + 1
      pageEventMutable.value = newPage
      stateMutable.value = state.value?.pageAt(newPage)
    }
  }

  fun onPageSelected(pageIndex: Int) {
    stateMutable.value = state.value?.pageAt(pageIndex)
  }
}
