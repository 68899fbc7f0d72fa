/*
 * Drives the chat history detail screen by seeding a ScreenItem state from navigation arguments,
 * streaming the room's messages from ChatRepository and appending further pages on request.
 * Repository calls run on Dispatchers.Default, and every LiveData write switches back to
 * Dispatchers.Main. The messages LiveData pairs the list with a ChatMessageNotifyData hint so
 * observers know how to redraw: a full update for stream emissions and a range insert for appended
 * pages. Favorite, rename and delete change the state or fire one-shot events only when the
 * repository result passes isEmpty(). Screenshots are saved to the cache with at least 400 ms
 * between them.
 */
package com.jalrivio.chatbot.ui.home.chat.history.detail

import chat.ChatMessageNotifyData
import analytics3.AnalyticsEvent
import analytics3.EventLoggerManager
import analytics3.EventProperty
import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.history.FavoriteRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.history.RenameRoomRequest
import chat.ChatMessage as ChatMessageItem
import app.attribution.SingleLiveEvent
import app.attribution.isEmpty
import java.io.File
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util4.BitmapFormat
import chat.history.detail.ScreenItem
import app.network.getResponseData
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.chat.ChatMessagesResponse
import chat.data.ChatRepository
import app.util3.orZero
import app.util3.orZeroLong
import app.util3.saveBitmapToCache

@HiltViewModel
internal class ChatHistoryDetailViewModel
@Inject
constructor(
  app: Application,
  lisaChatApiRepository: ChatRepository,
  private val eventLoggerManager: EventLoggerManager,
) : BaseViewModel() {

  private val application = app
  private val lisaChatRepository: ChatRepository = lisaChatApiRepository
  // Time of the last saved screenshot. It stays null before the first capture, and orZeroLong
  // turns null into 0, so the first capture passes the time check.
  private var lastCaptureTime: Long? = null
  // Keeps the stream collection so that a second load cancels the earlier collector instead of
  // running two at once.
  private var observeJob: Job? = null
  // Stays null until load seeds it, and every copy(...) update below does nothing while it is
  // null.
  private val mutableState = MutableLiveData<ScreenItem?>()
  private val mutableEvent = SingleLiveEvent<Any>()
  private val mutableItems = MutableLiveData<Pair<ChatMessageNotifyData, List<ChatMessageItem>>>()
  private val mutableFileEvent = SingleLiveEvent<File>()
  private val mutableRefreshEvent = SingleLiveEvent<Any>()

  fun room(): LiveData<ScreenItem?> = mutableState
  fun closeEvent(): LiveData<Any> = mutableEvent
  fun messages(): LiveData<Pair<ChatMessageNotifyData, List<ChatMessageItem>>> = mutableItems
  fun screenshotFile(): LiveData<File> = mutableFileEvent
  fun roomDeleted(): LiveData<Any> = mutableRefreshEvent

  // Returns true once more than 400 ms have passed since the last capture. With the last capture
  // at 1000 and now at 1500, 500 > 400 lets takeScreenshot proceed; at 1300 it returns false and
  // the bitmap is dropped.
  private fun isCaptureThrottled(): Boolean {
    return System.currentTimeMillis() - lastCaptureTime.orZeroLong() > 400L
  }

  fun load(arguments: ChatHistoryDetailArguments) {
    // State is seeded only when it is still null, so a repeated load keeps any title, favorite or
    // paging changes already made. Observation restarts either way.
    if (mutableState.value == null) {
      mutableState.value =
        ScreenItem(
          roomId = arguments.roomId,
          title = arguments.title,
          isFavorite = arguments.isFavorite,
        )
    }

    observeMessages(arguments.roomId)
  }

  private fun observeMessages(roomId: Int) {
    observeJob?.cancel()
    // Collection runs on Default, but each emission hops to Main because LiveData.value may only
    // be set on the main thread.
    observeJob = viewModelScope.launch(Dispatchers.Default) {
      lisaChatRepository.observeChatMessages(roomId = roomId).collect { result ->
        withContext(Dispatchers.Main) {
          if (result.status.isSuccess) {
            val resources = result.data
            val nextPage = resources?.nextPage
            val data = resources?.messages.orEmpty()
            val messages = data.map { it.toChatMessageItem() }

            // Each successful emission replaces the whole list under a full-update hint.
            // hasNextPage is true whenever the response carries a nextPage, and page is left as it
            // was.
            mutableState.value =
              mutableState.value?.copy(loadState = result.status, hasNextPage = nextPage != null)
            mutableItems.value = ChatMessageNotifyData.fullUpdate() to messages
          } else {
            // On failure only loadState changes, so the messages already shown stay in place.
            mutableState.value = mutableState.value?.copy(loadState = result.status)
          }
        }
      }
    }
  }

  // Both refresh and retry load the next page. Neither one resets page or clears the list.
  fun refresh() {
    fetchMessagePage()
  }

  fun retry() {
    fetchMessagePage()
  }

  fun updateFavorite(favoriteRequest: FavoriteRequest) {
    viewModelScope.launch(Dispatchers.Default) {
      val resource = lisaChatRepository.updateFavoriteStatus(request = favoriteRequest)
      // The favorite flag and the analytics event change only when the result passes isEmpty();
      // otherwise the request leaves the screen unchanged.
      if (resource.isEmpty()) {
        withContext(Dispatchers.Main) {
          mutableState.value = mutableState.value?.copy(isFavorite = favoriteRequest.isFavorite)
        }
        trackFavorited()
      }
    }
  }

  fun setEditMode(editMode: Boolean) {
    mutableState.value = mutableState.value?.copy(editMode = editMode)
  }

  fun setListenInProgress(listenInProgress: Boolean) {
    mutableState.value = mutableState.value?.copy(listenInProgress = listenInProgress)
  }

  fun renameRoom(renameRoomRequest: RenameRoomRequest) {
    viewModelScope.launch(Dispatchers.Default) {
      val resource = lisaChatRepository.renameRoom(request = renameRoomRequest)
      // The title in state is replaced only when the result passes isEmpty().
      if (resource.isEmpty()) {
        withContext(Dispatchers.Main) {
          mutableState.value = mutableState.value?.copy(title = renameRoomRequest.title)
        }
      }

      trackRenamed()
    }
  }

  fun deleteRoom() {
    // Launch a new coroutine on a background thread to handle the room deletion
    mutableState
      .value
      ?.apply {
        // The launch sits inside apply on the current state, so nothing runs while the state is
        // null, and roomId is read from that ScreenItem.
        viewModelScope.launch(Dispatchers.Default) {
          val resource = lisaChatRepository.deleteRoom(roomId = roomId)

          if (resource.isEmpty()) {
            withContext(Dispatchers.Main) {
              // Observers of both closeEvent and roomDeleted each receive one event.
              mutableEvent.dispatchNull()
              mutableRefreshEvent.dispatchNull()
            }
          }
        }
      }
  }

  fun takeScreenshot(bitmap: Bitmap) {
    // The check and the update of lastCaptureTime happen on the calling thread, and the file is
    // written synchronously before it is emitted.
    if (isCaptureThrottled()) {
      val savedFile = bitmap.saveBitmapToCache(application, BitmapFormat.JPEG)
      mutableFileEvent.setValue(savedFile)
      lastCaptureTime = System.currentTimeMillis()
    }
  }

  private fun fetchMessagePage() {
    // Setting isLoading before the launch means a second call made during the request returns
    // here, so page requests never overlap.
    if (mutableState.value?.isLoading == true) return
    // When page is null or 0, orZero yields 0, so the first request asks for page 1.
    val page: Int = mutableState.value?.page.orZero() + 1
    mutableState.value = mutableState.value?.copy(isLoading = true)

    val roomId: Int = mutableState.value?.roomId.orZero()
    viewModelScope.launch(Dispatchers.Default) {
      // Execute the network request(s) outside the Main dispatcher to prevent blocking
      val resource = lisaChatRepository.chatMessages(roomId = roomId, page = page)
      // A response that is not a ChatMessagesResponse takes the same path as no data and only
      // clears isLoading.
      val data = resource.getResponseData() as? ChatMessagesResponse

      if (data == null) {
        withContext(Dispatchers.Main) {
          // Clear the loading flag when no data came back
          mutableState.value = mutableState.value?.copy(isLoading = false)
        }
      } else {
        val messages: List<ChatMessageItem> = data.messages.map { it.toChatMessageItem() }

        withContext(Dispatchers.Main) {
          val prevItems = mutableItems.value?.second.orEmpty()
          val combinedMessages = ArrayList(prevItems)
          // The pair holds the start and count of the new items, taken before addAll so the start
          // is the old size. For example, 20 existing messages plus 10 fetched gives (20, 10).
          val rangePair = Pair(combinedMessages.size, messages.size)
          combinedMessages.addAll(messages)

          // Update the state with the extracted messages
          mutableState.value =
            mutableState.value?.copy(page = page, hasNextPage = data.nextPage != null, isLoading = false)
          // A new combined list is posted, and the earlier pair's list is never modified.
          mutableItems.value = ChatMessageNotifyData.rangeInserted(range = rangePair) to combinedMessages
        }
      }
    }
  }

  /**
   * Logs an event when a chat is favorited.
   *
   * **Event Details:**
   * - **Event Name:** [AnalyticsEvent.CHAT_FAVORITED]
   * - **Event Properties:**
   *     - [EventProperty.SOURCE]: [EventProperty.HISTORY]
   *
   * **Usage:**
   *
   * ```
   * trackFavorited()
   * ```
   *
   * This function logs a event to indicate that a user has favorited a chat.
   */
  private fun trackFavorited() {
    eventLoggerManager.logEvent(
      AnalyticsEvent.CHAT_FAVORITED,
      mapOf(EventProperty.SOURCE.propertyName to EventProperty.HISTORY.propertyName),
    )
  }

  /**
   * Logs an event when a chat is renamed.
   *
   * **Event Details:**
   * - **Event Name:** [AnalyticsEvent.CHAT_RENAMED]
   * - **Event Properties:**
   *     - [EventProperty.SOURCE]: [EventProperty.HISTORY]
   *
   * **Usage:**
   *
   * ```
   * trackRenamed()
   * ```
   *
   * This function logs a event to indicate that a user has renamed a chat.
   */
  private fun trackRenamed() {
    eventLoggerManager.logEvent(
      AnalyticsEvent.CHAT_RENAMED,
      mapOf(EventProperty.SOURCE.propertyName to EventProperty.HISTORY.propertyName),
    )
  }
}
