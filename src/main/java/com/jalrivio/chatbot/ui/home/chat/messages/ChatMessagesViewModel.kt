/*
 * Backs a chat page: it keeps the page state in _uiState, the shown message list with a hint
 * naming what changed in _chatMessagesData, and sends one-shot signals to the screen through
 * SingleLiveEvent fields. initialize has to run first, because most methods change state by
 * copying _uiState.value and leave it null while it is null; it then observes an existing room,
 * sends a starting question, or signals a new chat. A send puts a typing placeholder at index 0
 * and the user's text at index 1. It then either replaces index 0 with the answer or removes both
 * items through one of the error handlers. Repository calls run on Dispatchers.Default, and each
 * coroutine switches to Dispatchers.Main before writing LiveData.
 */
package com.jalrivio.chatbot.ui.home.chat.messages

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attribution.isEmpty
import app.attribution.SingleLiveEvent
import app.base.BaseViewModel
import app.chat.ChatIndicatorType
import app.chat.ChatMessagesPageViewState
import app.chat.ChatSessionType
import app.chat.MessageSource
import app.network.getResponseData
import app.network.getResponseError
import app.util3.hasRecordAudioPermission
import app.util3.orFalse
import app.util3.orZero
import app.util3.orZeroLong
import app.util3.saveBitmapToCache
import app.util4.BitmapFormat
import chat.ChatMessage
import chat.ChatMessageNotifyData
import chat.data.ChatRepository
import com.jalrivio.chatbot.data.remote.model.error.lisaChat.ApiErrorExceptionType
import com.jalrivio.chatbot.data.remote.model.error.lisaChat.ApiException
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.chat.AskQuestionRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.history.FavoriteRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.history.RenameRoomRequest
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.ask.AskQuestionResponse
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.chat.ChatMessagesResponse
import db.AuthStatus
import analytics3.AnalyticsEvent
import analytics3.EventLoggerManager
import analytics3.EventProperty
import java.io.File
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ChatMessageType
import remoteconfig.RemoteConfigManager
import session.PreferencesRepository
import com.jalrivio.chatbot.user.UserRepository2

/**
 * Hilt supplies the dependencies; app is used for the record-audio permission check and for
 * writing captured bitmaps to cache, and the remote config supplies the character limit for each
 * fresh page state.
 */
@HiltViewModel
class ChatMessagesViewModel @Inject constructor(
    private val app: Application,
    private val lisaChatApiRepository: ChatRepository,
    private val userRepository: UserRepository2,
    private val remoteConfigRepository: RemoteConfigManager,
    private val preferencesRepository: PreferencesRepository,
    private val eventLoggerManager: EventLoggerManager
) : BaseViewModel() {

    /**
     * Whole-page state; it stays null until initialize or clearChat assigns a new
     * ChatMessagesPageViewState, and each later change is a copy of the current value.
     */
    private val _uiState = MutableLiveData<ChatMessagesPageViewState>()
    /**
     * Payload-free signals fired through dispatchNull; the screen receives them from the public
     * fields below.
     */
    private val _newChatEvent = SingleLiveEvent<Unit>()
    private val _chatTerminatedEvent = SingleLiveEvent<Unit>()
    /**
     * The list paired with a ChatMessageNotifyData hint such as dataSetChanged, pageAppended,
     * itemChanged, itemsInserted or itemsRemoved; each update assigns a new pair built from a copy
     * of the list.
     */
    private val _chatMessagesData = MutableLiveData<Pair<ChatMessageNotifyData, List<ChatMessage>>>()
    private val _scrollToBottomEvent = SingleLiveEvent<Unit>()
    private val _errorEvent = SingleLiveEvent<Unit>()
    private val _deleteRoomEvent = SingleLiveEvent<Unit>()
    /**
     * Carries freeMessageCount and hasPremiumMessageRight from the latest answer.
     */
    private val _messageCountData = SingleLiveEvent<Pair<Int, Boolean>>()
    private val _scrollEvent = SingleLiveEvent<Unit>()
    private val _refreshEvent = SingleLiveEvent<Unit>()
    private val _clearRoomEvent = SingleLiveEvent<Unit>()
    private val _rateUsEvent = SingleLiveEvent<Unit>()
    /**
     * Receives the cache file written by saveCapturedBitmap.
     */
    private val _imageFileData = SingleLiveEvent<File>()
    private val _permissionRequiredEvent = SingleLiveEvent<Unit>()
    private val _startListenEvent = SingleLiveEvent<Unit>()
    private val _stopListenEvent = SingleLiveEvent<Unit>()
    private val _premiumRequiredEvent = SingleLiveEvent<Unit>()

    /**
     * Read-only views of the fields above, except newChatEventSource and chatTerminatedEvent,
     * which keep the SingleLiveEvent type.
     */
    val uiState: LiveData<ChatMessagesPageViewState> = _uiState
    val newChatEventSource: SingleLiveEvent<Unit> = _newChatEvent
    val chatTerminatedEvent: SingleLiveEvent<Unit> = _chatTerminatedEvent
    val chatMessagesData: LiveData<Pair<ChatMessageNotifyData, List<ChatMessage>>> = _chatMessagesData
    val scrollToBottomEvent: LiveData<Unit> = _scrollToBottomEvent
    val errorEvent: LiveData<Unit> = _errorEvent
    val deleteRoomEvent: LiveData<Unit> = _deleteRoomEvent
    val messageCountData: LiveData<Pair<Int, Boolean>> = _messageCountData
    val scrollEvent: LiveData<Unit> = _scrollEvent
    val refreshEvent: LiveData<Unit> = _refreshEvent
    val clearRoomEvent: LiveData<Unit> = _clearRoomEvent
    val rateUsEvent: LiveData<Unit> = _rateUsEvent
    val imageFileData: LiveData<File> = _imageFileData
    val permissionRequiredEvent: LiveData<Unit> = _permissionRequiredEvent
    val startListenEvent: LiveData<Unit> = _startListenEvent
    val stopListenEvent: LiveData<Unit> = _stopListenEvent
    val premiumRequiredEvent: LiveData<Unit> = _premiumRequiredEvent

    /**
     * Time of the last accepted bitmap save; null counts as 0 in the debounce, so the first
     * capture passes.
     */
    private var lastCaptureTimestamp: Long? = null
    /**
     * Set when startListening begins a recording; stopListening measures the hold time from it.
     */
    private var listenRequestedAt: Long? = null
    /**
     * Set by resetListeningState or a denied permission so that the next stopListening returns
     * early; startListening clears it once recording starts.
     */
    private var voiceCaptureCancelled = false
    /**
     * Cleared while slow typing runs and read through isTypingEnabled.
     */
    private var listenEnabled = true
    /**
     * Title chosen through renameRoom before the chat has a room id; it is applied once a send
     * returns an id, and clearChat drops it.
     */
    private var pendingRoomTitle: String? = null

    /**
     * Collects the repository's message stream for roomId for as long as viewModelScope lives;
     * each successful emission replaces the whole list, and paging is allowed only when the
     * response names a next page.
     */
    private fun observeMessages(roomId: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            lisaChatApiRepository.observeChatMessages(roomId = roomId).collect { response ->
                withContext(Dispatchers.Main) {
                    if (response.status.isSuccess) {
                        val data = response.data
                        val nextPage = data?.nextPage
                        // A missing data or messages field yields an empty list rather than an
                        // error.
                        val freshMessages = data?.messages?.map { it.toChatMessageItem() } ?: emptyList()

                        _uiState.value = _uiState.value?.copy(
                            status = response.status,
                            canSwipeRefresh = nextPage != null,
                            sendMessageInProgress = false
                        )
                        _chatMessagesData.value = ChatMessageNotifyData.dataSetChanged() to freshMessages
                    } else {
                        // On failure the shown list is kept and only the status and the send flag
                        // change.
                        _uiState.value = _uiState.value?.copy(
                            status = response.status,
                            sendMessageInProgress = false
                        )
                    }
                }
            }
        }
    }

    /**
     * Fetches the page after the last loaded one for the current room and appends it to the end of
     * the list. A null page counts as 0, so the first call asks for page 1; with page 2 stored,
     * page 3 is requested.
     */
    private fun loadMessagesPage() {
        val nextPage = _uiState.value?.page.orZero() + 1
        // swipeRefreshing is set before the request, and both branches below reset it.
        _uiState.value = _uiState.value?.copy(
            swipeRefreshing = true
        )

        // A null room id is sent as 0.
        val roomId = _uiState.value?.roomId.orZero()
        viewModelScope.launch(Dispatchers.Default) {
            val response = lisaChatApiRepository.chatMessages(nextPage, roomId)
            // Any result that is not a ChatMessagesResponse is handled as a failure and fires
            // errorEvent.
            val result = response.getResponseData() as? ChatMessagesResponse
            if (result != null) {
                val newItems = result.messages.map { it.toChatMessageItem() }

                withContext(Dispatchers.Main) {
                    // The current list is read on the main thread; the merge builds a new list and
                    // leaves the old one unchanged. Example: 20 shown and 20 fetched gives
                    // pageAppended(20 to 20) over 40 items.
                    val existing = chatMessagesData.value?.second ?: emptyList()
                    val startIndex = existing.size
                    val count = newItems.size
                    val merged = existing.toMutableList()
                    merged.addAll(newItems)

                    // page advances only on success, so a failed load asks for the same page next
                    // time.
                    _uiState.value = _uiState.value?.copy(
                        page = nextPage,
                        canSwipeRefresh = result.nextPage != null,
                        swipeRefreshing = false
                    )
                    _chatMessagesData.value = ChatMessageNotifyData.pageAppended(startIndex to count) to merged
                }
            } else {
                withContext(Dispatchers.Main) {
                    _errorEvent.dispatchNull()
                    _uiState.value = _uiState.value?.copy(
                        swipeRefreshing = false
                    )
                }
            }
        }
    }

    /**
     * True once more than 400 ms have passed since the last saved capture. Example: a last save at
     * 10,000 ms and a call at 10,300 ms gives 300, so false; at 10,401 ms it gives 401, so true.
     */
    private fun hasCaptureDebounceExpired(): Boolean {
        return System.currentTimeMillis() - lastCaptureTimestamp.orZeroLong() > 400L
    }


    /**
     * This and onMessageAdded only ask the screen to scroll to the bottom.
     */
    fun onMessageUpdated() {
        _scrollToBottomEvent.dispatchNull()
    }

    /**
     * Switches to Main, removes the two pending items of the failed send, asks for a refresh and
     * the premium prompt, then clears the send flag with status SUCCESS so input works again.
     */
    suspend fun handleNoRightToMessage() {
        withContext(Dispatchers.Main) {
            initialPendingItemsCount()
            _refreshEvent.dispatchNull()
            _premiumRequiredEvent.dispatchNull()
            _uiState.value = _uiState.value?.copy(
                status = AuthStatus.SUCCESS,
                sendMessageInProgress = false
            )
        }
    }

    /**
     * Logs CHAT_FAVORITED with the chat as source; toggleFavorite calls it only after the update
     * passes its check.
     */
    private fun logChatFavorited() {
        eventLoggerManager.logEvent(
            analyticsEvent = AnalyticsEvent.CHAT_FAVORITED,
            params = mapOf(EventProperty.SOURCE.propertyName to EventProperty.CHAT.propertyName)
        )
    }


    fun onMessageAdded() {
        _scrollToBottomEvent.dispatchNull()
    }

    /**
     * Only fires deleteRoomEvent; the delete request itself is made in deleteCurrentRoom.
     */
    fun onBackPressed() {
        _deleteRoomEvent.dispatchNull()
    }

    fun onBackButtonClicked() = onBackPressed()

    // Starts over with an empty page that has no room yet.
    fun clearChat() {
        // Cleared so that a title meant for the old chat is not applied to the next room.
        pendingRoomTitle = null
        // A new state replaces the old one, so fields not passed here take their constructor
        // defaults.
        _uiState.value = ChatMessagesPageViewState(
            maxMessageCharacterLimit = remoteConfigRepository.maxMessageCharacterLimit,
            status = AuthStatus.SUCCESS
        )
        _chatMessagesData.value = ChatMessageNotifyData.dataSetChanged() to emptyList()
    }

    /**
     * Ends recording in the UI and sets voiceCaptureCancelled, so the next stopListening returns
     * without firing stopListenEvent.
     */
    fun resetListeningState() {
        _uiState.value = _uiState.value?.copy(
            isRecording = false,
            isRecordProcess = false
        )
        voiceCaptureCancelled = true
    }

    /**
     * Same cleanup as the other error handlers, but it fires errorEvent instead of a premium or
     * scroll signal.
     */
    suspend fun handleUnknownError() {
        withContext(Dispatchers.Main) {
            initialPendingItemsCount()
            _errorEvent.dispatchNull()
            _uiState.value = _uiState.value?.copy(
                status = AuthStatus.SUCCESS,
                sendMessageInProgress = false
            )
        }
    }

    private fun logChatRenamed() {
        eventLoggerManager.logEvent(
            analyticsEvent = AnalyticsEvent.CHAT_RENAMED,
            params = mapOf(EventProperty.SOURCE.propertyName to EventProperty.CHAT.propertyName)
        )
    }

    /**
     * Does nothing without a room id. When response.isEmpty() is true it signals both a new chat
     * and a cleared room; otherwise no event is sent.
     */
    fun deleteCurrentRoom() {
        val roomId = _uiState.value?.roomId ?: return

        viewModelScope.launch(Dispatchers.Default) {
            val response = lisaChatApiRepository.deleteRoom(roomId)
            if (response.isEmpty()) {
                withContext(Dispatchers.Main) {
                    _newChatEvent.dispatchNull()
                    _clearRoomEvent.dispatchNull()
                }
            }
        }
    }

    /**
     * The favorite flag shown is taken from the request, not from the server, and is set only when
     * the response passes isEmpty; the event is logged after the main-thread update.
     */
    fun toggleFavorite(favoriteRequest: FavoriteRequest) {
        viewModelScope.launch(Dispatchers.Default) {
            val response = lisaChatApiRepository.updateFavoriteStatus(favoriteRequest)
            if (response.isEmpty()) {
                withContext(Dispatchers.Main) {
                    _uiState.value = _uiState.value?.copy(isFavorite = favoriteRequest.isFavorite)
                }
                logChatFavorited()
            }
        }
    }

    /**
     * Logs CHAT_STARTED as an existing session from history, with the message text and input
     * method; an unset chatMethodType logs an empty method.
     */
    fun logChatStarted(message: String) {
        val pairs = arrayOf(
            EventProperty.TYPE.propertyName to ChatSessionType.EXISTING.value,
            EventProperty.SOURCE.propertyName to MessageSource.HISTORY.value,
            EventProperty.MESSAGE.propertyName to message,
            EventProperty.METHOD.propertyName to (_uiState.value?.chatMethodType?.method ?: "")
        )
        eventLoggerManager.logEvent(
            analyticsEvent = AnalyticsEvent.CHAT_STARTED,
            params = mapOf(*pairs)
        )
    }

    /**
     * Captures that arrive within 400 ms of the last saved one are dropped. The timestamp changes
     * only after a save, so dropped frames do not extend the window.
     */
    fun saveCapturedBitmap(bitmap: Bitmap) {
        if (!hasCaptureDebounceExpired()) return
        val imageFile = bitmap.saveBitmapToCache(app, BitmapFormat.JPEG)
        _imageFileData.setValue(imageFile)
        lastCaptureTimestamp = System.currentTimeMillis()
    }

    /**
     * Sends the text held in the state. On the main thread the input is cleared and the send flag
     * set before the pending items are pushed, so a second tap finds an empty message and returns.
     */
    fun sendMessage() {
        val prompt = _uiState.value?.message.orEmpty()
        if (prompt.isEmpty()) {
            return
        }

        // Read before the copy; null means the request carries no room, and the id is then taken
        // from the answer.
        val roomId = _uiState.value?.roomId
        _uiState.value = _uiState.value?.copy(
            message = "",
            sendMessageInProgress = true
        )
        insertAssistantMessage(
            ChatMessage(
                text = prompt,
                type = ChatMessageType.ROLE_USER
            )
        )

        viewModelScope.launch(Dispatchers.Default) {
            val response = lisaChatApiRepository.askQuestion(
                AskQuestionRequest(
                    question = prompt,
                    roomId = roomId
                )
            )
            // The answer is used only when both checks pass. Any other result goes to getResponseError, and
            // the cast throws NullPointerException if there is no ApiException.
            if (response.isEmpty() && response.getResponseData() != null) {
                logChatStarted(prompt)
                val askResponse = response.getResponseData() as AskQuestionResponse
                withContext(Dispatchers.Main) {
                    // Index 0 still holds the typing placeholder from insertAssistantMessage, so
                    // the answer takes its place and the user's text stays at index 1.
                    replaceFirstMessage(
                        ChatMessage(
                            text = askResponse.answer,
                            type = ChatMessageType.ROLE_ASSISTANT
                        )
                    )
                    _messageCountData.setValue(
                        askResponse.freeMessageCount to askResponse.hasPremiumMessageRight
                    )
                    _uiState.value = _uiState.value?.copy(
                        roomId = roomId ?: askResponse.roomId,
                        status = AuthStatus.SUCCESS,
                        sendMessageInProgress = false
                    )
                    // A title given before the room existed is sent now that the room has an id.
                    if (roomId == null) {
                        pendingRoomTitle?.let { title ->
                            renameRoom(roomId = askResponse.roomId, title = title)
                        }
                    }
                }
                scheduleRefresh()
            } else {
                // Each handler switches to Main itself and removes the placeholder and the user's
                // text added above.
                when ((response.getResponseError() as ApiException).errorType) {
                    ApiErrorExceptionType.AskQuestionMessageTooLongException -> handleMessageTooLong()
                    ApiErrorExceptionType.UserNoRightToMessageException -> handleNoRightToMessage()
                    else -> handleUnknownError()
                }
            }
        }
    }

    /**
     * Returns at once when the list already has a value, so a second call keeps the state and list
     * already built.
     */
    fun initialize(arguments: ChatMessagesArguments) {
        if (chatMessagesData.value != null) {
            return
        }

        val roomId = arguments.roomId
        val question = arguments.question
        val maxLimit = remoteConfigRepository.maxMessageCharacterLimit
        val title = arguments.title
        val isFavorite = arguments.isFavorite

        // sendMessageInProgress starts true and is cleared by the first emission of
        // observeMessages or by the outcome of the starting question.
        _uiState.value = ChatMessagesPageViewState(
            roomId = roomId,
            title = title,
            maxMessageCharacterLimit = maxLimit,
            sendMessageInProgress = true,
            isFavorite = isFavorite
        )

        // An existing room takes precedence over a question; with neither, only newChatEventSource
        // fires.
        when {
            roomId != null -> observeMessages(roomId)
            question != null -> sendQuestion(question)
            else -> _newChatEvent.dispatchNull()
        }
    }

    /**
     * Removes the pending items, clears the send flag and fires scrollEvent.
     */
    suspend fun handleMessageTooLong() {
        withContext(Dispatchers.Main) {
            initialPendingItemsCount()
            _uiState.value = _uiState.value?.copy(
                status = AuthStatus.SUCCESS,
                sendMessageInProgress = false
            )
            _scrollEvent.dispatchNull()
        }
    }

    /**
     * Sends the opening question of a chat that has no room yet. Without a current user, or when
     * the user has no premium right and no free messages, it returns and nothing is shown.
     */
    fun sendQuestion(prompt: String) {
        viewModelScope.launch(Dispatchers.Default) {
            val user = userRepository.current() ?: return@launch
            // Example: premium false with freeMessageCount 0 returns; freeMessageCount 1 goes on;
            // premium true goes on whatever the count.
            if (!user.hasPremiumMessageRight && user.freeMessageCount <= 0) {
                return@launch
            }

            withContext(Dispatchers.Main) {
                insertAssistantMessage(
                    ChatMessage(
                        text = prompt,
                        type = ChatMessageType.ROLE_USER
                    )
                )
            }

            // No roomId is passed here, unlike sendMessage, so the answer carries the new room's
            // id.
            val response = lisaChatApiRepository.askQuestion(
                AskQuestionRequest(question = prompt)
            )
            if (response.isEmpty() && response.getResponseData() != null) {
                val askResponse = response.getResponseData() as AskQuestionResponse
                withContext(Dispatchers.Main) {
                    _uiState.value = _uiState.value?.copy(
                        sendMessageInProgress = true
                    )
                    replaceFirstMessage(
                        ChatMessage(
                            text = askResponse.answer,
                            type = ChatMessageType.ROLE_ASSISTANT
                        )
                    )
                    _messageCountData.setValue(
                        askResponse.freeMessageCount to askResponse.hasPremiumMessageRight
                    )
                    // The room id comes from the response, so later sendMessage calls go to
                    // the room this question created.
                    _uiState.value = _uiState.value?.copy(
                        roomId = askResponse.roomId,
                        status = AuthStatus.SUCCESS,
                        sendMessageInProgress = false
                    )
                    // Applied whenever a title is pending, because this path always starts without
                    // a room.
                    pendingRoomTitle?.let { title ->
                        renameRoom(
                            roomId = askResponse.roomId,
                            title = title
                        )
                    }
                }
                scheduleRefresh()
            } else {
                when ((response.getResponseError() as ApiException).errorType) {
                    ApiErrorExceptionType.AskQuestionMessageTooLongException -> handleMessageTooLong()
                    ApiErrorExceptionType.UserNoRightToMessageException -> handleNoRightToMessage()
                    else -> handleUnknownError()
                }
            }
        }
    }

    /**
     * With a null room id the title is only stored in pendingRoomTitle for the send that creates
     * the room; otherwise the server is asked to rename it. In both cases the page title is
     * updated and the rename is logged, without checking the rename response.
     */
    fun renameRoom(roomId: Int?, title: String) {
        viewModelScope.launch(Dispatchers.Default) {
            if (roomId == null) {
                pendingRoomTitle = title
            } else {
                val request = RenameRoomRequest(
                    roomId = roomId,
                    title = title
                )
                lisaChatApiRepository.renameRoom(request)
            }
            withContext(Dispatchers.Main) {
                _uiState.value = _uiState.value?.copy(title = title)
            }
            logChatRenamed()
        }
    }

    /**
     * Listening is disabled while slow typing runs; startListening and stopListening also check
     * slowTypingInProgress.
     */
    fun setTypingInProgress(slowTypingInProgress: Boolean) {
        listenEnabled = !slowTypingInProgress
        _uiState.value = _uiState.value?.copy(slowTypingInProgress = slowTypingInProgress)
    }

    val isTypingEnabled: Boolean
        get() = listenEnabled

    fun setListenInProgress(listenInProgress: Boolean) {
        _uiState.value = _uiState.value?.copy(listenInProgress = listenInProgress)
    }

    /**
     * Loads the next page through loadMessagesPage and appends it to the list.
     */
    fun refreshMessages() {
        loadMessagesPage()
    }

    /**
     * Stores the text without sending it; clearing isRecordProcess ends the processing state that
     * stopListening sets for holds over 500 ms.
     */
    fun setPendingMessage(message: String, chatMethodType: ChatIndicatorType) {
        _uiState.value = _uiState.value?.copy(
            message = message,
            isRecordProcess = false,
            chatMethodType = chatMethodType
        )
    }

    /**
     * Swaps the item at index 0, so the list must not be empty, and reports itemChanged(0). Paging
     * is turned on only when the list has exactly 20 items; otherwise canSwipeRefresh is left as
     * it is.
     */
    fun replaceFirstMessage(chatMessageItem: ChatMessage) {
        val currentList = chatMessagesData.value?.second ?: emptyList()
        val mutableList = currentList.toMutableList()
        mutableList[0] = chatMessageItem
        _chatMessagesData.value = ChatMessageNotifyData.itemChanged(0) to mutableList
        if (mutableList.size == 20) {
            _uiState.value = _uiState.value?.copy(canSwipeRefresh = true)
        }
    }

    fun scheduleRefresh() {
        viewModelScope.launch(Dispatchers.Default) {
            // Once rate-us is completed, rateUsEvent is never sent from here.
            if (preferencesRepository.isRateUsCompleted()) {
                return@launch
            }

            delay(1000L)
            withContext(Dispatchers.Main) {
                _rateUsEvent.dispatchNull()
            }
        }
    }

    /**
     * Pushes a ROLE_ASSISTANT_TYPING placeholder to index 0 and the given message to index 1,
     * reported as itemsInserted(0 to 1). Example: 18 items become 20, which turns paging on.
     */
    fun insertAssistantMessage(chatMessageItem: ChatMessage) {
        val typingMessage = ChatMessage(
            type = ChatMessageType.ROLE_ASSISTANT_TYPING
        )
        val currentList = chatMessagesData.value?.second ?: emptyList()
        val mutableList = currentList.toMutableList()
        mutableList.add(0, typingMessage)
        mutableList.add(1, chatMessageItem)
        _chatMessagesData.value = ChatMessageNotifyData.itemsInserted(0 to 1) to mutableList
        if (mutableList.size == 20) {
            _uiState.value = _uiState.value?.copy(canSwipeRefresh = true)
        }
    }

    // Drops the typing indicator and the unanswered question from the top of the list.
    fun initialPendingItemsCount() {
        // Expects the two items added by insertAssistantMessage at the front; the first
        // removeFirst takes the placeholder and the second takes the message that moved up to
        // index 0. Example: 22 items become 20, which turns paging on.
        val currentMessages = chatMessagesData.value?.second ?: emptyList()
        val updatedMessages = currentMessages.toMutableList()
        updatedMessages.removeFirst()
        updatedMessages.removeFirst()
        _chatMessagesData.value = ChatMessageNotifyData.itemsRemoved(0 to 1) to updatedMessages
        if (updatedMessages.size == 20) {
            _uiState.value = _uiState.value?.copy(canSwipeRefresh = true)
        }
    }

    /**
     * Ignored while a send or slow typing is in progress. With record permission it notes the
     * start time, fires startListenEvent and marks recording; without it, it asks for permission
     * and sets voiceCaptureCancelled so the following release is ignored.
     */
    fun startListening() {
        val state = _uiState.value
        val inFlight = state?.sendMessageInProgress.orFalse() ||
                state?.slowTypingInProgress.orFalse()
        if (!inFlight) {
            if (app.hasRecordAudioPermission()) {
                listenRequestedAt = System.currentTimeMillis()
                _startListenEvent.dispatchNull()
                voiceCaptureCancelled = false
                _uiState.value = _uiState.value?.copy(isRecording = true)
            } else {
                _permissionRequiredEvent.dispatchNull()
                voiceCaptureCancelled = true
            }
        }
    }

    /**
     * Ignored while a send or slow typing is in progress, or after a cancel.
     */
    fun stopListening() {
        val state = _uiState.value
        val inFlight = state?.sendMessageInProgress.orFalse() ||
                state?.slowTypingInProgress.orFalse()
        if (inFlight || voiceCaptureCancelled) {
            return
        }

        val recordingDuration = System.currentTimeMillis() - listenRequestedAt.orZeroLong()
        // Holds over 500 ms move to processing, and isRecordProcess stays true until
        // setPendingMessage or resetListeningState clears it; shorter holds stop listening
        // outright. Example: press at 1,000 ms and release at 1,400 ms gives 400, so
        // stopListenEvent fires; release at 1,600 ms gives 600, so processing starts.
        if (recordingDuration > 500L) {
            _uiState.value = _uiState.value?.copy(isRecording = false, isRecordProcess = true)
        } else {
            _uiState.value = _uiState.value?.copy(isRecording = false, isRecordProcess = false)
            _stopListenEvent.dispatchNull()
        }
    }
}
