package com.jalrivio.chatbot.ui.home.ask

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import chatstate.ChatUiState
import chatstate.QuestionSource
import com.jalrivio.chatbot.data.remote.model.response.ask.QuestionResponse
import livedata.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import user.UserRepository
import api.AskApiRepository
import remoteconfig.RemoteConfigRepository
import app.base.BaseViewModel

/**
 * ViewModel for the "Ask Anything" screen.
 *
 * Holds the UI state of the chat interface and exposes it to the view via LiveData.
 *
 * Key Responsibilities:
 * - Types out predefined suggested questions character by character.
 * - Observes data from the API and copies its source and suggestions into the UI state.
 * - Submits questions when the user is premium or still has free questions left.
 * - Manages background coroutines so that data tasks do not block the UI.
 *
 * It interacts with repositories like [AskApiRepository] to fetch data and
 * [UserRepository] to enforce usage limits.
 *
 * @param app Provides the app's context, used for loading the suggested questions.
 * @param apiRepository The repository providing the data observed from the API.
 */
class AskAnythingViewModel @Inject constructor(
    private val app: Application,
    private val apiRepository: AskApiRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val userRepository: UserRepository
) : BaseViewModel() {
    private val uiState = MutableLiveData<ChatUiState>()
    private val questionLiveData = SingleLiveEvent<String>()
    private val answerLiveData = SingleLiveEvent<String>()
    private val loadingLiveData = SingleLiveEvent<Boolean>()
    private val stopSignal = SingleLiveEvent<Unit>()
    private val resetSignal = SingleLiveEvent<Unit>()
    private var observeJob: Job? = null

    val state: LiveData<ChatUiState> = uiState
    val questions: LiveData<String> = questionLiveData
    val answer: LiveData<String> = answerLiveData
    val loading: LiveData<Boolean> = loadingLiveData
    val stop: LiveData<Unit> = stopSignal
    val reset: LiveData<Unit> = resetSignal

    /**
     * Handles a new question from the user by initiating a background check for their status and usage limits.
     *
     * This function is safe to call from the Main thread. It launches a coroutine to:
     * 1. Fetch the latest user data on a background thread.
     * 2. Validate if the user is allowed to ask a question (checks for premium status or remaining free questions).
     *
     * If the user is permitted, the `questionLiveData` is updated on the Main thread, queuing the question
     * for processing. If the user has exhausted their free quota, the pending signals are cleared instead.
     * Nothing happens if no user data is available.
     *
     * @param questionResponse The [QuestionResponse] object containing the user's query.
     *
     * @see viewModelScope
     * @see userRepository
     * @see questionLiveData
     */
    fun submitQuestion(questionResponse: QuestionResponse) {
        viewModelScope.launch(Dispatchers.IO) {
            // With no user, nothing is emitted and no signals are cleared.
            userRepository.getUser()?.let { currentUser ->
                if (currentUser.premium || currentUser.questionsLeft > 0) {
                    // LiveData.value may only be set on the main thread, hence the switch from IO.
                    withContext(Dispatchers.Main) {
                        questionLiveData.value = questionResponse.question
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        // When refused, the question is not emitted; only the pending reset and
                        // stop signals are cleared.
                        clearSignals()
                    }
                }
            }
        }
    }

    /**
     * Resubmits the text currently held in the UI state as a question if the user is allowed to ask.
     *
     * The function performs the following steps:
     * 1. Reads the text stored in `uiState`; nothing happens if there is none.
     * 2. Launches a coroutine on a background thread to check user eligibility (e.g., premium status or remaining free questions).
     * 3. If eligible, clears the text in the UI state on the Main thread and resubmits it to `questionLiveData`;
     * otherwise the pending signals are cleared.
     *
     * @see uiState
     * @see questionLiveData
     * @see userRepository
     * @see viewModelScope
     */
    fun retryLastQuestion() {
        // The text is captured before the launch, so a later showMessage() doesn't change what
        // gets retried. With no state or text, nothing happens.
        uiState.value?.text?.let { lastQuestion ->
            viewModelScope.launch(Dispatchers.IO) {
                userRepository.getUser()?.let { currentUser ->
                    if (currentUser.premium || currentUser.questionsLeft > 0) {
                        withContext(Dispatchers.Main) {
                            // The text is cleared only once the user is eligible. On refusal it
                            // stays, so it can be retried later.
                            uiState.value = state.value?.copy(text = "")
                            questionLiveData.value = lastQuestion
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            clearSignals()
                        }
                    }
                }
            }
        }
    }

    fun showMessage(message: String) {
        // Before initialize() the state is null, so the message is dropped.
        uiState.value = uiState.value?.copy(text = message)
    }

    /**
     * Clears any pending one-time signals.
     *
     * Clears `resetSignal` and `stopSignal`.
     */
    fun clearSignals() {
        resetSignal.clear()
        stopSignal.clear()
    }

    /**
     * Initializes the ViewModel state if not already initialized.
     *
     * Sets up the UI state with the user's premium status and the free question quota,
     * starts typing out the suggestions and starts observing API data.
     *
     * @param isPremium Whether the user has a premium subscription.
     */
    fun initialize(isPremium: Boolean) {
        // Repeat calls return here, so they never start a second typing loop or collector, and
        // never reset the quota in the state.
        if (state.value != null) return
        // This quota only seeds the UI state; the submit checks read questionsLeft from the user
        // returned by userRepository instead.
        val questionsLeft = remoteConfigRepository.getFreeQuota()
        uiState.value = ChatUiState(isPremium = isPremium, questionsLeft = questionsLeft)
        typeOutSuggestions()
        observeApiData()
    }

    /**
     * Updates the user's premium status in the UI state.
     *
     * @param isPremium Whether the user has a premium subscription.
     */
    fun setPremium(isPremium: Boolean) {
        uiState.value = uiState.value?.copy(isPremium = isPremium)
    }

    /**
     * Starts observing API data again.
     */
    fun reobserve() {
        // Any collector still running is cancelled before the new one starts.
        observeApiData()
    }

    /**
     * Starts observing data from the API.
     *
     * When new data is emitted, the UI state is updated on the Main thread with the new
     * source and suggested questions.
     */
    private fun observeApiData() {
        observeJob?.cancel()
        observeJob = viewModelScope.launch(Dispatchers.IO) {
            apiRepository.observeAnswers().collect { data ->
                withContext(Dispatchers.Main) {
                    // Before initialize() the state is null, so emissions are dropped rather than
                    // creating a state. Null suggestions become an empty list.
                    uiState.value = state.value?.copy(
                        source = data.source,
                        suggestions = data.suggestions ?: emptyList()
                    )
                }
            }
        }
    }

    /**
     * Loads the suggested questions and types them out character by character.
     *
     * Automatically restarts the loop once all suggestions have been displayed.
     */
    private fun typeOutSuggestions() {
        viewModelScope.launch(Dispatchers.IO) {
            val all = QuestionSource.loadSuggestions(app)
            all.forEach { word ->
                word.forEach { letter ->
                    withContext(Dispatchers.Main) {
                        // Each letter is appended to the current answer. At 50 ms per letter, a
                        // 20-letter suggestion takes about one second to type out.
                        answerLiveData.value = (answer.value ?: "") + letter
                    }
                    delay(50)
                }
                withContext(Dispatchers.Main) {
                    // Cleared before the next suggestion so its letters don't get appended onto
                    // the previous one.
                    answerLiveData.clear()
                }
                // This pauses for one second between suggestions.
                delay(1000)
            }
            // Each cycle reloads the suggestions and launches a fresh coroutine, so typing repeats
            // until viewModelScope is cancelled.
            typeOutSuggestions()
        }
    }
}
