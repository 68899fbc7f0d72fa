package com.jalrivio.chatbot.ui.home.chat.history

import analytics3.AnalyticsEvent
import analytics3.EventLoggerManager
import analytics3.EventProperty
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.attribution.SingleLiveEvent
import app.base.BaseViewModel
import app.chat.ChatSessionType
import app.chat.MessageSource
import app.history.ChatHistoryState
import chat.data.ChatRepository
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.history.FavoriteRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.history.RenameRoomRequest
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.history.ChatRoomResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

@HiltViewModel
class ChatHistoryViewModel @Inject constructor(
    private val lisaChatApiRepository: ChatRepository,
    private val eventLoggerManager: EventLoggerManager
) : BaseViewModel() {
    /**
     * Starts as a default ChatHistoryState in init; loadRooms and updateLoadState each replace it
     * with a copy, so a change made by one keeps the fields set by the other (hasFavorite vs. the
     * paging flags).
     */
    private val _historyState = MutableLiveData<ChatHistoryState>()
    val historyUiState : LiveData<ChatHistoryState> = _historyState

    private val _favoritesState = MutableLiveData<List<ChatRoomResponse>>()
    val favoritesUiState : LiveData<List<ChatRoomResponse>> = _favoritesState

    /**
     * Carries the room id of a favorite that was toggled, renamed or deleted, so the favorites
     * list can react to that specific room.
     */
    private val _historyRooms = SingleLiveEvent<ChatRoomResponse?>()
    val roomsPagingData : LiveData<ChatRoomResponse?> = _historyRooms

    private val _favoritesRooms = SingleLiveEvent<Int>()
    val favoritesPagingData : LiveData<Int> = _favoritesRooms

    /**
     * cachedIn keeps the loaded pages in viewModelScope, so a new collector gets the cached pages
     * rather than starting a fresh load.
     */
    val pagingFlow: Flow<PagingData<ChatRoomResponse>> = lisaChatApiRepository.getPager().cachedIn(viewModelScope)

    /**
     * The state must be set before loadRooms runs, because loadRooms updates it through ?.copy,
     * which does nothing while the value is null.
     */
    init {
        _historyState.value = ChatHistoryState()
        loadRooms()
        logHistoryOpened()
    }

    /**
     * isFavorite wins over isHistoryScreen: with both true, only the room id is emitted and the
     * rooms are not reloaded; with both false, success triggers nothing.
     */
    fun renameRoom(renameRoomRequest : RenameRoomRequest, isFavorite: Boolean = false, isHistoryScreen : Boolean = false) {
        launchRawRequest(
            passedTask = { lisaChatApiRepository.renameRoom(renameRoomRequest) },
            completeTask = {
                when{
                    isFavorite -> _favoritesRooms.value = renameRoomRequest.roomId
                    isHistoryScreen -> loadRooms()
                }
            }
        )
    }

    fun logChatStarted() {
        eventLoggerManager.logEvent(
            AnalyticsEvent.CHAT_STARTED,
            mapOf(
                EventProperty.TYPE.propertyName to ChatSessionType.NEW.value,
                EventProperty.SOURCE.propertyName to MessageSource.HISTORY.value
            )
        )
    }

    fun logHistoryOpened() {
        eventLoggerManager.logEvent(AnalyticsEvent.HISTORY_OPENED)
    }

    /**
     * Unlike rename and delete, a favorite toggle does both: it reloads the favorites list and
     * emits the room id.
     */
    fun updateFavorite(favoriteRequest : FavoriteRequest) {
        launchRawRequest (
            passedTask = { lisaChatApiRepository.updateFavoriteStatus(favoriteRequest) },
            completeTask = {
                loadRooms()
                _favoritesRooms.value = favoriteRequest.roomId
            }
        )
    }

    fun deleteRoom(roomId : Int, isFavorite: Boolean = false, isHistoryScreen: Boolean = false) {
        launchRawRequest (
            passedTask = { lisaChatApiRepository.deleteRoom(roomId) },
            completeTask = {
                when{
                    isFavorite -> _favoritesRooms.value = roomId
                    isHistoryScreen -> loadRooms()
                }
            }
        )
    }

    /**
     * The rooms returned here feed the favorites list, and hasFavorite becomes true exactly when
     * that list is non-empty.
     */
    fun loadRooms() {
        launchRequest(
            task = { lisaChatApiRepository.getRooms() },
            onResult = {
                _favoritesState.value = it.rooms
                _historyState.value = _historyState.value?.copy(hasFavorite = it.rooms.isNotEmpty())
            }
        )
    }

    /**
     * For example, refresh Loading with 0 items and no swipe gives isEmpty true and isLoading
     * false; refresh Error with 3 items gives isError false and hasRooms true.
     */
    fun updateLoadState(
        userSwipeRefresh: Boolean,
        loadState: CombinedLoadStates,
        itemCount: Int
    ) {
        val refresh = loadState.refresh
        val newIsEmptyState = refresh == LoadState.Loading && itemCount == 0
        // The loading flag is only raised for a user-started swipe refresh, not for the initial or
        // automatic loads.
        val newIsLoading = userSwipeRefresh && refresh is LoadState.Loading
        val hasError = refresh is LoadState.Error
        // An error only counts while there are no items to show
        val errorThrowable: Throwable? = if (hasError && itemCount == 0) (refresh as LoadState.Error).error else null

        _historyState.value = _historyState.value?.copy(
            isEmpty = newIsEmptyState,
            isLoading = newIsLoading,
            isError = errorThrowable != null,
            hasRooms = itemCount > 0
        )
    }


}
