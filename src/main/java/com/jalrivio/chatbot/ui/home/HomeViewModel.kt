/*
 * Acts as the shared view model for the home screen and its child screens: UI callbacks come in as
 * method calls and go out as LiveData events that fragments observe for navigation, dialogs,
 * speech, sharing and purchases. A few values hold longer-lived state, such as premium status,
 * sign-in progress and the home page view state. At construction it fetches the user from the chat
 * API into the user repository and watches that repository, so premium status follows the stored
 * user. Landing screens are chosen by remote config type and open only for non-premium users once
 * billing products are loaded; after a purchase the premium flag is polled from the server.
 * currentFragmentId, set by onFragmentChanged, decides whether back navigation from the free-trial
 * and email verification screens actually pops.
 */
package com.jalrivio.chatbot.ui.home

import analytics3.AnalyticsEvent
import analytics3.EventLoggerManager
import analytics3.EventProperty
import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.getResponseData
import app.network.NetworkObserver
import app.network.NetworkAvailability
import auth3.AuthSignInHandler
import app.base.BaseViewModel
import app.billing.LandingType
import app.billing.PurchaseManager
import app.billing.hasFreeTrial
import chat.data.ChatRepository
import app.chat.MessageSource
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrivio.chatbot.R
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.user.UpdateAttributionsRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.user.UpdatePushTokenRequest
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.user.UserInfoResponse
import com.jalrivio.chatbot.ui.home.chat.history.detail.ChatHistoryDetailArguments
import com.jalrivio.chatbot.ui.home.chat.history.detail.ChatHistoryDetailFragment
import com.jalrivio.chatbot.ui.home.chat.messages.ChatMessagesArguments
import com.jalrivio.chatbot.ui.home.chat.messages.ChatMessagesFragment
import com.jalrivio.chatbot.ui.home.subscriptions.common.LandingProduct
import com.jalrivio.chatbot.ui.home.subscriptions.ft.FreeTrialLandingArguments
import com.jalrivio.chatbot.ui.home.webView.WebViewArguments
import com.jalrivio.chatbot.ui.login.emailVerification.EmailVerificationArguments
import com.onesignal.OneSignal
import com.onesignal.OSSubscriptionObserver
import com.revenuecat.purchases.CustomerInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import app.util4.DeviceIdHolder
import email.EmailData
import app.state.ScreenEvent
import app.home.HomePageViewState
import app.trial.FromWhere
import com.google.mlkit.nl.languageid.LanguageIdentification
import auth2.LisaPassApiRepository
import app.attribution.SingleLiveEvent
import db.AuthStatus
import com.jalrivio.chatbot.login.LoginType
import app.pricing.LandingProductMapper
import chat.dialog.MessageAction
import navigation.NavigationData
import session.PreferencesRepository
import remoteconfig.RemoteConfigManager
import settings.SettingsItem
import settings.SettingsItemType
import com.jalrivio.chatbot.user.UserRepository2
import app.user.UserEntity
import app.util3.getCountryName
import app.util3.orFalse
import app.util3.getFileUri
import app.util3.saveBitmapToCache
import app.util4.BitmapFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Hilt supplies every dependency. The init block launches its work in viewModelScope, so that work
 * is cancelled when the view model is cleared.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val app: Application,
    private val preferencesRepository: PreferencesRepository,
    private val eventLoggerManager: EventLoggerManager,
    private val lisaChatApiRepository: ChatRepository,

    private val remoteConfigRepository: RemoteConfigManager,
    private val userRepository: UserRepository2,
    private val rcBillingHelper: PurchaseManager,
    private val networkConnectivityObserver: NetworkObserver,
    private val lisaPassApiRepository: LisaPassApiRepository,
    private val authUseCase: AuthSignInHandler,
) : BaseViewModel() {

    /**
     * Id of the destination last reported by onFragmentChanged. It starts at the templates screen,
     * so closeFreeTrialLanding and onEmailVerified do nothing until another id is reported.
     */
    private var currentFragmentId = R.id.templatesFragment

    /**
     * Built from the value currentFragmentId holds at construction, which is the templates screen.
     * Later changes to that var do not change this list.
     */
    private val fullScreenFragments = listOf(
        currentFragmentId,
    )
    /**
     * Screens that closeFreeTrialLanding may pop after a successful purchase.
     */
    private val freeTrialFragments = listOf(
        R.id.freeTrialLandingFragment,
    )

    /**
     * Time in milliseconds of the last back navigation that navigateBack let through. The starting
     * value of 0 lets the first one through.
     */
    private var lastClickTime = 0L
    /**
     * Set by onTextToSpeechInit. speakMessage refuses to run while this is false.
     */
    private var isTextToSpeechReady = false
    /**
     * Held so the OneSignal observer is added at most once by setupNetworkListener and removed
     * again in onCleared.
     */
    private var subscriptionObserver: OSSubscriptionObserver? = null

    /**
     * Holds the last home page state. observeNetwork and onFragmentChanged copy it with changes
     * and leave it untouched while it is still null.
     */
    private val _homePageState = MutableLiveData<HomePageViewState>()
    val homePage: LiveData<HomePageViewState> = _homePageState

    /**
     * Every navigation method below sets a NavigationData here, and the host screen performs the
     * navigation.
     */
    private val _navigation = SingleLiveEvent<NavigationData>()
    val navigation: LiveData<NavigationData> = _navigation

    private val _popBackStack = SingleLiveEvent<Unit>()
    val popBackStack: LiveData<Unit> = _popBackStack

    /**
     * Fired by showPaywallIfNeeded only for users who are not premium.
     */
    private val _paywall = SingleLiveEvent<Unit>()
    val paywall: LiveData<Unit> = _paywall

    /**
     * Set by onLandingProductClick with the store product whose id matches the tapped landing
     * product.
     */
    private val _purchaseProduct = SingleLiveEvent<StoreProduct>()
    val purchaseProduct: LiveData<StoreProduct> = _purchaseProduct

    /**
     * True from onPurchaseStarted until either the purchase success callback or the purchase error
     * callback runs.
     */
    private val _loading = SingleLiveEvent<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _openUrl = SingleLiveEvent<String>()
    val openUrl: LiveData<String> = _openUrl

    /**
     * Carries the store's underlying error message, which may be null. Cancelled purchases are
     * logged instead and never posted here.
     */
    private val _purchaseError = SingleLiveEvent<String?>()
    val purchaseErrorMessage: LiveData<String?> = _purchaseError

    private val _rateUs = SingleLiveEvent<Unit>()
    val rateUs: LiveData<Unit> = _rateUs

    private val _sendEmail = SingleLiveEvent<EmailData>()
    val sendEmail: LiveData<EmailData> = _sendEmail

    /**
     * Mirrors the stored user's premium flag through observeUser. onPurchaseSuccess also sets it
     * to true directly, before the server confirms the purchase.
     */
    private val _isPremium = MutableLiveData<Boolean>()
    val premiumState: LiveData<Boolean> = _isPremium

    /**
     * Posted from the IO thread for each connectivity change. It is true only for
     * NetworkAvailability.Available.
     */
    private val _networkAvailable = SingleLiveEvent<Boolean>()
    val networkAvailable: LiveData<Boolean> = _networkAvailable

    private val _message = SingleLiveEvent<String>()
    val message: LiveData<String> = _message

    private val _shareFile = SingleLiveEvent<Uri>()
    val shareFileUri: LiveData<Uri> = _shareFile

    /**
     * Carries the remote config maxMessageCharacterLimit value when loadFreeMessageLimit is
     * called.
     */
    private val _freeMessageLimit = SingleLiveEvent<Int>()
    val freeMessageLimit: LiveData<Int> = _freeMessageLimit

    private val _messageLimitReached = SingleLiveEvent<Unit>()
    val messageLimitReached: LiveData<Unit> = _messageLimitReached

    private val _infoDialog = SingleLiveEvent<Unit>()
    val infoDialog: LiveData<Unit> = _infoDialog

    private val _newChat = SingleLiveEvent<Unit>()
    val newChat: LiveData<Unit> = _newChat

    private val _openLogin = SingleLiveEvent<Unit>()
    val openLogin: LiveData<Unit> = _openLogin

    private val _loginVisible = SingleLiveEvent<Boolean>()
    val loginVisible: LiveData<Boolean> = _loginVisible

    /**
     * Emitted by loadUser, and only when a stored user exists.
     */
    private val _user = SingleLiveEvent<UserEntity>()
    val user: LiveData<UserEntity> = _user

    private val _signedOut = SingleLiveEvent<Unit>()
    val signedOut: LiveData<Unit> = _signedOut

    /**
     * The pair holds the country code first and the phone number second.
     */
    private val _phoneNumber = SingleLiveEvent<Pair<String, String>>()
    val phoneNumber: LiveData<Pair<String, String>> = _phoneNumber

    private val _loginSucceeded = SingleLiveEvent<Unit>()
    val loginSucceeded: LiveData<Unit> = _loginSucceeded

    private val _screenshot = SingleLiveEvent<Bitmap>()
    val screenshot: LiveData<Bitmap> = _screenshot

    /**
     * The pair holds the detected language code first, which is null when detection failed, and
     * the text to speak second.
     */
    private val _speakMessage = SingleLiveEvent<Pair<String?, String>>()
    val speakMessage: LiveData<Pair<String?, String>> = _speakMessage

    private val _homeRefresh = SingleLiveEvent<Unit>()
    val homeRefresh: LiveData<Unit> = _homeRefresh

    /**
     * Set to false by hideBottomBar and onChatOpened, and to true by showBottomBar.
     */
    private val _bottomBarVisible = SingleLiveEvent<Boolean>()
    val bottomBarVisible: LiveData<Boolean> = _bottomBarVisible

    private val _textToSpeechReady = SingleLiveEvent<Unit>()
    val textToSpeechReady: LiveData<Unit> = _textToSpeechReady

    private val _textToSpeechNotReady = SingleLiveEvent<Unit>()
    val textToSpeechNotReady: LiveData<Unit> = _textToSpeechNotReady

    private val _language = SingleLiveEvent<String>()
    val language: LiveData<String> = _language

    private val _refresh = SingleLiveEvent<Unit>()
    val refresh: LiveData<Unit> = _refresh

    private val _confirm = SingleLiveEvent<Unit>()
    val confirm: LiveData<Unit> = _confirm

    private val _close = SingleLiveEvent<Unit>()
    val close: LiveData<Unit> = _close

    private val _errorMessage = SingleLiveEvent<String>()
    val errorMessage: LiveData<String> = _errorMessage

    private val _share = SingleLiveEvent<Unit>()
    val share: LiveData<Unit> = _share

    private val _openSettings = SingleLiveEvent<Unit>()
    val openSettings: LiveData<Unit> = _openSettings

    private val _speechError = SingleLiveEvent<String>()
    val speechError: LiveData<String> = _speechError

    private val _mailto = SingleLiveEvent<String>()
    val mailto: LiveData<String> = _mailto

    private val _tel = SingleLiveEvent<String>()
    val tel: LiveData<String> = _tel

    private val _copyText = SingleLiveEvent<String>()
    val copyText: LiveData<String> = _copyText

    private val _googleSignInRequest = SingleLiveEvent<Unit>()
    val googleSignInRequest: LiveData<Unit> = _googleSignInRequest

    /**
     * Set to true by startGoogleSignIn and to false on cancel. While sign-in runs it follows the
     * auth status isLoading flag, for both Google and phone login.
     */
    private val _googleSignInProgress = MutableLiveData<Boolean>()
    fun googleSignInProgress(): LiveData<Boolean> = _googleSignInProgress

    private val _signInError = SingleLiveEvent<Unit>()
    fun signInErrorEvent(): LiveData<Unit> = _signInError

    private val _stopSpeakingRequest = SingleLiveEvent<Unit>()
    val stopSpeakingRequest: LiveData<Unit> = _stopSpeakingRequest

    private val _textToSpeechLanguageNotSupported = SingleLiveEvent<String>()
    val textToSpeechLanguageNotSupported: LiveData<String> = _textToSpeechLanguageNotSupported

    private val _audioPermissionRequest = SingleLiveEvent<Unit>()
    val audioPermissionRequest: LiveData<Unit> = _audioPermissionRequest

    private val _startListeningRequest = SingleLiveEvent<Unit>()
    val startListeningRequest: LiveData<Unit> = _startListeningRequest

    private val _cancelListeningRequest = SingleLiveEvent<Unit>()
    val cancelListeningRequest: LiveData<Unit> = _cancelListeningRequest

    private val _listeningStopped = SingleLiveEvent<Unit>()
    val listeningStopped: LiveData<Unit> = _listeningStopped

    private val _recognizedText = SingleLiveEvent<String>()
    val recognizedText: LiveData<String> = _recognizedText

    // True while text-to-speech reads a message aloud.
    private val _listeningState = MutableLiveData<Boolean>()
    val listeningState: LiveData<Boolean> = _listeningState

    private val _errorSheetRequest = SingleLiveEvent<Unit>()
    val errorSheetRequest: LiveData<Unit> = _errorSheetRequest

    private val _feedbackRequest = SingleLiveEvent<Unit>()
    val feedbackRequest: LiveData<Unit> = _feedbackRequest

    private val _editMode = MutableLiveData<Boolean>()
    fun editMode(): LiveData<Boolean> = _editMode

    /**
     * Each call launches its own coroutine or only sets a value. So fetchUserInfo and
     * checkLaunchLanding run concurrently, and checkLaunchLanding reads whichever user the
     * repository holds at that moment.
     */
    init {
        fetchUserInfo()
        observeUser()
        checkLaunchLanding()
        observeNetwork()
        logMainScreenOpened()
        initHomePageState()
        updateAttributions()
    }

    companion object

    /**
     * Clears the repository, then saves the user returned by the server. If the reply fails or is
     * not a UserInfoResponse, the coroutine returns early and the stored user is left as it was.
     */
    private fun fetchUserInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            val user = (lisaChatApiRepository.userInfo().getResponseData() as? UserInfoResponse)?.userResponse ?: return@launch
            userRepository.clear()
            userRepository.save(user.toUserEntity())
        }
    }

    /**
     * distinctUntilChanged drops repeated equal users, so _isPremium is posted only when the
     * stored user changes. A null user counts as not premium.
     */
    private fun observeUser() {
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.observeCurrent()
                .distinctUntilChanged()
                .collect { user ->
                    _isPremium.postValue(user?.premium.orFalse())
                }
        }
    }

    /**
     * Premium users get no landing. Non-premium users get the opening landing type on the first
     * open and the next-opening type on later opens. The launch switches to Main because it sets
     * LiveData values directly.
     */
    private fun checkLaunchLanding() {
        viewModelScope.launch(Dispatchers.IO) {
            val user = userRepository.current()
            if (!user?.premium.orFalse()) {
                if (preferencesRepository.isFirstOpenLanding()) {
                    withContext(Dispatchers.Main) {
                        launchFirstOpenLanding()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        launchAppOpenLanding()
                    }
                }
            }
        }
    }

    /**
     * Below API level 24 nothing is collected, so no connectivity events are emitted at all.
     * _networkAvailable is posted from IO, while the copy of the home state is set on Main.
     */
    private fun observeNetwork() {
        viewModelScope.launch(Dispatchers.IO) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                networkConnectivityObserver.observeNetwork()
                    .collect { availability ->
                        _networkAvailable.postValue(availability == NetworkAvailability.Available)
                        withContext(Dispatchers.Main) {
                            _homePageState.value = homePage.value?.copy(networkStatus = availability)
                        }
                    }
            }
        }
    }

    private fun logMainScreenOpened() {
        eventLoggerManager.logEvent(AnalyticsEvent.MAIN_SCREEN_OPENED)
    }

    /**
     * observeNetwork and onFragmentChanged only copy an existing state, so their updates are lost
     * until this default value is set.
     */
    private fun initHomePageState() {
        _homePageState.value = HomePageViewState()
    }

    /**
     * Sends the attribution ids to the server. A missing Firebase instance id is sent as an empty
     * string, and the server's reply is not checked.
     */
    private fun updateAttributions() {
        viewModelScope.launch(Dispatchers.IO) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(app)
            val instanceId = firebaseAnalytics.fetchAppInstanceId()
            lisaPassApiRepository.updateAttributions(
                UpdateAttributionsRequest(
                    appsFlyerUserId = preferencesRepository.getAppsFlyerUserId(),
                    firebaseAppInstanceId = instanceId.orEmpty(),
                    advertiserId = preferencesRepository.getAdvertisingId()
                )
            )
        }
    }

    /**
     * Turns the Firebase instance id task into a suspend call. Any exception becomes null instead
     * of propagating to the caller.
     */
    private suspend fun FirebaseAnalytics.fetchAppInstanceId(): String? =
        try {
            appInstanceId.await()
        } catch (_: Exception) {
            null
        }

    /**
     * Returns at once if an observer is already registered. For a subscribed state the observer
     * forwards the user id and push token to updatePushToken, and it skips an empty user id.
     */
    private fun setupNetworkListener() {
        if (subscriptionObserver != null) return
        val observer = OSSubscriptionObserver { stateChanges ->
            if (stateChanges.to.isSubscribed) {
                val userId = stateChanges.to.userId
                val pushToken = stateChanges.to.pushToken
                if (userId!!.isNotEmpty()) {
                    updatePushToken(userId, pushToken!!)
                }
            }
        }
        subscriptionObserver = observer
        OneSignal.addSubscriptionObserver(observer)
    }

    /**
     * Removes the OneSignal observer before clearing so the push library stops calling back into
     * this view model after it is gone.
     */
    override fun onCleared() {
        subscriptionObserver?.let { OneSignal.removeSubscriptionObserver(it) }
        subscriptionObserver = null
        super.onCleared()
    }

    /**
     * The token update is launched and not awaited, and its result is not checked.
     */
    private fun updatePushToken(userId: String, pushToken: String) {
        viewModelScope.launch(Dispatchers.IO) {
            lisaPassApiRepository.updateNotificationToken(
                UpdatePushTokenRequest(userId, pushToken)
            )
        }
    }

    // Resolves to the detected language code, or null when detection fails.
    private suspend fun detectLanguage(prompt: String): String? = suspendCoroutine { continuation ->
        val languageIdentifier = LanguageIdentification.getClient()
        // The identifier is closed once the task completes, whichever listener resumed the
        // coroutine.
        languageIdentifier.identifyLanguage(prompt)
            .addOnSuccessListener { languageCode -> continuation.resume(languageCode) }
            .addOnFailureListener { continuation.resume(null) }
            .addOnCompleteListener { languageIdentifier.close() }
    }

    fun onRefreshEvent() {
        _refresh.call()
    }

    fun onShareEvent() {
        _share.call()
    }

    fun onBackEvent() {
        _close.call()
    }

    fun onSettingsEvent() {
        _openSettings.call()
    }

    fun onNewChat() {
        _newChat.call()
    }

    fun onMoreInfoEvent() {
        _infoDialog.call()
    }

    fun onConfirmEvent() {
        _confirm.call()
    }

    /**
     * Also called from onFragmentPaused when a chat screen pauses.
     */
    fun refreshChatHistory() {
        _homeRefresh.call()
    }

    /**
     * Pops the landing screen and then, for a non-premium user, fires the paywall event.
     */
    fun closeLanding() {
        _popBackStack.call()
        showPaywallIfNeeded()
    }

    /**
     * Reads the last value of premiumState. Before observeUser first posts a value, the user
     * counts as not premium.
     */
    fun showPaywallIfNeeded() {
        if (!isPremiumUser()) {
            _paywall.call()
        }
    }

    /**
     * Called after a successful purchase. It pops only when the current screen is a free-trial
     * landing.
     */
    fun closeFreeTrialLanding() {
        if (freeTrialFragments.contains(currentFragmentId)) {
            navigateBack()
        }
    }

    /**
     * lastClickTime moves only when a pop is issued. For example, calls at 1000 ms and 1080 ms
     * give one pop (the gap is 80, not over 100), and a third call at 1150 ms gives a second pop.
     */
    fun navigateBack() {
        if (!canClick()) return
        _popBackStack.call()
        lastClickTime = System.currentTimeMillis()
    }

    // Ignores a repeated back navigation within 100 ms of the previous one.
    fun canClick(): Boolean = System.currentTimeMillis() - lastClickTime > 100L

    fun isPremiumUser(): Boolean = premiumState.value.orFalse()

    /**
     * Pops only when the email verification screen is the current one.
     */
    fun onEmailVerified() {
        if (currentFragmentId == R.id.emailVerificationFragment) {
            navigateBack()
        }
    }

    /**
     * Any non-zero status resets the ready flag, so a failed re-initialisation makes speakMessage
     * refuse again.
     */
    fun onTextToSpeechInit(status: Int) {
        // 0 means the text-to-speech engine initialised successfully
        if (status == 0) {
            _textToSpeechReady.call()
            isTextToSpeechReady = true
        } else {
            isTextToSpeechReady = false
        }
    }

    /**
     * If text-to-speech is not ready, only the not-ready event fires. Otherwise the message
     * language is detected off the main thread, then the language and text are emitted together on
     * Main.
     */
    fun speakMessage(message: String) {
        if (!isTextToSpeechReady) {
            _textToSpeechNotReady.call()
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val languageCode = detectLanguage(message)
            withContext(Dispatchers.Main) {
                _speakMessage.value = Pair(languageCode, message)
            }
        }
    }

    /**
     * Reports a speech recognition error as a localized string. This is separate from the
     * text-to-speech language event below.
     */
    fun onSpeechLanguageNotSupported() {
        _speechError.value = app.getString(R.string.speech_recognizer_lang_not_supported)
    }

    fun onLanguageNotSupported(language: String) {
        _textToSpeechLanguageNotSupported.value = language
    }

    fun onSpeechStart() {
        _listeningState.value = true
    }

    fun onSpeechDone() {
        _listeningState.value = false
    }

    /**
     * Only asks the UI to stop speaking. The listening state goes back to false when onSpeechDone
     * is called.
     */
    fun onActionButtonClicked() {
        _stopSpeakingRequest.call()
    }

    fun requestRecordPermission() {
        _audioPermissionRequest.call()
    }

    fun startListening() {
        _startListeningRequest.call()
    }

    // Sent only for a short tap, which cancels the recognizer; after a longer hold it finishes.
    fun stopListening() {
        _cancelListeningRequest.call()
    }

    fun onListeningStopped() {
        _listeningStopped.call()
    }

    // A missing match emits nothing.
    fun onSpeechResult(text: String?) {
        text?.let { _recognizedText.value = it }
    }

    fun copyMessage(text: String) {
        _copyText.value = text
    }

    /**
     * Progress is shown before the UI starts the sign-in flow. onGoogleSignInCancelled or
     * onSignInStatus clears it later.
     */
    fun startGoogleSignIn() {
        _googleSignInProgress.value = true
        _googleSignInRequest.call()
    }

    fun onGoogleSignInCancelled() {
        _googleSignInProgress.value = false
    }

    /**
     * A missing token, email or display name is passed as an empty string. The status callback
     * goes to onSignInStatus with the Google login type.
     */
    fun onGoogleSignIn(account: GoogleSignInAccount) {
        viewModelScope.launch(Dispatchers.IO) {
            authUseCase.signInWithGoogle(
                account.idToken ?: "",
                account.email ?: "",
                account.displayName ?: "",
            ) { status, _ -> onSignInStatus(status, LoginType.GOOGLE) }
        }
    }

    /**
     * Completes a phone login from the session id, with the same status handling as Google
     * sign-in.
     */
    fun onSignInCompleted(sessionId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            authUseCase.signInWithEvteTra(sessionId) { status, _ -> onSignInStatus(status, LoginType.PHONE) }
        }
    }

    // The handler calls back on the main thread: LOADING first, then SUCCESS or ERROR.
    private fun onSignInStatus(status: AuthStatus, loginType: LoginType) {
        // On success the login screen is hidden and the user is fetched again, so the premium flag
        // and profile follow the account that just signed in.
        _googleSignInProgress.value = status.isLoading
        if (status.isSuccess) {
            logLoginSuccessful(loginType)
            _loginVisible.value = false
            _loginSucceeded.call()
            fetchUserInfo()
        } else if (status.isError) {
            _signInError.call()
        }
    }

    /**
     * Only a successful logout emits signedOut. Failures and loading states are ignored here.
     */
    fun signOut() {
        viewModelScope.launch(Dispatchers.IO) {
            authUseCase.logout { status, _ ->
                if (status.isSuccess) _signedOut.call()
            }
        }
    }

    /**
     * The source is always recorded as settings, whichever screen started the login.
     */
    private fun logLoginSuccessful(loginType: LoginType) {
        eventLoggerManager.logEvent(
            AnalyticsEvent.LOGIN_SUCCESSFUL,
            mapOf(
                EventProperty.TYPE.propertyName to loginType.type,
                EventProperty.SOURCE.propertyName to EventProperty.SETTINGS.propertyName
            )
        )
    }

    fun showLogin() {
        _loginVisible.value = true
        _openLogin.call()
    }

    fun hideLogin() {
        _loginVisible.value = false
    }

    fun hideBottomBar() {
        _bottomBarVisible.value = false
    }

    fun onChatOpened() {
        _bottomBarVisible.value = false
    }

    fun showBottomBar() {
        _bottomBarVisible.value = true
    }

    fun onPurchaseStarted() {
        _loading.value = true
    }

    /**
     * Marks the user premium locally at once so the UI unlocks, pops a free-trial landing if one
     * is showing, then polls the server up to 5 times to store the confirmed flag.
     */
    fun onPurchaseSuccess(
        purchase: StoreTransaction,
        purchaseInfo: CustomerInfo,
        product: StoreProduct,
    ) {
        logPurchaseSuccess(product)
        _loading.value = false
        _isPremium.value = true
        closeFreeTrialLanding()
        refreshPremiumStatus(5)
        logTrialStart(product)
    }

    /**
     * A user cancellation is logged and shows no message. Any other error posts the store's
     * underlying message, which may be null.
     */
    fun onPurchaseError(
        error: PurchasesError,
        product: StoreProduct,
    ) {
        _loading.value = false

        if (error.code == PurchasesErrorCode.PurchaseCancelledError) {
            logPurchaseCancelled(product)
        } else {
            _purchaseError.value = error.underlyingErrorMessage
        }
    }

    private fun logPurchaseSuccess(product: StoreProduct) {
        eventLoggerManager.logEvent(
            AnalyticsEvent.PURCHASED,
            mapOf(
                EventProperty.PRODUCT.propertyName to product.id,
                EventProperty.PRICE.propertyName to product.price.formatted
            ),
        )
    }

    private fun logPurchaseCancelled(product: StoreProduct) {
        eventLoggerManager.logEvent(
            AnalyticsEvent.PURCHASE_CANCELLED,
            params = mapOf(
                EventProperty.PRODUCT.propertyName to product.id,
                EventProperty.PRICE.propertyName to product.price.formatted
            )
        )
    }

    /**
     * Logged only for products that carry a free trial. The event records the price both as
     * formatted text and as micros with its currency code.
     */
    private fun logTrialStart(product: StoreProduct) {
        if (product.hasFreeTrial()) {
            eventLoggerManager.logEvent(
                AnalyticsEvent.TRIAL_START,
                mapOf(
                    EventProperty.PRODUCT.propertyName to product.id,
                    EventProperty.PRICE.propertyName to product.price.formatted,
                    EventProperty.PRICE_AMOUNT_MICROS.propertyName to product.price.amountMicros,
                    EventProperty.CURRENCY.propertyName to product.price.currencyCode
                )
            )
        }
    }

    // Reloads the user until the premium flag arrives, at most retryCount times.
    private fun refreshPremiumStatus(retryCount: Int) {
        // Worked example with 5: the server keeps reporting non-premium, so it waits 1.5 s and
        // retries with 4, 3 and 2, and at 1 it saves whatever arrived. That is at most 5 requests
        // and 6 s of waiting. Each attempt first writes the flag onto the stored user, and a
        // failed request ends the retries without saving.
        viewModelScope.launch(Dispatchers.IO) {
            val user = (lisaChatApiRepository.userInfo().getResponseData() as? UserInfoResponse)?.userResponse ?: return@launch
            updateUserPremium(user.premium)
            if (retryCount <= 1 || user.premium) {
                saveUser(user.toUserEntity())
            } else {
                delay(1500L)
                refreshPremiumStatus(retryCount - 1)
            }
        }
    }

    /**
     * Copies the stored user with the new flag. If no user is stored, nothing is saved.
     */
    private suspend fun updateUserPremium(isPremium: Boolean) = withContext(Dispatchers.IO) {
        val user = userRepository.current() ?: return@withContext null
        userRepository.save(user.copy(premium = isPremium))
        Unit
    }

    /**
     * Clears the repository, then saves the user, so the stored user is the server copy.
     */
    private fun saveUser(user: UserEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.clear()
            userRepository.save(user)
        }
    }

    /**
     * Reads the repository on IO and emits on Main. Nothing is emitted when no user is stored.
     */
    fun loadUser() {
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.current()?.let { user ->
                withContext(Dispatchers.Main) {
                    _user.value = user
                }
            }
        }
    }

    /**
     * A missing stored user skips the update. hasPremiumMessageRight is stored as the inverse of
     * the limit-reached flag.
     */
    fun updateUserLimits(messageCount: Int, isMessageLimitReached: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val user = userRepository.current() ?: return@launch
            userRepository.update(
                user.copy(freeMessageCount = messageCount, hasPremiumMessageRight = !isMessageLimitReached)
            )
        }
    }

    /**
     * A product id the billing helper does not know produces no purchase event.
     */
    fun onLandingProductClick(landingProduct: LandingProduct) {
        rcBillingHelper.findStoreProduct(landingProduct.productId)?.let { storeProduct ->
            _purchaseProduct.value = storeProduct
        }
    }

    fun onPhoneNumberEntered(countryCode: String, phoneNumber: String) {
        _phoneNumber.value = Pair(countryCode, phoneNumber)
    }

    fun logMessageAction(action: MessageAction, messageType: String, chatSource: MessageSource) {
        eventLoggerManager.logEvent(
            AnalyticsEvent.CHAT_RESPONSE_ACTIONED,
            params = mapOf(
                EventProperty.RESPONSE_ACTION.propertyName to action.action,
                EventProperty.RESPONSE_ORDER.propertyName to messageType,
                EventProperty.SOURCE.propertyName to chatSource.value
            )
        )
    }

    /**
     * Builds the support email: the subject comes from the app name, and the body template is
     * filled with the device model, OS release, display language, country, user id, device id and
     * purchase user id.
     */
    private fun contactSupport() {
        val chooserTitle = app.getString(R.string.choose_an_email_client)
        val subject = app.getString(
            R.string.settings_contact_mail_title,
            app.getString(R.string.app_name),
            "v1.4.2"
        )
        val body = app.getString(
            R.string.settings_contact_body,
            Build.MODEL,
            Build.VERSION.RELEASE,
            Locale.getDefault().displayLanguage,
            app.getCountryName(),
            preferencesRepository.getUserId().toString(),
            DeviceIdHolder.getDeviceId(app),
            preferencesRepository.purchaseUserId()
        )
        _sendEmail.value = EmailData(chooserTitle, subject, body)
    }

    /**
     * Premium users get the store's subscription help page. Everyone else gets the settings
     * landing, which opens only if remote config names a known landing type.
     */
    fun onManageSubscriptionsClick() {
        if (isPremiumUser()) {
            _openUrl.value = "https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid"
        } else {
            launchSettingsLanding()
        }
    }

    /**
     * Item types not listed here do nothing.
     */
    fun onSettingsItemClick(settingsItem: SettingsItem) {
        when (settingsItem.type) {
            SettingsItemType.RATE_US -> _rateUs.call()
            SettingsItemType.CONTACT_SUPPORT -> contactSupport()
            SettingsItemType.TERMS_OF_USE -> _openUrl.value = "https://chatbot.example/terms_of_use.html"
            SettingsItemType.PRIVACY_POLICY -> _openUrl.value = "https://chatbot.example/privacy_policy.html"
            SettingsItemType.MANAGE_SUBSCRIPTIONS -> onManageSubscriptionsClick()
            else -> Unit
        }
    }

    fun onMessageInput(message: String) {
        _message.value = message
    }

    fun showError() {
        _errorSheetRequest.call()
    }

    /**
     * A null message is dropped. The overload without arguments shows the error sheet instead.
     */
    fun showError(message: String?) {
        if (message != null) {
            _errorMessage.value = message
        }
    }

    fun loadFreeMessageLimit() {
        _freeMessageLimit.value = remoteConfigRepository.maxMessageCharacterLimit
    }

    /**
     * Emits the limit event, then tries the chat landing. That landing opens nothing for premium
     * users or for landing types it does not know.
     */
    fun onMessageLimitReached() {
        _messageLimitReached.call()
        launchChatLanding()
    }

    /**
     * Any other screen event is ignored.
     */
    fun onScreenEvent(event: ScreenEvent) {
        // A forced logout (failed token refresh) goes to the login screen like a sign-out.
        if (event is ScreenEvent.NavigateToLogin) {
            _signedOut.call()
        } else if (event is ScreenEvent.TakeScreenshot) {
            _screenshot.call()
        }
    }

    /**
     * Runs on IO first because it writes the bitmap to a file in the cache.
     */
    fun shareScreenshot(bitmap: Bitmap) {
        viewModelScope.launch(Dispatchers.IO) {
            // The bitmap is written to the cache on IO, then shared from the main thread.
            val file = bitmap.saveBitmapToCache(app, BitmapFormat.JPEG)
            withContext(Dispatchers.Main) {
                shareFile(file)
            }
        }
    }

    /**
     * Turns the file into a Uri with getFileUri and emits it for the UI to share.
     */
    fun shareFile(file: File) {
        val uri = file.getFileUri(app)
        _shareFile.value = uri
    }

    fun onLinkClicked(link: String) {
        if (!link.startsWith("http://") && !link.startsWith("https://")) {
            if (link.startsWith("mailto:")) {
                _mailto.value = link
            } else if (link.startsWith("tel:")) {
                _tel.value = link
            }
        } else {
            openWebView(link)
        }
    }

    fun openWebView(link: String) {
        _navigation.value = NavigationData(
            destinationId = R.id.webViewFragment,
            args = bundleOf("WebViewArguments" to WebViewArguments(link))
        )
    }

    fun navigateToAccountSettings() {
        _navigation.value = NavigationData(destinationId = R.id.accountSettingsFragment)
    }

    // Back to a fresh start destination, dropping the chat screens above it.
    fun closeChat() {
        _navigation.value = NavigationData(
            destinationId = R.id.templatesFragment,
            popupTo = R.id.templatesFragment,
            popupToInclusive = true
        )
    }

    fun navigateToSettings() {
        _navigation.value = NavigationData(destinationId = R.id.settingsFragment)
    }

    fun navigateToChatHistory() {
        _navigation.value = NavigationData(destinationId = R.id.chatHistoryFragment)
    }

    /**
     * Every argument has a default. They are wrapped in ChatMessagesArguments, and the navigation
     * names the chat history screen as its popupTo target.
     */
    fun openChatMessages(
        roomId: Int? = null,
        message: String? = null,
        title: String = "",
        isFavorite: Boolean = false,
    ) {
        val bundle = bundleOf("ChatArguments" to ChatMessagesArguments(roomId, message, title, isFavorite))
        _navigation.value = NavigationData(
            destinationId = R.id.chatMessagesFragment,
            popupTo = R.id.chatHistoryFragment,
            args = bundle
        )
    }

    /**
     * Does nothing when the room id is null.
     */
    fun renameRoomFromList(roomId: Int?, title: String, isFavorite: Boolean) {
        roomId?.let {
            _navigation.value = NavigationData(
                destinationId = R.id.chatHistoryDetailFragment,
                args = bundleOf(
                    "ChatHistoryDetailArguments" to ChatHistoryDetailArguments(it, title, isFavorite)
                )
            )
        }
    }

    fun onEmailSelected(email: String) {
        _navigation.value = NavigationData(
            destinationId = R.id.emailVerificationFragment,
            args = bundleOf(
                "VerificationArguments" to EmailVerificationArguments(
                    email = email,
                    signInType = "settings",
                    isFromWelcome = false
                )
            )
        )
    }

    /**
     * If remote config holds a missing or unknown landing type, fromType returns null and nothing
     * opens. The same holds for the three launchers below.
     */
    private fun launchFirstOpenLanding() {
        val landingType = LandingType.fromType(remoteConfigRepository.openingLandingType) ?: return
        onLandingLaunched(landingType, FromWhere.LAUNCH)
    }

    private fun launchAppOpenLanding() {
        val landingType = LandingType.fromType(remoteConfigRepository.nextOpeningLandingType) ?: return
        onLandingLaunched(landingType, FromWhere.LAUNCH)
    }

    fun launchChatLanding() {
        val landingType = LandingType.fromType(remoteConfigRepository.chatLandingType) ?: return
        onLandingLaunched(landingType, FromWhere.CHAT)
    }

    fun launchSettingsLanding() {
        val landingType = LandingType.fromType(remoteConfigRepository.settingsLandingType) ?: return
        onLandingLaunched(landingType, FromWhere.SETTINGS)
    }

    /**
     * The first-open flag is read before completeFirstOpen changes it. completeFirstOpen also runs
     * when no landing is shown, so a premium user or unloaded products still use up the first
     * open.
     */
    fun onLandingLaunched(
        type: LandingType,
        fromWhere: FromWhere,
    ) {
        val isFirstOpen = preferencesRepository.isFirstOpenLanding()

        if (!isPremiumUser() && rcBillingHelper.hasLoadedProducts()) {
            when (type) {
                LandingType.FREE_TRIAL_SUBSCRIPTION -> openFreeTrialSubscription(isFirstOpen, fromWhere)
                LandingType.FREE_TRIAL_LANDING -> openFreeTrialLanding(isFirstOpen, fromWhere)
                LandingType.FREE_TRIAL_LANDING_WITH_FEATURES -> openFreeTrialWithFeatures(isFirstOpen, fromWhere)
                else -> Unit
            }
        }

        completeFirstOpen()
    }

    fun openFreeTrialSubscription(isFirstOpen: Boolean, fromWhere: FromWhere) {
        openTrialLanding(
            remoteConfigRepository.freeTrialSubscriptionProducts,
            LandingType.FREE_TRIAL_SUBSCRIPTION,
            isFirstOpen,
            remoteConfigRepository.isFreeTrialSubscriptionSwitchOn,
            remoteConfigRepository.freeTrialSubscriptionCloseDuration,
            fromWhere
        )
    }

    fun openFreeTrialLanding(isFirstOpen: Boolean, fromWhere: FromWhere) {
        openTrialLanding(
            remoteConfigRepository.freeTrialLandingProducts,
            LandingType.FREE_TRIAL_LANDING,
            isFirstOpen,
            remoteConfigRepository.isFreeTrialLandingSwitchOn,
            remoteConfigRepository.freeTrialLandingCloseDuration,
            fromWhere
        )
    }

    fun openFreeTrialWithFeatures(isFirstOpen: Boolean, fromWhere: FromWhere) {
        openTrialLanding(
            remoteConfigRepository.freeTrialLandingWithFeaturesProducts,
            LandingType.FREE_TRIAL_LANDING_WITH_FEATURES,
            isFirstOpen,
            remoteConfigRepository.isFreeTrialLandingWithFeaturesSwitchOn,
            remoteConfigRepository.freeTrialLandingWithFeaturesCloseDuration,
            fromWhere
        )
    }

    /**
     * Example: three configured ids with one unknown to the billing helper give two products, and
     * 2 is not 3, so nothing opens. An empty id list passes the check and opens a landing with no
     * products.
     */
    private fun openTrialLanding(
        productIds: List<String>,
        landingType: LandingType,
        isFirstOpen: Boolean,
        freeTrialEnabled: Boolean,
        closeDelay: Long,
        fromWhere: FromWhere,
    ) {
        val storeProducts: List<StoreProduct> = productIds.mapNotNull { id ->
            rcBillingHelper.findStoreProduct(id)
        }

        val landingProducts: List<LandingProduct> = storeProducts.map { storeProduct ->
            LandingProductMapper.toLandingProduct(storeProduct)
        }

        // Only open the landing when every configured product is available
        if (landingProducts.size != productIds.size) return

        val arguments = FreeTrialLandingArguments(
            landingProducts = landingProducts,
            landingType = landingType,
            firstOpen = isFirstOpen,
            freeTrialEnabled = freeTrialEnabled,
            closeButtonDuration = closeDelay,
            fromWhere = fromWhere
        )
        _navigation.value = NavigationData(
            destinationId = R.id.freeTrialLandingFragment,
            args = bundleOf("FreeTrialLandingArguments" to arguments)
        )
    }

    /**
     * The flag is written on IO, so it changes after onLandingLaunched has already returned.
     */
    private fun completeFirstOpen() {
        viewModelScope.launch(Dispatchers.IO) {
            preferencesRepository.markFirstOpenLandingSeen()
        }
    }

    /**
     * currentFragmentId changes at once, but the toolbar update waits 150 ms. Each call launches
     * its own delayed update, and toolbarVisible is true only for ids in fullScreenFragments.
     */
    fun onFragmentChanged(id: Int) {
        currentFragmentId = id
        val isFullScreen = fullScreenFragments.contains(id)
        viewModelScope.launch {
            delay(150)
            _homePageState.value = homePage.value?.copy(
                toolbarVisible = isFullScreen
            )
        }
    }

    fun isChatFragment(fragment: Fragment): Boolean =
        fragment is ChatHistoryDetailFragment || fragment is ChatMessagesFragment

    /**
     * When a chat screen or a chat detail screen pauses, the chat history is asked to refresh.
     */
    fun onFragmentPaused(fragment: Fragment) {
        if (isChatFragment(fragment)) {
            refreshChatHistory()
        }
    }

    fun onLanguageSelected(language: String) {
        _language.value = language
    }

    /**
     * Repeated calls add no second observer, because setupNetworkListener returns early once one
     * is registered.
     */
    fun enablePushNotifications() {
        setupNetworkListener()
    }

    fun onNotificationPermissionResult(granted: Boolean) {
        // A granted call registers the OneSignal subscription observer once.
        if (granted) {
            enablePushNotifications()
        }
    }
}
