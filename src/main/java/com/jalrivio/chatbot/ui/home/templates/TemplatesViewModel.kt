/*
 * Drives a templates page: it streams template categories from the chat repository into one page
 * state, lets the user filter by category, collects answers to template questions and fills them
 * into a prompt before emitting it as a message to send. Every update copies the current
 * TemplatesPageViewState, so the state must be seeded in init before anything else writes to it.
 * Sending checks the current user's message rights on the IO dispatcher and switches to Main
 * before touching LiveData. Category choices are kept in fields so the analytics events logged
 * later carry them. A press timer decides whether a recording counts as long enough to process.
 */
package com.jalrivio.chatbot.ui.home.templates

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics3.AnalyticsEvent
import analytics3.EventLoggerManager
import analytics3.EventProperty
import chat.data.ChatRepository
import app.base.BaseViewModel
import app.chat.ChatIndicatorType
import app.chat.ChatSessionType
import app.chat.MessageSource
import com.jalrivio.chatbot.R
import db.AuthStatus
import app.attribution.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import app.model.CategoryTitleItem
import app.question.QuestionModel
import app.model.TemplateCategory
import remoteconfig.RemoteConfigManager
import app.chat.templates.TemplatesPageViewState
import app.template.TemplateBottomSheetDialogPageViewState
import com.jalrivio.chatbot.user.UserRepository2
import util.TimeUtil
import app.util3.hasRecordAudioPermission

@HiltViewModel
class TemplatesViewModel @Inject constructor(
    private val app: Application,
    private val chatApiRepository: ChatRepository,
    remoteConfigRepository: RemoteConfigManager,
    private val userRepository: UserRepository2,
    private val eventLoggerManager: EventLoggerManager
) : BaseViewModel() {

    companion object {
        /**
         * Followed by a 1-based index, so the first user input replaces "%1", the second "%2", and
         * so on.
         */
        private const val PROMPT_PLACEHOLDER = "%"
        /**
         * Milliseconds. A press must last longer than this to be processed: 700 ms is processed,
         * while 300 ms or exactly 500 ms is dropped and the loading indicator is hidden.
         */
        private const val RECORD_LIMIT = 500L
    }

    private val uiState = MutableLiveData<TemplatesPageViewState>()
    val uiStateLiveData: LiveData<TemplatesPageViewState> = uiState

    private val messageEvent = SingleLiveEvent<String>()
    private val retryEvent = SingleLiveEvent<Unit>()
    private val reloadEvent = SingleLiveEvent<Unit>()
    private val categoriesEvent = SingleLiveEvent<List<TemplateCategory>>()
    private val questionState = MutableLiveData<TemplateBottomSheetDialogPageViewState>()
    /**
     * Carries the contentType of the question last shown.
     */
    private val questionTextState = MutableLiveData<Int>()
    private val offlineEvent = SingleLiveEvent<Unit>()
    private val loadingEvent = SingleLiveEvent<Unit>()
    private val hideLoadingEvent = SingleLiveEvent<Unit>()

    val messageLiveData: LiveData<String> = messageEvent
    val retryLiveData: LiveData<Unit> = retryEvent
    val reloadLiveData: LiveData<Unit> = reloadEvent
    val categoriesLiveData: LiveData<List<TemplateCategory>> = categoriesEvent
    val questionLiveData: LiveData<TemplateBottomSheetDialogPageViewState> = questionState
    val questionTextLiveData: LiveData<Int> = questionTextState
    val offlineLiveData: LiveData<Unit> = offlineEvent
    val loadingLiveData: LiveData<Unit> = loadingEvent
    val hideLoadingLiveData: LiveData<Unit> = hideLoadingEvent

    /**
     * Set only when startRequest finds the record-audio permission, and read by finishRequest.
     */
    private var startedAt: Long? = null
    /**
     * When true, finishRequest returns at once. It is set by stopLoading and when the permission
     * is missing, and cleared by a permitted startRequest.
     */
    private var isPaused = false
    /**
     * Stored as strings only for analytics. They stay empty until setCategory runs, and both
     * tracking methods read them.
     */
    private var categoryId: String = ""
    private var categoryOrder: String = ""

    init {
        // Seeding must happen before observeCategories, because every later update copies the
        // current value and a null value would turn each copy into a no-op.
        if (uiStateLiveData.value == null) {
            uiState.value = TemplatesPageViewState(
                maxMessageCharacterLimit = remoteConfigRepository.maxMessageCharacterLimit
            )
            observeCategories()
        }
    }

    fun setChatMethodMessage(message: String, chatMethodType: ChatIndicatorType) {
        uiState.value = uiStateLiveData.value?.copy(
            message = message,
            chatMethodType = chatMethodType
        )
    }

    fun stopLoading() {
        uiState.value = uiStateLiveData.value?.copy(isRecording = false, isRecordProcess = false)
        isPaused = true
    }

    private fun observeCategories() {
        // The flow is collected on IO, and each emission hops to Main because LiveData values must
        // be set on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            chatApiRepository.observeTemplateCategories().collect {
                withContext(Dispatchers.Main) {
                    when (it.status) {
                        AuthStatus.SUCCESS -> {
                            // A SUCCESS emission with null data leaves the state untouched.
                            it.data?.let { response -> showCategories(response.mapToTemplateCategories().categories) }
                        }
                        AuthStatus.ERROR -> {
                            uiState.value = uiStateLiveData.value?.copy(status = AuthStatus.ERROR)
                        }
                        AuthStatus.LOADING -> {
                            uiState.value = uiStateLiveData.value?.copy(status = AuthStatus.LOADING)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun showCategories(categories: List<TemplateCategory>) {
        // Category ids become title items, with an extra first entry of id 0 prepended.
        // selectCategory treats id 0 as "show every category".
        val categoriesTitles = categories.map { CategoryTitleItem(it.id, it.title, it.order) }.toMutableList()
        val title = app.resources.getString(R.string.template_first_title)
        categoriesTitles.add(0, CategoryTitleItem(0, title, 0))
        uiState.value = uiStateLiveData.value?.copy(
            status = AuthStatus.SUCCESS,
            categoryTitles = categoriesTitles,
            categories = categories
        )
        // The unfiltered list, which is the same view selectCategory restores for id 0.
        categoriesEvent.value = categories
    }

    /**
     * Example: template "Write about %1 in %2" with inputs ["cats", "French"] gives "Write about
     * cats in French". Placeholders without a matching input stay in the text as they are.
     */
    fun fillTemplate(promptTemplate: String, templateId: Int) {
        val userMessages = uiStateLiveData.value?.userInputs ?: emptyList()
        var text = promptTemplate
        // Placeholders %1, %2, ... are replaced by the user's inputs in order
        userMessages.forEachIndexed { index, data ->
            val message = "$PROMPT_PLACEHOLDER${index.inc()}"
            text = text.replace(message, data)
        }
        sendTemplate(text, templateId)
    }

    fun setCategory(id: Int, order: Int) {
        categoryId = id.toString()
        categoryOrder = order.toString()
    }

    /**
     * The matching finishRequest must come after this call. Without the permission, isPaused makes
     * that later call do nothing, and offlineEvent fires instead of loading.
     */
    fun startRequest() {
        val isRecordEligible = app.hasRecordAudioPermission()
        if (isRecordEligible) {
            startedAt = System.currentTimeMillis()
            loadingEvent.dispatchNull()
            uiState.value = uiStateLiveData.value?.copy(isRecording = true)
            isPaused = false
        } else {
            isPaused = true
            offlineEvent.dispatchNull()
        }
    }

    fun finishRequest() {
        if (isPaused) return

        val now = System.currentTimeMillis()
        val past = now - TimeUtil.toMillis(startedAt)
        // Example: startedAt 1000 and now 1700 give 700 > 500, so the press is processed. Now 1300
        // gives 300, which is dropped.
        val difference = past > RECORD_LIMIT
        if (difference) {
            uiState.value = uiStateLiveData.value?.copy(isRecording = false, isRecordProcess = true)
        } else {
            uiState.value = uiStateLiveData.value?.copy(isRecording = false, isRecordProcess = false)
            hideLoadingEvent.dispatchNull()
        }
    }

    fun sendMessage() {
        // Nothing happens if there is no state or no message.
        val lastMessage = uiStateLiveData.value?.message ?: return

        viewModelScope.launch(Dispatchers.IO) {
            // A missing user ends the send silently, with no event.
            val currentUser = userRepository.current() ?: return@launch
            // Sending needs a premium right or at least one free message left
            val hasRight = currentUser.hasPremiumMessageRight || currentUser.freeMessageCount > 0
            if (!hasRight) {
                withContext(Dispatchers.Main) {
                    // Without rights, the message stays in the state but the collected inputs are
                    // cleared and the retry and reload events fire.
                    clearEvents()
                    uiState.value = uiStateLiveData.value?.copy(userInputs = emptyList())
                }
            } else {
                // This is logged from the IO coroutine, before the state is cleared, so the event
                // still sees the current chatMethodType.
                logChatStarted(lastMessage)

                withContext(Dispatchers.Main) {
                    uiState.value = uiStateLiveData.value?.copy(
                        message = "",
                        userInputs = emptyList()
                    )
                    messageEvent.value = lastMessage
                }
            }
        }
    }

    private fun logChatStarted(message: String) {
        // A missing method is logged as an empty string.
        val chatType = uiStateLiveData.value?.chatMethodType
        val fields = mapOf(
            EventProperty.TYPE.propertyName to ChatSessionType.NEW.value,
            EventProperty.SOURCE.propertyName to MessageSource.CHAT.value,
            EventProperty.MESSAGE.propertyName to message,
            EventProperty.METHOD.propertyName to (chatType?.method ?: "")
        )
        eventLoggerManager.logEvent(
            AnalyticsEvent.CHAT_STARTED,
            fields
        )
    }

    fun selectCategory(index: Int, id: Int, order: Int) {
        val categories = uiStateLiveData.value?.categories ?: emptyList()
        // For id 0 the full list is restored and the selected index is stored as 0. Otherwise the
        // list is filtered to the matching id, which may be empty, and the caller's index is
        // stored.
        if (id == 0) {
            categoriesEvent.value = categories
            uiState.value = uiStateLiveData.value?.copy(selectedCategoryIndex = id)
        } else {
            val selectedCategoriy = categories.filter { it.id == id }
            categoriesEvent.value = selectedCategoriy
            uiState.value = uiStateLiveData.value?.copy(selectedCategoryIndex = index)
        }
        // This must run before trackCategoryTapped so the event carries the new id and order, not
        // the previous ones.
        setCategory(id, order)

        trackCategoryTapped()
    }

    /**
     * This logs the same CHAT_STARTED event as logChatStarted, but with a PREDEFINED source and
     * the template and category fields.
     */
    private fun trackTemplateSent(message: String, templateId: String) {
        val chatMethodType = uiStateLiveData.value?.chatMethodType
        val fields = mapOf(
            EventProperty.TYPE.propertyName to ChatSessionType.NEW.value,
            EventProperty.SOURCE.propertyName to MessageSource.PREDEFINED.value,
            EventProperty.MESSAGE.propertyName to message,
            EventProperty.TEMPLATE_CATEGORY_ID.propertyName to categoryId,
            EventProperty.TEMPLATE_ID.propertyName to templateId,
            EventProperty.TEMPLATE_CATEGORY_ORDER.propertyName to categoryOrder,
            EventProperty.METHOD.propertyName to (chatMethodType?.method ?: "")
        )
        eventLoggerManager.logEvent(
            AnalyticsEvent.CHAT_STARTED,
            fields
        )
    }

    private fun trackCategoryTapped() {
        eventLoggerManager.logEvent(
            AnalyticsEvent.TEMPLATE_CATEGORY_TAPPED,
            mapOf(
                EventProperty.TEMPLATE_CATEGORY_ID.propertyName to categoryId,
                EventProperty.TEMPLATE_CATEGORY_ORDER.propertyName to categoryOrder
            )
        )
    }

    /**
     * Fired when the user lacks message rights.
     */
    private fun clearEvents() {
        retryEvent.dispatchNull()
        reloadEvent.dispatchNull()
    }

    fun showQuestion(question: QuestionModel, hasNext: Boolean) {
        // This replaces the whole bottom-sheet state, discarding any option selections made on the
        // previous question.
        questionState.value = TemplateBottomSheetDialogPageViewState(question, hasNext)
        questionTextState.value = question.contentType
    }

    /**
     * Answers accumulate in call order, and the answer at position i fills placeholder %(i+1) in
     * fillTemplate.
     */
    fun appendMessage(data: String) {
        val messages = uiStateLiveData.value?.userInputs ?: emptyList()
        val newMessages = messages.toMutableList()
        newMessages.add(data)
        uiState.value = uiStateLiveData.value?.copy(userInputs = newMessages)
    }

    /**
     * Applies the same rights check as sendMessage, but emits the given text instead of the
     * state's message. The state's message is still cleared on success.
     */
    fun sendTemplate(message: String, templateId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val currentUser = userRepository.current() ?: return@launch
            // Sending needs a premium right or at least one free message left
            val hasRight = currentUser.hasPremiumMessageRight || currentUser.freeMessageCount > 0
            if (!hasRight) {
                withContext(Dispatchers.Main) {
                    clearEvents()
                    uiState.value = uiStateLiveData.value?.copy(userInputs = emptyList())
                }
            } else {
                trackTemplateSent(message, templateId.toString())

                withContext(Dispatchers.Main) {
                    uiState.value = uiStateLiveData.value?.copy(
                        message = "",
                        userInputs = emptyList()
                    )
                    messageEvent.value = message
                }
            }
        }
    }

    fun clearMessages() {
        uiState.value = uiStateLiveData.value?.copy(userInputs = emptyList())
    }

    fun toggleOption(id: Int) {
        // Options are rebuilt from the current question. Without a shown question this is a no-op.
        val question = questionLiveData.value?.question ?: return
        questionState.value = questionState.value?.let { state ->
            val items = question.options.map { item ->
                if (item.id == id) item.copy(isSelected = !item.isSelected) else item
            }
            state.copy(question = question.copy(options = items))
        }
    }

    fun deselectAllOptions() {
        val question = questionLiveData.value?.question ?: return
        questionState.value = questionState.value?.let { state ->
            val items = question.options.map { item -> item.copy(isSelected = false) }
            state.copy(question = question.copy(options = items))
        }
    }
}
