package com.jalrivio.chatbot.data.remote

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import androidx.preference.PreferenceManager
import app.phoneinput.PhoneNumberBottomSheetDialogFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.robolectric.Shadows.shadowOf
import com.jalrivio.chatbot.AppRunner
import com.jalrivio.chatbot.R
import com.jalrivio.chatbot.ui.home.HomeActivity
import com.jalrivio.chatbot.ui.home.chat.messages.ChatMessagesFragment
import com.jalrivio.chatbot.ui.home.subscriptions.ft.FreeTrialLandingFragment
import com.jalrivio.chatbot.ui.home.templates.TemplatesFragment
import com.jalrivio.chatbot.ui.login.LoginActivity
import com.jalrivio.chatbot.ui.login.welcome.WelcomeFragment
import com.jalrivio.chatbot.ui.onboard.OnboardActivity
import com.jalrivio.chatbot.ui.onboard.intro.OnboardIntroFragment
import app.di.GoogleSignInModule
import app.network.NetworkResponse
import app.network.getResponseData
import androidx.room.Room
import auth.AuthHeaderInterceptor
import app.util4.ApiUrls
import auth.TokenAuthenticator
import auth2.LisaPassAuthDataSource
import chat.data.ChatRepositoryImpl
import com.google.gson.GsonBuilder
import com.jalrivio.chatbot.data.remote.api.gson.BooleanTypeAdapter
import com.jalrivio.chatbot.data.remote.api.lisaChat.LisaChatApiService
import com.jalrivio.chatbot.data.remote.api.lisaPass.LisaPassApiService
import com.jalrivio.chatbot.data.remote.model.request.lisaPass.auth.EmailVerificationCodeRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaPass.auth.SignInWithEmailRequest
import com.jalrivio.chatbot.data.remote.model.response.lisaPass.auth.LisaPassEmailVerificationCodeResponse
import com.jalrivio.chatbot.data.remote.model.response.lisaPass.auth.LisaPassSignInResponse
import com.jalrivio.chatbot.db.AppDatabase
import users.UserRepositoryImpl2
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.SessionPreferences
import stubs.server.StubServers
import java.util.concurrent.TimeUnit

/**
 * Runs the stub servers on loopback once per test class and builds the app's clients as app.di's
 * CoreModule, NetworkModule, StorageModule and RepositoryModule2 build them (those modules are not compiled yet).
 */
abstract class StubServerTest {
    companion object {
        lateinit var servers: StubServers

        @JvmStatic
        @BeforeClass
        fun startServers() {
            servers = StubServers("chatbot-android", "5f2b8c1e9a4d7036b1e8c2f4a9d3706e")
            System.setProperty("lisaChat.baseUrl", servers.apiUrl())
            System.setProperty("lisaPass.baseUrl", servers.apiUrl())
            System.setProperty("evtetra.baseUrl", servers.verificationUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopServers() = servers.stop()
    }

    @After
    fun closeApp() = AppRunner.closeAll()

    private val context by lazy { RuntimeEnvironment.getApplication() }
    val preferences by lazy { SessionPreferences(PreferenceManager.getDefaultSharedPreferences(context)) }
    private val gson = GsonBuilder().registerTypeAdapter(Boolean::class.java, BooleanTypeAdapter()).setLenient().create()

    private val users = UserRepositoryImpl2(
        Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build().getChatDao())

    private val authenticator: TokenAuthenticator by lazy {
        val options = GoogleSignInModule.provideGoogleSignInOptions()
        TokenAuthenticator(preferences, passRepository, users, GoogleSignInModule.provideGoogleSignInClient(context, options))
    }

    private fun retrofit(baseUrl: String, timeout: Long) = Retrofit.Builder().baseUrl(baseUrl)
        .client(OkHttpClient.Builder().connectTimeout(timeout, TimeUnit.SECONDS).readTimeout(timeout, TimeUnit.SECONDS)
            .addInterceptor(AuthHeaderInterceptor(context, preferences)).authenticator(authenticator).build())
        .addConverterFactory(GsonConverterFactory.create(gson)).build()

    private val passService: LisaPassApiService by lazy { retrofit(ApiUrls.getLisaPassBaseUrl(), 30).create(LisaPassApiService::class.java) }
    val passRepository: LisaPassAuthDataSource by lazy { LisaPassAuthDataSource { passService } }
    val chatRepository by lazy { ChatRepositoryImpl(retrofit(ApiUrls.getLisaChatBaseUrl(), 60).create(LisaChatApiService::class.java)) }

    /** E-mail code sign-in with the code the server sent (as changed by [enter]); a session is stored as auth3.AuthSignInHandler stores it. */
    suspend fun signIn(email: String, enter: (String) -> String = { it }): NetworkResponse {
        val sent = passRepository.requestEmailVerificationCode(EmailVerificationCodeRequest(email))
            .getResponseData() as LisaPassEmailVerificationCodeResponse
        val response = passRepository.signInWithEmail(SignInWithEmailRequest(email, enter(sent.code)))
        (response.getResponseData() as? LisaPassSignInResponse)?.let {
            preferences.setUserId(it.user.id)
            preferences.setUserToken(it.token)
            preferences.setUserRefreshToken(it.refreshToken)
            preferences.setUserUuid(it.user.uuid)
        }
        return response
    }

    /* Journeys through the app's own screens (com.jalrivio.chatbot.AppRunner). */
    fun AppRunner.throughOnboarding() = apply {
        waitFor("onboarding") { activity is OnboardActivity }
        repeat(3) { fragment<OnboardIntroFragment>()!!.binding.button.performClick(); idle() }
        waitFor("the welcome screen") { activity is LoginActivity && fragment<WelcomeFragment>() != null }
    }

    fun AppRunner.signInWithEmail(email: String, code: (String) -> String = { it }) = apply {
        click(R.id.buttonContinueWithEmail)
        type(R.id.editTextUserInput, email).click(R.id.buttonContinue)
        waitFor("a code sent") { servers.api().lastCode(email) != null }
        type(R.id.verificationView, code(servers.api().lastCode(email)))
    }

    /** A new user from the launcher, through onboarding and the e-mail code sign-in, on the home screen. */
    fun AppRunner.signedInHome(email: String) = launch().throughOnboarding().signInWithEmail(email).home()

    /** Home once it opens, with the launch paywall (which a user who isn't premium gets) closed. */
    fun AppRunner.home() =
        waitFor("home") { activity is HomeActivity && (fragment<TemplatesFragment>() ?: fragment<FreeTrialLandingFragment>()) != null }
            .apply { runCatching { waitFor("the launch paywall", 3_000) { fragment<FreeTrialLandingFragment>() != null } } }
            .closePaywall()

    /** Closes the free-trial landing (the paywall a user who isn't premium gets) back to home. */
    fun AppRunner.closePaywall() = apply {
        fragment<FreeTrialLandingFragment>()?.binding?.buttonClose?.performClick()
        waitFor("home") { fragment<TemplatesFragment>() != null }
    }

    /**
     * Google sign-in from the welcome screen. Google's screen is not the app's: its answer, an account for [email]
     * (built by play-services' GoogleSignInAccount.zab from the JSON form it stores accounts in), is given here.
     */
    fun AppRunner.signInWithGoogle(email: String) = apply {
        view<View>(R.id.buttonContinueWithGoogle).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult.intent.also { shadowOf(activity.application).nextStartedActivity }
        val account = GoogleSignInAccount.zab("""{"id":"1","tokenId":"google-id-token","email":"$email","displayName":"Ada Lovelace","expirationTime":"0","obfuscatedIdentifier":"1","grantedScopes":[]}""")
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        idle()
    }

    /** Phone sign-in of +90 [national] from the welcome screen: the phone sheet, then the SDK's SMS code. */
    fun AppRunner.signInWithPhone(national: String) =
        smsCodeScreen(national).enterCode { servers.verification().lastCode("+90$national")!! }

    /** From the welcome screen through the phone sheet to the SDK's SMS code screen for +90 [national]. */
    fun AppRunner.smsCodeScreen(national: String) = apply {
        click(R.id.buttonContinueWithPhoneNumber)
        fragment<PhoneNumberBottomSheetDialogFragment>()!!.binding.countryCodePicker.setCountryForPhoneCode(90)
        type(R.id.editTextPhoneNumber, national).click(R.id.buttonContinue)
        waitFor("the SDK's methods") { shows("SMS") }.click("SMS")
    }

    private fun edits(view: View): List<EditText> =
        if (view is EditText) listOf(view) else (view as? ViewGroup)?.children?.flatMap { edits(it).asSequence() }?.toList().orEmpty()

    /** Types the last digits of [code] one by one into the pin fields [pin] (the SDK's code screen's by default). */
    fun AppRunner.enterCode(pin: Int = R.id.pinEditText, code: () -> String) = apply {
        waitFor("code fields") { edits(view<View>(pin)).isNotEmpty() }
        val fields = edits(view<View>(pin))
        code().takeLast(fields.size).forEachIndexed { i, digit -> fields[i].setText(digit.toString()) }
        idle()
    }

    /** Types [question] on home or in the chat and sends it. */
    fun AppRunner.ask(question: String) = apply {
        type(R.id.editTextMessage, question)
        fragment<ChatMessagesFragment>()?.binding?.sendButton?.performClick()
            ?: fragment<TemplatesFragment>()!!.binding.imageSend.performClick()
        idle()
    }
}
