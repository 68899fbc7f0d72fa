/*
 * Hosts the home navigation graph and performs the side effects that HomeViewModel requests:
 * onCreate observes each LiveData it exposes and maps it to navigation, sheets, toasts, purchases,
 * sign-in, sharing, speech input or spoken output. Results flow back the other way. Recognizer
 * callbacks, text-to-speech progress, billing outcomes, Google sign-in, successful phone
 * verification, the notification prompt, destination changes and fragment pauses are handed to the
 * view model. The injected speech recognizer and text-to-speech engine are configured during
 * onCreate and released in onDestroy. ScreenEvent messages from EventBus reach the view model only
 * while the activity is between onStart and onStop.
 */
package com.jalrivio.chatbot.ui.home

import android.Manifest
import android.app.PendingIntent
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment

import ads.AdMostInterstitialManager

import app.billing.PurchaseManager

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.material.snackbar.Snackbar
import com.jalrivio.chatbot.R
import com.onesignal.OneSignal
import com.evtetra.sdk.VerifyCompleteListener
import com.evtetra.sdk.EvteTra
import com.evtetra.sdk.base.EvteTraError

import dagger.hilt.android.AndroidEntryPoint

import databinding.ActivityHomeBinding

import com.jalrivio.chatbot.ui.base.BaseActivity

import kotlin.LazyThreadSafetyMode

import logging.logError

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.tbruyelle.rxpermissions3.RxPermissions

import session.PreferencesRepository

import sheet.SheetFactory

import app.state.ScreenEvent

import app.util3.copyToClipboard
import app.util3.navigateToLoginClearTask
import app.util3.observeNonNull
import app.util3.openAppSettings
import app.util3.openInPlayStore
import app.util3.openUrl
import app.util3.sendEmail
import app.util3.setActionWithColor

import java.util.Locale

import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class HomeActivity : Hilt_HomeActivity<ActivityHomeBinding>(), TextToSpeech.OnInitListener {
    companion object {}

    /**
     * Built on first access without synchronization, so it must only be read from the main thread.
     * That first read has to come after the layout holding navHostFragmentHome is inflated; before
     * then findFragmentById returns null and the non-null cast throws.
     */
    private val navController by lazy(LazyThreadSafetyMode.NONE) {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragmentHome) as NavHostFragment
        navHostFragment.navController
    }

    @Inject
    lateinit var rcBillingHelper: PurchaseManager

    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    @Inject
    lateinit var adManager: AdMostInterstitialManager

    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    @Inject
    lateinit var textToSpeech: TextToSpeech

    @Inject
    lateinit var speechRecognizer: SpeechRecognizer

    /**
     * Created with the activity but only gets its extras in setupSpeechRecognizer, so
     * startVoiceInput relies on that setup having run in onCreate.
     */
    private val speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)

    @Inject
    lateinit var rxPermissions: RxPermissions

    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

    private val viewModel: HomeViewModel by viewModels()

    private fun registerAdLifecycle() {
        lifecycle.addObserver(adManager)
    }

    private fun setupNavigation() {
        // Every destination switch reports the new destination id, letting the view model track
        // which screen is showing.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            viewModel.onFragmentChanged(destination.id)
        }
    }

    private fun setupSpeechRecognizer() {
        speechIntent.apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            // Uses the device locale as a BCP 47 tag, for example en-US, so recognition follows
            // the phone's language rather than a fixed one.
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
        }

        speechRecognizer.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(bundle: Bundle?) {}

            override fun onBeginningOfSpeech() {}

            override fun onRmsChanged(v: Float) {}

            override fun onBufferReceived(bytes: ByteArray?) {}

            override fun onEndOfSpeech() {
                viewModel.onListeningStopped()
            }

            // The unsupported-language case gets its own report, but every error, including that
            // one, still ends the listening state.
            override fun onError(i: Int) {
                if (i == SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED) viewModel.onSpeechLanguageNotSupported()
                viewModel.onListeningStopped()
            }

            override fun onResults(results: Bundle?) {
                // Takes the first candidate only. A null bundle, missing list or empty list all
                // yield null, which is still passed on to onSpeechResult.
                val matches = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                val matchedString = matches?.getOrNull(0)
                viewModel.onSpeechResult(matchedString)
            }

            override fun onPartialResults(partialResults: Bundle?) {}

            override fun onEvent(eventType: Int, params: Bundle?) {}
        })
    }

    private fun showPremiumSheet() {
        SheetFactory(this, this).premiumSheet().show()
    }

    private fun showRateSheet() {
        SheetFactory(this, this).rateSheet().show()
    }

    private fun showErrorSheet() {
        SheetFactory(this, this).errorSheet().show()
    }

    /**
     * Registered as a field initializer because AndroidX only accepts registerForActivityResult
     * before the activity reaches STARTED; its results go to handleSignInResult.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleSignInResult(result)
    }

    /**
     * EvteTra receives its results through this classic callback rather than the activity-result
     * launcher, so this override has to stay.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super must run first: the AndroidX result registry dispatches inside it, and that is how
        // activityResultLauncher receives the Google sign-in result.
        super.onActivityResult(requestCode, resultCode, data)
        EvteTra.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Shared by fresh verifications and by the interrupted-session check in onCreate. A success
     * hands the session id to the view model, while a failure only shows the error text.
     */
    private val verifyListener = object : VerifyCompleteListener {
        override fun onSuccess(sessionId: String) {
            viewModel.onSignInCompleted(sessionId)
        }

        override fun onFail(error: EvteTraError) {
            Toast.makeText(this@HomeActivity, error.message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun startVerification(countryCode: String, phoneNumber: String) {
        EvteTra.startVerification(this, verifyListener, countryCode, phoneNumber)
    }

    private fun showPermissionRationale() {
        val snackbar = Snackbar.make(
            binding.root,
            getString(R.string.record_audio_permission_error),
            Snackbar.LENGTH_INDEFINITE
        )

        // The action opens the app's system settings, where the microphone permission can be
        // granted by hand, then closes the indefinite snackbar.
        snackbar.setActionWithColor(getString(R.string.okey), R.color.white) {
            openAppSettings()
            snackbar.dismiss()
        }
        snackbar.show()
    }

    private fun showPermissionDeniedSnackbar() {
        val snackbar = Snackbar.make(
            binding.root,
            getString(R.string.record_audio_permission_error),
            Snackbar.LENGTH_LONG
        )
        snackbar.dismiss()
        snackbar.show()
    }

    private fun requestRecordAudio() {
        // requestEach emits one result per requested permission, here only RECORD_AUDIO. A granted
        // result needs no action, and only denials produce a snackbar.
        val disposable = rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO).subscribe { result ->
            if (!result.granted) {
                if (result.shouldShowRequestPermissionRationale) {
                    showPermissionDeniedSnackbar()
                } else {
                    showPermissionRationale()
                }
            }
        }
        disposables.add(disposable)
    }

    /**
     * Text-to-speech delivers these callbacks off the main thread, so each one hops to the UI
     * thread before touching the view model.
     */
    private val utteranceListener = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {
            runOnUiThread {
                viewModel.onSpeechStart()
            }
        }

        override fun onDone(utteranceId: String?) {
            runOnUiThread {
                viewModel.onSpeechDone()
            }
        }

        // An utterance that fails is treated like one that finished, so the view model never stays
        // stuck in a speaking state.
        override fun onError(utteranceId: String?) {
            runOnUiThread {
                viewModel.onSpeechDone()
            }
        }
    }

    private fun destroySpeechRecognizer() {
        // Uses the same availability guard as startVoiceInput, so the recognizer is only destroyed
        // on devices where it could have been started.
        if (SpeechRecognizer.isRecognitionAvailable(this)) {
            speechRecognizer.destroy()
        }
    }

    private fun shutdownTextToSpeech() {
        // Any utterance in progress is stopped before shutdown releases the engine.
        if (textToSpeech.isSpeaking) textToSpeech.stop()
        textToSpeech.shutdown()
    }

    private fun registerFragmentCallbacks() {
        // The true flag makes the callbacks recursive, so pauses of nested child fragments are
        // reported as well as top-level ones.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
    }

    private fun handleSignInResult(result: ActivityResult) {
        try {
            // getResult throws ApiException when sign-in did not produce an account.
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            val account = task.getResult(ApiException::class.java)
            viewModel.onGoogleSignIn(account!!)
        } catch (e: ApiException) {
            // A cancelled flow, such as the user backing out of the account picker, goes to the
            // view model without a message. Any other failure shows the exception text.
            if (result.resultCode != RESULT_CANCELED)
                Snackbar.make(
                    binding.root,
                    e.message.toString(), Snackbar.LENGTH_SHORT
                ).show()
            else viewModel.onGoogleSignInCancelled()
        }
    }

    private fun promptForNotifications() {
        // The accepted flag from the prompt is passed on through handleNotificationPrompt.
        OneSignal.promptForPushNotifications(true) { isAccepted ->
            handleNotificationPrompt(isAccepted)
        }
    }

    private fun handleNotificationPrompt(isAccepted: Boolean) {
        viewModel.onNotificationPermissionResult(isAccepted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any interrupted EvteTra session reports through the same listener as a fresh
        // verification. It is registered before the observers.
        EvteTra.checkInterruptedSession(verifyListener)
        registerFragmentCallbacks()
        registerAdLifecycle()
        setupNavigation()
        setupSpeechRecognizer()
        setSupportActionBar(binding.toolbar)
        // Each new view state is bound right away instead of waiting for the next frame.
        viewModel.homePage.observeNonNull(this) {
            binding.setViewState(it)
            binding.executePendingBindings()
        }

        viewModel.navigation.observeNonNull(this) { event ->
            navigate(navController, event)
        }

        // For the observers below that use observe, the emitted value is only a trigger; the
        // handlers it reaches ignore it.
        viewModel.popBackStack.observe(this) { internetError ->
            navigateBack(internetError)
        }

        // Each emitted product id starts a purchase. The view model is told when the purchase
        // begins, when it fails and when it succeeds, always together with that product id.
        viewModel.purchaseProduct.observeNonNull(this) { productId ->
            rcBillingHelper.purchase2(
                this@HomeActivity,
                productId,
                beforePurchase = {
                    viewModel.onPurchaseStarted()
                },
                errorCallback = { error ->
                    viewModel.onPurchaseError(error, productId)
                },
                successCallback = { purchase, purchaserInfo ->
                    viewModel.onPurchaseSuccess(purchase, purchaserInfo, productId)
                }
            )
        }

        viewModel.paywall.observe(this) { onCreateError ->
            showAd(onCreateError)
        }

        viewModel.purchaseErrorMessage.observe(this) { message ->
            Toast.makeText(this, message ?: getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show()
        }

        viewModel.openUrl.observeNonNull(this) { url ->
            openUrl(url)
        }

        viewModel.signedOut.observe(this) { unauthorized ->
            openPrivacyPolicy(unauthorized)
        }

        viewModel.sendEmail.observeNonNull(this) { params ->
            sendEmail(
                title = params.chooserTitle,
                subject = params.subject,
                text = params.body,
                address = ""
            )
        }

        // Copies the text to the system clipboard and confirms with a short toast.
        viewModel.copyText.observeNonNull(this) { text ->
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).copyToClipboard(text)
            Toast.makeText(
                this,
                R.string.message_copied,
                Toast.LENGTH_SHORT
            ).show()
        }

        // Observe share requests
        viewModel.shareFileUri.observeNonNull(this) { uri ->
            shareImage(uri)
        }

        viewModel.freeMessageLimit.observeNonNull(this) {
            showCharacterLimit(it)
        }

        viewModel.rateUs.observe(this) { failureState ->
            showVoiceSheet(failureState)
        }

        viewModel.errorSheetRequest.observe(this) { onSpeechToTextFailed ->
            showMessageSheet(onSpeechToTextFailed)
        }

        viewModel.messageLimitReached.observe(this) { onRateModalNeeded ->
            showImageSheet(onRateModalNeeded)
        }

        viewModel.googleSignInRequest.observe(this) { onMicClicked ->
            signInWithGoogle(onMicClicked)
        }

        viewModel.phoneNumber.observe(this) { (countryCode, phoneNumber) ->
            startVerification(countryCode, phoneNumber)
        }

        viewModel.feedbackRequest.observe(this) { onPermissionRequested ->
            openFeedback(onPermissionRequested)
        }

        // first is the language tag (the device language when detection failed), second is the
        // text to speak.
        viewModel.speakMessage.observeNonNull(this) {
            // A null language falls back to the device language code, for example en, which
            // speakMessage turns into a Locale.
            speakText(it.first ?: Locale.getDefault().language, it.second)
        }

        viewModel.stopSpeakingRequest.observe(this) { onSpeakerClicked ->
            stopSpeaking(onSpeakerClicked)
        }

        viewModel.textToSpeechReady.observe(this) { onPopupMenuRequested ->
            startTextToSpeechSetup(onPopupMenuRequested)
        }

        viewModel.textToSpeechNotReady.observe(this) { state ->
            showTextToSpeechUnsupported(state)
        }

        viewModel.textToSpeechLanguageNotSupported.observeNonNull(this) {
            Toast.makeText(
                this, getString(R.string.text_to_speech_lang_not_supported, it), Toast.LENGTH_LONG
            ).show()
        }

        viewModel.startListeningRequest.observe(this) { onSpeakerPressed ->
            startVoiceInput(onSpeakerPressed)
        }

        viewModel.audioPermissionRequest.observe(this) { onVoiceRequested ->
            requestAudioPermission(onVoiceRequested)
        }

        // Cancels the current recognition session without delivering results.
        viewModel.cancelListeningRequest.observe(this) { html ->
            cancelVoiceInput(html)
        }

        viewModel.speechError.observe(this) { message ->
            Toast.makeText(
                this, message, Toast.LENGTH_LONG
            ).show()
        }

        viewModel.mailto.observeNonNull(this) { url ->
            try {
                // Opens the string as a URI with whatever app handles it. Failures such as having
                // no matching app are logged rather than crashing the activity.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)
            } catch (e: Exception) {
                logError(e.message ?: "")
            }
        }

        viewModel.tel.observeNonNull(this) { phoneNumber ->
            try {
                val intent = Intent(Intent.ACTION_DIAL)
                // ACTION_DIAL only fills in the dialer, so no call permission is needed. The
                // string is parsed as given, so it has to be a tel: URI for the number to appear.
                intent.data = Uri.parse(phoneNumber)
                startActivity(intent)
            } catch (e: Exception) {
                logError(e.message ?: "")
            }
        }

        // Prompting happens last, after every observer is attached, so the result can be forwarded
        // to a ready view model.
        promptForNotifications()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the engine and the recognizer that were set up in onCreate.
        shutdownTextToSpeech()
        destroySpeechRecognizer()
        EventBus.getDefault().unregister(this)
    }

    override fun onInit(status: Int) {
        // Forwards the engine's initialization status, for example TextToSpeech.SUCCESS, to the
        // view model.
        viewModel.onTextToSpeechInit(status)
    }

    private fun startTextToSpeechSetup(o: Any) {
        // The progress listener is attached only when the view model signals through
        // textToSpeechReady.
        attachSpeechListener()
    }

    private fun stopSpeaking(o: Any) {
        // When the engine is idle nothing happens. Otherwise the done state is reported directly,
        // after stopping, so the view model leaves the speaking state.
        if (textToSpeech.isSpeaking) {
            textToSpeech.stop()
            viewModel.onSpeechDone()
        }
    }

    private fun navigateBack(o: Any) {
        try {
            // Popping is wrapped so that an exception from the nav controller is logged rather
            // than crashing the activity.
            navController.popBackStack()
        } catch (e: Exception) {
            logError(e.message ?: "")
        }
    }

    private fun startVoiceInput(o: Any) {
        // Listening only starts when the device offers a recognition service. Otherwise the
        // request is dropped.
        if (SpeechRecognizer.isRecognitionAvailable(this)) speechRecognizer.startListening(
            speechIntent
        )
    }

    private fun cancelVoiceInput(o: Any) {
        speechRecognizer.cancel()
    }

    private fun showMessageSheet(o: Any) {
        showErrorSheet()
    }

    private fun requestAudioPermission(o: Any) {
        requestRecordAudio()
    }

    private fun showCharacterLimit(maxMessageCharacterLimit: Int) {
        // The sheet receives the limit value emitted by freeMessageLimit.
        SheetFactory(this, this).characterLimitSheet(maxMessageCharacterLimit).show()
    }

    private fun openPrivacyPolicy(o: Any) {
        // Goes to the login screen and clears the task, so back navigation cannot return here.
        navigateToLoginClearTask()
    }

    private fun showTextToSpeechUnsupported(o: Any) {
        Toast.makeText(
            this, getString(R.string.text_to_speech_not_supported), Toast.LENGTH_LONG
        ).show()
    }

    private fun shareImage(imageUri: Uri) {
        shareImageIntent(imageUri)
    }

    private fun signInWithGoogle(o: Any) {
        signInWithGoogleAccount()
    }

    private fun openFeedback(o: Any) {
        openInPlayStore()
    }

    private fun showImageSheet(o: Any) {
        showPremiumSheet()
    }

    private fun showVoiceSheet(o: Any) {
        showRateSheet()
    }

    private fun showAd(o: Any) {
        adManager.showAd()
    }

    private fun speakText(language: String, message: String) {
        speakMessage(language, message)
    }

    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        // Paused fragments are passed to the view model as they are.
        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            super.onFragmentPaused(fm, f)
            viewModel.onFragmentPaused(f)
        }
    }

    private fun shareImageIntent(imageUri: Uri) {
        // The read-URI grant lets the receiving app open the content URI. The later setDataAndType
        // call sets the final data and MIME type of the intent.
        val shareIntent: Intent = ShareCompat.IntentBuilder(this)
            .setStream(imageUri)
            .setType("text/html")
            .intent
            .setAction(Intent.ACTION_SEND)
            .setDataAndType(imageUri, "image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // From Android 12 (API 31) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is added there. FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent across
        // shares.
        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        else
            PendingIntent.FLAG_UPDATE_CURRENT

        val pendingIntent = PendingIntent.getBroadcast(
            applicationContext,
            0,
            Intent("com.jalrivio.chatbot.share.SHARE_ACTION"),
            pendingFlags
        )

        // The chooser overload that takes an IntentSender exists from API 22. It fires the share
        // broadcast when the user picks a target, and older versions use the plain chooser.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            startActivity(
                Intent.createChooser(
                    shareIntent,
                    getString(R.string.select),
                    pendingIntent.intentSender
                )
            )
        } else {
            startActivity(Intent.createChooser(shareIntent, getString(R.string.select)))
        }
    }

    private fun attachSpeechListener() {
        textToSpeech.setOnUtteranceProgressListener(utteranceListener)
    }

    private fun speakMessage(language: String, message: String) {
        val locale = Locale.forLanguageTag(language)
        // setLanguage reports whether the engine can speak the locale. For example, with fr the
        // unsupported path passes displayLanguage, shown in the device's own language such as
        // French.
        val result = textToSpeech.setLanguage(locale)
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            viewModel.onLanguageNotSupported(locale.displayLanguage)
        } else {
            // QUEUE_FLUSH drops anything already queued or speaking, so only the newest message is
            // heard. The fixed utterance id reaches utteranceListener, which ignores it.
            textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null, "LisaChatAssistant")
        }
    }

    private fun signInWithGoogleAccount() {
        // An account from an earlier sign-in is reused without showing UI. Only when there is none
        // does the sign-in screen launch, with its result arriving in handleSignInResult.
        val account = GoogleSignIn.getLastSignedInAccount(this)
        account?.let {
            viewModel.onGoogleSignIn(it)
        } ?: activityResultLauncher.launch(googleSignInClient.signInIntent)
    }

    /**
     * Because the subscription is sticky, the most recent posted ScreenEvent is delivered on the
     * main thread as soon as onStart registers. It is delivered again on each onStart while it
     * stays posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: ScreenEvent) {
        viewModel.onScreenEvent(event)
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop limits event delivery to the time the
        // activity is visible.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
