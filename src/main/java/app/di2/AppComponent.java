/*
 * Assembles the app's object graph. A root component, created once from an ff.c_2 module, builds
 * the repositories, the two HTTP clients and their Retrofit instances, the database, the sign-in
 * client and the loggers when they are first asked for. Child components for services, activities,
 * fragments and ViewModels keep a reference to that root and read its provider fields for anything
 * shared. Most bindings are a field filled in an initialize method with a SwitchingProvider that
 * carries an integer id; its get() switches on that id, calls a factory or constructor, and
 * fetches that binding's own dependencies from sibling provider fields. A SwitchingProvider only
 * stores references until get() runs, so initialize just has to set every field before anything is
 * requested. Each component has a builder that holds the component's one or two required inputs
 * and checks them in build.
 */
package app.di2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.j0_2;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.Gson;
import com.jalrivio.chatbot.App;
import com.jalrivio.chatbot.data.remote.api.gson.BooleanTypeAdapter;
import com.jalrivio.chatbot.data.remote.api.lisaChat.LisaChatApiService;
import com.jalrivio.chatbot.db.AppDatabase;
import com.jalrivio.chatbot.ui.common.singleInputBottomSheet.SingleInputBottomSheetViewModel;
import com.jalrivio.chatbot.ui.home.HomeActivity;
import com.jalrivio.chatbot.ui.home.HomeViewModel;
import com.jalrivio.chatbot.ui.home.chat.history.ChatHistoryFragment;
import com.jalrivio.chatbot.ui.home.chat.history.ChatHistoryViewModel;
import com.jalrivio.chatbot.ui.home.chat.history.detail.ChatHistoryDetailArguments;
import com.jalrivio.chatbot.ui.home.chat.history.detail.ChatHistoryDetailFragment;
import com.jalrivio.chatbot.ui.home.chat.history.detail.ChatHistoryDetailViewModel;
import com.jalrivio.chatbot.ui.home.chat.messageOptions.MessageActionsDialogViewModel;
import com.jalrivio.chatbot.ui.home.chat.messages.ChatMessagesArguments;
import com.jalrivio.chatbot.ui.home.chat.messages.ChatMessagesFragment;
import com.jalrivio.chatbot.ui.home.chat.messages.ChatMessagesViewModel;
import com.jalrivio.chatbot.ui.home.rate.RateUsDialogViewModel;
import com.jalrivio.chatbot.ui.home.settings.SettingsFragment;
import com.jalrivio.chatbot.ui.home.settings.SettingsViewModel;
import com.jalrivio.chatbot.ui.home.settings.account.AccountSettingsFragment;
import com.jalrivio.chatbot.ui.home.settings.account.AccountSettingsViewModel;
import com.jalrivio.chatbot.ui.home.settings.account.login.LoginBottomSheetDialogViewModel;
import com.jalrivio.chatbot.ui.home.subscriptions.ft.FreeTrialLandingFragment;
import com.jalrivio.chatbot.ui.home.subscriptions.ft.FreeTrialLandingViewModel;
import com.jalrivio.chatbot.ui.home.templates.TemplatesFragment;
import com.jalrivio.chatbot.ui.home.templates.TemplatesViewModel;
import com.jalrivio.chatbot.ui.home.webView.WebViewFragment;
import com.jalrivio.chatbot.ui.login.LoginActivity;
import com.jalrivio.chatbot.ui.login.LoginViewModel;
import com.jalrivio.chatbot.ui.login.emailVerification.EmailVerificationFragment;
import com.jalrivio.chatbot.ui.login.emailVerification.EmailVerificationViewModel;
import com.jalrivio.chatbot.ui.login.welcome.WelcomeFragment;
import com.jalrivio.chatbot.ui.login.welcome.WelcomeViewModel;
import com.jalrivio.chatbot.ui.onboard.OnboardActivity;
import com.jalrivio.chatbot.ui.onboard.OnboardViewModel;
import com.jalrivio.chatbot.ui.onboard.intro.OnboardIntroFragment;
import com.jalrivio.chatbot.ui.onboard.intro.OnboardOrganicIntroViewModel;
import com.jalrivio.chatbot.ui.splash.SplashActivity;
import com.jalrivio.chatbot.ui.splash.SplashViewModel;

import accountsettings.AccountSettingsViewModelKeyModule;
import ads.AdMostInterstitialManager;
import analytics3.EventLogger;
import analytics3.EventLoggerManager;
import auth.AuthHeaderInterceptor;
import auth.TokenAuthenticator;
import base.BaseFragment;
import app.billing.PurchaseManager;
import bottomsheet.BaseBottomSheet;
import chat.data.ChatRepository;
import connection.ConnectionUnavailableFragment;
import connectivity.BaseDialogFragment;
import app.accountdialog.EditAccountBottomSheet;
import emailverification.EmailVerificationViewModelKeyModule;
import freetrial.FreeTrialLandingViewModelKeyModule;
import helper.FragmentHelper;
import history.ChatHistoryViewModelKeyModule;
import app.dialog.ChatHistoryDeleteDialog;
import chat.history.detail.ChatHistoryDetailArgsResolver;
import historydetail.ChatHistoryDetailFragment_MembersInjector;
import historydetail.ChatHistoryDetailViewModelKeyModule;
import home.HomeActivity_MembersInjector;
import home.HomeViewModelKeyModule;
import login.LoginActivity_MembersInjector;
import login.LoginViewModelKeyModule;
import login.LoginBottomSheetDialog;
import loginsheet.LoginBottomSheetDialogViewModelKeyModule;
import messageactions.MessageActionsDialog;
import messageactions.MessageActionsDialogViewModelKeyModule;
import app.chat.ChatMessagesArgumentsProvider;
import messages.ChatMessagesFragment_MembersInjector;
import messages.ChatMessagesViewModelKeyModule;
import modules.AdMostInterstitialManagerFactory;
import modules.AppDatabaseFactory;
import modules.AuthHeaderInterceptorFactory;
import modules.BooleanTypeAdapterFactory;
import modules.ChatApiServiceFactory;
import modules.ChatRepositoryFactory;
import modules.EventLoggerManagerFactory;
import modules.FragmentHelperFactory;
import modules.GoogleSignInClientFactory;
import modules.GoogleSignInOptionsFactory;
import modules.GsonFactory;
import modules.HttpInterceptorFactory;
import modules.LisaPassApiFactory;
import modules.LisaPassApiHeaderInterceptorFactory;
import modules.LisaPassApiRepositoryFactory;
import modules.LoginUseCaseFactory;
import modules.NetworkObserverFactory;
import modules.OkHttpClientFactory;
import modules.PassOkHttpClientFactory;
import modules.PassRetrofitFactory;
import modules.PreferencesRepositoryFactory;
import modules.ProductionLoggerFactory;
import modules.PurchaseManagerFactory;
import modules.RemoteConfigManagerFactory;
import modules.RetrofitFactory;
import modules.SharedPreferencesFactory;
import modules.SharedPreferencesLoggerFactory;
import modules.SpeechRecognizerFactory;
import modules.TextToSpeechFactory;
import modules.TokenAuthenticatorFactory;
import modules.UserRepositoryFactory;
import app.network.NetworkObserver;
import onboard.OnboardViewModelKeyModule;
import onboardintro.OnboardIntroFragment_MembersInjector;
import onboardintro.OnboardOrganicIntroViewModelKeyModule;
import app.pager.ChatPagerAdapter;
import onboardpager.ChatPagerAdapterFactory;
import auth2.LisaPassApiRepository;
import passinterceptor.LisaPassApiHeaderInterceptor;
import rate.RateUsDialog;
import rate.RateUsDialogViewModelKeyModule;
import remoteconfig.RemoteConfigManager;
import session.PreferencesRepository;
import settings.SettingsAdapterFactory;
import settings.SettingsFragment_MembersInjector;
import settings.SettingsViewModelKeyModule;
import settingslist.SettingsAdapter;
import settingslist.SettingsItemProvider;
import settingslist.SettingsItemProviderFactory;
import app.ui.singleinput.SingleInputBottomSheet;
import singleinput.SingleInputBottomSheetViewModelKeyModule;
import splash.SplashViewModelKeyModule;
import templates.CategoryTitleAdapterFactory;
import templates.TemplatesAdapterFactory;
import templates.TemplatesFragment_MembersInjector;
import templates.TemplatesViewModelKeyModule;
import templatesheet.TemplateBottomSheet;
import usecase.LoginUseCase;
import user.UserRepository;
import welcome.WelcomeViewModelKeyModule;

import java.util.Map;
import java.util.Set;

import pk.z_2;

import r8.w_2;

import retrofit2.Retrofit;

/**
 * AppComponent itself is never instantiated because its constructor is private; builder() is where
 * the chain starts, and every component class is nested in it.
 */
public final class AppComponent {
  private AppComponent() {
  }

  /**
   * Returns a new Builder on each call. applicationContextModule must be set on it before build2()
   * is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single module the root component needs. Usage chains, as in
   * AppComponent.builder().applicationContextModule(m).build2().
   */
  public static final class Builder {
    /**
     * Stays null until the setter runs; build2 reads it.
     */
    public ff.c_2 applicationContextModule;

    private Builder() {
    }

    /**
     * Passes the module through hf.c_2.b before storing it, and returns this Builder so the next
     * call can chain.
     */
    public Builder applicationContextModule(ff.c_2 applicationContextModule) {
      this.applicationContextModule = (ff.c_2) hf.c_2.b(applicationContextModule);
      return this;
    }

    /**
     * Hands the stored module and its expected class to hf.c_2.a, then constructs the root. Every
     * call makes a separate AppComponentImpl whose provider fields are new objects, so two calls
     * give two unrelated graphs.
     */
    public AppComponentBase build2() {
      hf.c_2.a(applicationContextModule, ff.c_2.class);
      return new AppComponentImpl(applicationContextModule);
    }
  }

  /**
   * Root of the graph. It owns 24 provider fields with ids 0 to 23, the module, and the inject and
   * builder methods that the service component hangs off. Every child component reaches shared
   * objects through the reference to this instance that it keeps.
   */
  public static final class AppComponentImpl extends AppComponentBase {
    /**
     * Id 1. In the switch, only id 0 (the preferences repository) reads it.
     */
    public hf.d_2 sharedPreferencesProvider;

    /**
     * Id 0, built from SharedPreferences. It is read by the two header interceptors, the token
     * authenticator, App and HomeActivity injection, the login use case and several ViewModels.
     */
    public hf.d_2 preferencesRepositoryImplProvider;

    /**
     * Id 6, built from the module alone. Both HTTP clients (ids 5 and 12) receive it.
     */
    public hf.d_2 httpInterceptorProvider;

    /**
     * Id 7. Only the chat HTTP client (id 5) takes it.
     */
    public hf.d_2 authHeaderInterceptorProvider;

    /**
     * Id 13. Only the pass HTTP client (id 12) takes it.
     */
    public hf.d_2 lisaPassApiHeaderInterceptorProvider;

    /**
     * Holds the delegate, not a SwitchingProvider directly. Ids 5 and 12 both read it, so both
     * clients get the authenticator built by id 8.
     */
    public hf.d_2 tokenAuthenticatorProvider;

    /**
     * Id 12. Its client feeds the pass Retrofit (id 11).
     */
    public hf.d_2 passOkHttpClientProvider;

    /**
     * Id 15. It is the only input of the Gson binding (id 14).
     */
    public hf.d_2 booleanTypeAdapterProvider;

    /**
     * Id 14. The chat Retrofit (id 4) and the pass Retrofit (id 11) both receive it.
     */
    public hf.d_2 gsonProvider;

    /**
     * Id 11. It feeds the pass API (id 10).
     */
    public hf.d_2 passRetrofitProvider;

    /**
     * Id 10. Id 9 receives this provider itself through hf.b_2.a instead of the result of its
     * get().
     */
    public hf.d_2 lisaPassApiProvider;

    /**
     * Id 9. It is read by the token authenticator, the login use case, and the account settings,
     * email verification, home and settings ViewModels.
     */
    public hf.d_2 lisaPassApiRepositoryProvider;

    /**
     * Id 17. Within this switch only the user repository (id 16) reads it.
     */
    public hf.d_2 provideDatabaseProvider;

    /**
     * Id 16, built from the database.
     */
    public hf.d_2 userRepositoryImplProvider;

    /**
     * Id 19. Only the sign-in client (id 18) reads it.
     */
    public hf.d_2 googleSignInOptionsProvider;

    /**
     * Id 18. It goes to the token authenticator, the login use case, AccountSettingsViewModel,
     * HomeActivity and LoginActivity.
     */
    public hf.d_2 provideGoogleSignInClientProvider;

    /**
     * Id 5, the chat HTTP client. It feeds the chat Retrofit (id 4).
     */
    public hf.d_2 okHttpClientProvider;

    /**
     * Id 4. It feeds the chat API service (id 3).
     */
    public hf.d_2 retrofitProvider;

    /**
     * Id 3. It is the only input of ChatRepository (id 2).
     */
    public hf.d_2 lisaChatApiServiceProvider;

    /**
     * Id 2. The remote config manager (id 22) depends on it, so asking for remote config builds
     * the chat network stack first.
     */
    public hf.d_2 provideRepositoryProvider;

    /**
     * Id 20, built from the module alone.
     */
    public hf.d_2 purchaseManagerImplProvider;

    /**
     * Id 21. Its input is the set returned by setOfEventLogger.
     */
    public hf.d_2 eventLoggerManagerProvider;

    /**
     * Id 22, built from ChatRepository.
     */
    public hf.d_2 provideRemoteConfigManagerProvider;

    /**
     * Id 23, built from the module. In the ViewModel switch only HomeViewModel takes it.
     */
    public hf.d_2 networkObserverImplProvider;

    /**
     * Self reference handed to each SwitchingProvider and child builder, so they can read the
     * provider fields above when their get() runs.
     */
    public final AppComponentImpl appComponentImpl = this;

    /**
     * The module given to the Builder. Every binding that needs it derives its input by passing
     * this field to ff.e_2.a or ff.d_2.a.
     */
    public final ff.c_2 appModule;

    /**
     * Construction builds none of the graph's objects. It stores the module and then creates the
     * provider objects, and later get() calls read both from this instance.
     */
    public AppComponentImpl(ff.c_2 appModuleParam) {
      this.appModule = appModuleParam;
      initialize(appModuleParam);
    }

    /**
     * Assigns all 24 fields. The ids do not follow assignment order: the SharedPreferences field
     * gets id 1 and the preferences repository id 0, for example. Because SwitchingProvider reads
     * sibling fields only inside get(), the order here is free, with one exception. The token
     * authenticator delegate must be created before it is bound further down.
     */
    public final void initialize(ff.c_2 appModuleParam) {
      // Each SwitchingProvider is passed to hf.b_2.b, and the result is what the field holds and
      // what get() is later called on.
      this.sharedPreferencesProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, 1));
      this.preferencesRepositoryImplProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, 0));
      // Id 6 is assigned before either client's provider, though neither client reads it until its
      // own get() runs.
      this.httpInterceptorProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, 6));
      this.authHeaderInterceptorProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, 7));
      this.lisaPassApiHeaderInterceptorProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, 13));
      // The token authenticator sits in a dependency cycle, so it is created as a delegate and wired below.
      this.tokenAuthenticatorProvider = new hf.a_2();
      // Id 12 reads tokenAuthenticatorProvider only when its get() runs. By then the field holds
      // the delegate created just above, not null.
      this.passOkHttpClientProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, 12));
      this.booleanTypeAdapterProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, 15));
      // Gson (14) is assigned after its boolean adapter (15). Either order would work, since id 14
      // reads id 15 lazily.
      this.gsonProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, 14));
      this.passRetrofitProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, 11));
      this.lisaPassApiProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, 10));
      // The pass repository takes id 9, one below the pass API's id 10.
      this.lisaPassApiRepositoryProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, 9));
      this.provideDatabaseProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, 17));
      this.userRepositoryImplProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, 16));
      this.googleSignInOptionsProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, 19));
      this.provideGoogleSignInClientProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, 18));
      // Binds the delegate to the real id 8 provider, closing the cycle. Id 8 needs the pass
      // repository (9), which is reached from the pass API (10), the pass Retrofit (11) and the
      // pass client (12), and id 12 asks for the token authenticator again.
      hf.a_2.a(tokenAuthenticatorProvider, hf.b_2.b(new SwitchingProvider(appComponentImpl, 8)));
      // Chat stack: client 5 feeds Retrofit 4, which feeds API service 3, which feeds repository
      // 2. Together with Gson, these are the only inputs of ChatRepository.
      this.okHttpClientProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, 5));
      this.retrofitProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, 4));
      this.lisaChatApiServiceProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, 3));
      this.provideRepositoryProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, 2));
      // The purchase manager (20) and network observer (23) take only the module. The event logger
      // manager (21) and remote config manager (22) depend on other bindings.
      this.purchaseManagerImplProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, 20));
      this.eventLoggerManagerProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, 21));
      this.provideRemoteConfigManagerProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, 22));
      this.networkObserverImplProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, 23));
    }

    /**
     * Sets six members of App through App_MembersInjector and returns the same App. The second
     * call is the heavy one: getting ChatRepository builds ids 3, 4, 5, 6, 7 and 14. Through the
     * token authenticator it also builds the pass repository, the user repository with its
     * database, and the Google sign-in client with its options, so most of the root graph exists
     * after this method.
     */
    public final App injectApp2(App app) {
      App_MembersInjector.injectPreferences(app, (PreferencesRepository) preferencesRepositoryImplProvider.get());
      App_MembersInjector.injectChatRepository(app, (ChatRepository) provideRepositoryProvider.get());
      App_MembersInjector.injectPurchaseManager(app, (PurchaseManager) purchaseManagerImplProvider.get());
      App_MembersInjector.injectEventLogger(app, (EventLoggerManager) eventLoggerManagerProvider.get());
      // Remote config comes after the chat repository, so by now id 22 finds ChatRepository
      // already requested.
      App_MembersInjector.injectRemoteConfig(app, (RemoteConfigManager) provideRemoteConfigManagerProvider.get());
      App_MembersInjector.injectUserRepository(app, (UserRepository) userRepositoryImplProvider.get());
      return app;
    }

    /**
     * Calls the factory on every call with the module's derived value. The logger is not held in
     * any field.
     */
    public final EventLogger provideProductionLogger() {
      return ProductionLoggerFactory.provideProductionLogger(ff.e_2.a(appModule));
    }

    /**
     * Same shape as the production logger: a new call to the factory on each invocation.
     */
    public final EventLogger provideSharedPreferencesLogger() {
      return SharedPreferencesLoggerFactory.provideSharedPreferencesLogger(ff.e_2.a(appModule));
    }

    /**
     * Builds one instance of each logger and combines them into the Set given to the
     * EventLoggerManager factory. Only case 21 calls it, so the number of loggers created matches
     * how often id 21's own get() runs.
     */
    public final Set setOfEventLogger() {
      return w_2.s(provideProductionLogger(), provideSharedPreferencesLogger());
    }

    /**
     * Entry point for App injection. It discards injectApp2's return value, which is the same
     * object.
     */
    @Override
    public void inject(App app) {
      injectApp2(app);
    }

    /**
     * Returns w_2.q() and reads no state of this component.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return w_2.q();
    }

    /**
     * Returns a new ServiceComponentBuilder on each call. Every service component built from it
     * reads this root's providers.
     */
    @Override
    public cf.b_2 getServiceComponentBuilder() {
      return new ServiceComponentBuilder(appComponentImpl);
    }

    /**
     * One class serves all 24 root bindings. The id picks the case, and each case pulls
     * dependencies through appComponentImpl's provider fields, so a shared dependency is reached
     * the same way whichever case asks. An id outside 0 to 23 throws an AssertionError carrying
     * that id.
     */
    public static final class SwitchingProvider implements hf.d_2 {
      public final AppComponentImpl appComponentImpl;

      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      /**
       * Keeps no result itself, so every call re-runs the factory for its id. Casts are needed
       * because the provider fields are untyped hf.d_2.
       */
      @Override
      public Object get() {
        switch (id) {
          case 0: // PreferencesRepository
          // Builds the repository on top of SharedPreferences, so its first request also triggers
          // id 1.
          return PreferencesRepositoryFactory.providePreferencesRepository((SharedPreferences) appComponentImpl.sharedPreferencesProvider.get());

          case 1: // android.content.SharedPreferences
          // Derives its input through ff.e_2.a on the module. Ids 6, 7, 13, 17, 18, 20 and 23, and
          // both loggers, use the same call.
          return SharedPreferencesFactory.provideSharedPreferences(ff.e_2.a(appComponentImpl.appModule));

          case 2: // ChatRepository
          // The repository sees only the chat API service. Everything network-related sits behind
          // id 3.
          return ChatRepositoryFactory.provideChatRepository((LisaChatApiService) appComponentImpl.lisaChatApiServiceProvider.get());

          case 3: // com.jalrivio.chatbot.data.remote.api.lisaChat.LisaChatApiService
          return ChatApiServiceFactory.provideChatApiService((Retrofit) appComponentImpl.retrofitProvider.get());

          case 4: // retrofit2.Retrofit
          // Pairs the chat client, cast to z_2, with the shared Gson. Id 11 makes the pass
          // Retrofit from the same Gson and the pass client.
          return RetrofitFactory.provideRetrofit((z_2) appComponentImpl.okHttpClientProvider.get(), (Gson) appComponentImpl.gsonProvider.get());

          case 5: // HTTP client for the chat API
          // The chat client gets interceptor 6 (cast to b6.a_2), auth header interceptor 7 and the
          // token authenticator. The pass client at id 12 differs only in taking header
          // interceptor 13 instead of 7.
          return OkHttpClientFactory.provideOkHttpClient((b6.a_2) appComponentImpl.httpInterceptorProvider.get(), (AuthHeaderInterceptor) appComponentImpl.authHeaderInterceptorProvider.get(), (TokenAuthenticator) appComponentImpl.tokenAuthenticatorProvider.get());

          case 6:
          return HttpInterceptorFactory.provideHttpInterceptor(ff.e_2.a(appComponentImpl.appModule));

          case 7: // AuthHeaderInterceptor
          // Reads the preferences repository as well as the module, so building the chat client
          // also builds ids 0 and 1.
          return AuthHeaderInterceptorFactory.provideAuthHeaderInterceptor(ff.e_2.a(appComponentImpl.appModule), (PreferencesRepository) appComponentImpl.preferencesRepositoryImplProvider.get());

          case 8: // TokenAuthenticator
          // Takes four dependencies: preferences, the pass repository, the user repository and the
          // sign-in client. This is the binding the delegate stands in for, since the pass client
          // at id 12 needs it too.
          return TokenAuthenticatorFactory.provideTokenAuthenticator((PreferencesRepository) appComponentImpl.preferencesRepositoryImplProvider.get(), (LisaPassApiRepository) appComponentImpl.lisaPassApiRepositoryProvider.get(), (UserRepository) appComponentImpl.userRepositoryImplProvider.get(), (GoogleSignInClient) appComponentImpl.provideGoogleSignInClientProvider.get());

          case 9: // LisaPassApiRepository
          // The only root case that hands over a provider, via hf.b_2.a, instead of an object
          // returned by get().
          return LisaPassApiRepositoryFactory.provideLisaPassApiRepository(hf.b_2.a(appComponentImpl.lisaPassApiProvider));

          case 10:
          // The pass API comes from the pass Retrofit, not the chat one, so it uses the pass
          // client and its header interceptor.
          return LisaPassApiFactory.provideLisaPassApi((Retrofit) appComponentImpl.passRetrofitProvider.get());

          case 11: // retrofit2.Retrofit for the pass API
          return PassRetrofitFactory.providePassRetrofit((z_2) appComponentImpl.passOkHttpClientProvider.get(), (Gson) appComponentImpl.gsonProvider.get());

          case 12: // HTTP client for the pass API
          // Shares interceptor 6 and the authenticator with the chat client. Its header
          // interceptor comes from id 13.
          return PassOkHttpClientFactory.providePassOkHttpClient((b6.a_2) appComponentImpl.httpInterceptorProvider.get(), (LisaPassApiHeaderInterceptor) appComponentImpl.lisaPassApiHeaderInterceptorProvider.get(), (TokenAuthenticator) appComponentImpl.tokenAuthenticatorProvider.get());

          case 13: // LisaPassApiHeaderInterceptor
          // Like id 7, this needs both the module and the preferences repository.
          return LisaPassApiHeaderInterceptorFactory.provideLisaPassApiHeaderInterceptor(ff.e_2.a(appComponentImpl.appModule), (PreferencesRepository) appComponentImpl.preferencesRepositoryImplProvider.get());

          case 14: // com.google.gson.Gson
          // Gson's only input is the boolean type adapter. Both Retrofit instances therefore
          // decode booleans the same way.
          return GsonFactory.provideGson((BooleanTypeAdapter) appComponentImpl.booleanTypeAdapterProvider.get());

          case 15: // com.jalrivio.chatbot.data.remote.api.gson.BooleanTypeAdapter
          // Takes no inputs, so nothing else is built when it is requested.
          return BooleanTypeAdapterFactory.provideBooleanTypeAdapter();

          case 16: // UserRepository
          // The user repository sits on the database. The token authenticator, the login use case
          // and several ViewModels reach the database through it.
          return UserRepositoryFactory.provideUserRepository((AppDatabase) appComponentImpl.provideDatabaseProvider.get());

          case 17: // com.jalrivio.chatbot.db.AppDatabase
          return AppDatabaseFactory.provideAppDatabase(ff.e_2.a(appComponentImpl.appModule));

          case 18: // com.google.android.gms.auth.api.signin.GoogleSignInClient
          // Combines the module with the options from id 19. Id 19 takes no inputs, so it is built
          // first when this runs.
          return GoogleSignInClientFactory.provideGoogleSignInClient(ff.e_2.a(appComponentImpl.appModule), (GoogleSignInOptions) appComponentImpl.googleSignInOptionsProvider.get());

          case 19: // com.google.android.gms.auth.api.signin.GoogleSignInOptions
          return GoogleSignInOptionsFactory.provideGoogleSignInOptions();

          case 20: // PurchaseManager
          // Built from the module alone. Nothing in the network stack feeds it.
          return PurchaseManagerFactory.providePurchaseManager(ff.e_2.a(appComponentImpl.appModule));

          case 21: // EventLoggerManager
          // The set is made at this moment by setOfEventLogger. It is the only root binding whose
          // input is not another provider field.
          return EventLoggerManagerFactory.provideEventLoggerManager(appComponentImpl.setOfEventLogger());

          case 22: // RemoteConfigManager
          // The only input is ChatRepository. Requesting remote config from a fresh root builds
          // the chat stack and, through the token authenticator, the pass repository and sign-in
          // chain.
          return RemoteConfigManagerFactory.provideRemoteConfigManager((ChatRepository) appComponentImpl.provideRepositoryProvider.get());

          case 23: // NetworkObserver
          // Built from the module. Only HomeViewModel takes it.
          return NetworkObserverFactory.provideNetworkObserver(ff.e_2.a(appComponentImpl.appModule));

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for a service, created by ServiceComponentBuilder. It holds one provider (id 0) and
   * hands out ActivityComponentBuilders, so activity, fragment and ViewModel components carry a
   * reference to it as well as to the root.
   */
  public static final class ServiceComponentImpl extends ServiceComponentBase {
    /**
     * Id 0, passed through hf.b_2.b like the root bindings. Only getServiceInstance2 reads it.
     */
    public hf.d_2 serviceProvider;

    public final ServiceComponentImpl serviceComponentImpl = this;

    /**
     * Passed down to every builder this component creates, so deeper components reach the same
     * root.
     */
    public final AppComponentImpl appComponentImpl;

    /**
     * Stores the root and then creates the one provider. The serviceModule argument is handed on
     * to initialize.
     */
    public ServiceComponentImpl(AppComponentImpl appComponentImpl, ef.g_2 serviceModule) {
      this.appComponentImpl = appComponentImpl;
      initialize(serviceModule);
    }

    /**
     * Returns a new builder on each call. It carries both the root and this service component into
     * every activity component it builds.
     */
    @Override
    public cf.a_2 getActivityComponentBuilder() {
      return new ActivityComponentBuilder(appComponentImpl, serviceComponentImpl);
    }

    /**
     * Casts whatever id 0 yields to ye.a_2.
     */
    @Override
    public ye.a_2 getServiceInstance2() {
      return (ye.a_2) serviceProvider.get();
    }

    /**
     * Assigns the single provider field, with id 0.
     */
    public final void initialize(ef.g_2 serviceModule) {
      this.serviceProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, serviceComponentImpl, 0));
    }

    /**
     * Same pattern as the root's SwitchingProvider, but with only id 0. Any other id throws an
     * AssertionError.
     */
    public static final class SwitchingProvider implements hf.d_2 {
      public final AppComponentImpl appComponentImpl;

      public final ServiceComponentImpl serviceComponentImpl;

      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentImpl,
          ServiceComponentImpl serviceComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.serviceComponentImpl = serviceComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:
          // Returns ef.c_2.b() and reads none of the references this provider holds.
          return ef.c_2.b();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * A new instance is made on each ViewModelComponentBuilder.build(). It maps ViewModel class
   * names to providers that construct ViewModels from root bindings plus two bindings of its own:
   * the login use case and the settings item provider.
   */
  public static final class ViewModelComponentImpl extends ViewModelComponentBase {
    /**
     * The ViewModel fields hold bare SwitchingProviders with no hf.b_2.b around them. Each get()
     * runs the switch again and calls new on the ViewModel class.
     */
    public hf.d_2 accountSettingsViewModelProvider;

    public hf.d_2 chatHistoryDetailViewModelProvider;

    public hf.d_2 chatHistoryViewModelProvider;

    public hf.d_2 chatMessagesViewModelProvider;

    /**
     * Id 5, the only ViewModel-component binding besides id 15 to go through hf.b_2.b. The email
     * verification, home, login, splash and welcome ViewModels read it from this component.
     */
    public hf.d_2 loginUseCaseProvider;

    public hf.d_2 emailVerificationViewModelProvider;

    public hf.d_2 freeTrialLandingViewModelProvider;

    public hf.d_2 homeViewModelProvider;

    public hf.d_2 loginBottomSheetDialogViewModelProvider;

    public hf.d_2 loginViewModelProvider;

    public hf.d_2 messageActionsDialogViewModelProvider;

    public hf.d_2 onboardOrganicIntroViewModelProvider;

    public hf.d_2 onboardViewModelProvider;

    public hf.d_2 rateUsDialogViewModelProvider;

    /**
     * Id 15. Only SettingsViewModel reads it.
     */
    public hf.d_2 settingsItemProvider;

    public hf.d_2 settingsViewModelProvider;

    public hf.d_2 singleInputBottomSheetViewModelProvider;

    public hf.d_2 splashViewModelProvider;

    public hf.d_2 templatesViewModelProvider;

    public hf.d_2 welcomeViewModelProvider;

    public final ViewModelComponentImpl viewModelComponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public final ServiceComponentImpl serviceComponentImpl;

    /**
     * Stores the two parent references before initialize, since every SwitchingProvider created
     * there is given them.
     */
    public ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        ServiceComponentImpl serviceComponentImpl, j0_2 savedStateRegistryOwner,
        ye.c_2 viewModelRegistry) {
      this.appComponentImpl = appComponentImpl;
      this.serviceComponentImpl = serviceComponentImpl;
      initialize(savedStateRegistryOwner, viewModelRegistry);
    }

    /**
     * Keys are fully qualified class names as strings, so renaming or moving a ViewModel class
     * means changing its string here. There are 18 entries, matching the 18 passed to r8.v_2.c and
     * the 18 keys in getViewModelKeys. LoginUseCase and SettingsItemProvider are bindings, not
     * ViewModels, and have no entry.
     */
    @Override
    public Map getHiltViewModelMap() {
      return r8.v_2.c(18).f("com.jalrivio.chatbot.ui.home.settings.account.AccountSettingsViewModel", accountSettingsViewModelProvider)
          .f("com.jalrivio.chatbot.ui.home.chat.history.detail.ChatHistoryDetailViewModel", chatHistoryDetailViewModelProvider)
          .f("com.jalrivio.chatbot.ui.home.chat.history.ChatHistoryViewModel", chatHistoryViewModelProvider)
          .f("com.jalrivio.chatbot.ui.home.chat.messages.ChatMessagesViewModel", chatMessagesViewModelProvider)
          .f("com.jalrivio.chatbot.ui.login.emailVerification.EmailVerificationViewModel", emailVerificationViewModelProvider)
          .f("com.jalrivio.chatbot.ui.home.subscriptions.ft.FreeTrialLandingViewModel", freeTrialLandingViewModelProvider)
          .f("com.jalrivio.chatbot.ui.home.HomeViewModel", homeViewModelProvider)
          .f("com.jalrivio.chatbot.ui.home.settings.account.login.LoginBottomSheetDialogViewModel", loginBottomSheetDialogViewModelProvider)
          .f("com.jalrivio.chatbot.ui.login.LoginViewModel", loginViewModelProvider)
          .f("com.jalrivio.chatbot.ui.home.chat.messageOptions.MessageActionsDialogViewModel", messageActionsDialogViewModelProvider)
          .f("com.jalrivio.chatbot.ui.onboard.intro.OnboardOrganicIntroViewModel", onboardOrganicIntroViewModelProvider)
          .f("com.jalrivio.chatbot.ui.onboard.OnboardViewModel", onboardViewModelProvider)
          .f("com.jalrivio.chatbot.ui.home.rate.RateUsDialogViewModel", rateUsDialogViewModelProvider)
          .f("com.jalrivio.chatbot.ui.home.settings.SettingsViewModel", settingsViewModelProvider)
          .f("com.jalrivio.chatbot.ui.common.singleInputBottomSheet.SingleInputBottomSheetViewModel", singleInputBottomSheetViewModelProvider)
          .f("com.jalrivio.chatbot.ui.splash.SplashViewModel", splashViewModelProvider)
          .f("com.jalrivio.chatbot.ui.home.templates.TemplatesViewModel", templatesViewModelProvider)
          .f("com.jalrivio.chatbot.ui.login.welcome.WelcomeViewModel", welcomeViewModelProvider).a();
    }

    /**
     * Returns r8.v_2.m() and reads no state of this component.
     */
    @Override
    public Map getHiltViewModelAssistedMap() {
      return r8.v_2.m();
    }

    /**
     * The ViewModel ids skip 5 and 15 because those numbers went to LoginUseCase and
     * SettingsItemProvider. That is why email verification has id 4 and free trial landing id 6,
     * and settings id 14 and single input id 16.
     */
    public final void initialize(j0_2 savedStateRegistryOwner, ye.c_2 viewModelRegistry) {
      this.accountSettingsViewModelProvider = new SwitchingProvider(appComponentImpl, serviceComponentImpl, viewModelComponentImpl, 0);
      this.chatHistoryDetailViewModelProvider = new SwitchingProvider(appComponentImpl, serviceComponentImpl, viewModelComponentImpl, 1);
      this.chatHistoryViewModelProvider = new SwitchingProvider(appComponentImpl, serviceComponentImpl, viewModelComponentImpl, 2);
      this.chatMessagesViewModelProvider = new SwitchingProvider(appComponentImpl, serviceComponentImpl, viewModelComponentImpl, 3);
      // Assigned between ids 3 and 4 while carrying id 5. Order does not matter, since no get()
      // runs here.
      this.loginUseCaseProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, serviceComponentImpl, viewModelComponentImpl, 5));
      this.emailVerificationViewModelProvider = new SwitchingProvider(appComponentImpl, serviceComponentImpl, viewModelComponentImpl, 4);
      this.freeTrialLandingViewModelProvider = new SwitchingProvider(appComponentImpl, serviceComponentImpl, viewModelComponentImpl, 6);
      this.homeViewModelProvider = new SwitchingProvider(appComponentImpl, serviceComponentImpl, viewModelComponentImpl, 7);
      this.loginBottomSheetDialogViewModelProvider = new SwitchingProvider(appComponentImpl, serviceComponentImpl, viewModelComponentImpl, 8);
      this.loginViewModelProvider = new SwitchingProvider(appComponentImpl, serviceComponentImpl, viewModelComponentImpl, 9);
      this.messageActionsDialogViewModelProvider = new SwitchingProvider(appComponentImpl, serviceComponentImpl, viewModelComponentImpl, 10);
      this.onboardOrganicIntroViewModelProvider = new SwitchingProvider(appComponentImpl, serviceComponentImpl, viewModelComponentImpl, 11);
      this.onboardViewModelProvider = new SwitchingProvider(appComponentImpl, serviceComponentImpl, viewModelComponentImpl, 12);
      this.rateUsDialogViewModelProvider = new SwitchingProvider(appComponentImpl, serviceComponentImpl, viewModelComponentImpl, 13);
      // The settings item binding is assigned just before the settings ViewModel that reads it,
      // again without effect on results.
      this.settingsItemProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, serviceComponentImpl, viewModelComponentImpl, 15));
      this.settingsViewModelProvider = new SwitchingProvider(appComponentImpl, serviceComponentImpl, viewModelComponentImpl, 14);
      this.singleInputBottomSheetViewModelProvider = new SwitchingProvider(appComponentImpl, serviceComponentImpl, viewModelComponentImpl, 16);
      this.splashViewModelProvider = new SwitchingProvider(appComponentImpl, serviceComponentImpl, viewModelComponentImpl, 17);
      this.templatesViewModelProvider = new SwitchingProvider(appComponentImpl, serviceComponentImpl, viewModelComponentImpl, 18);
      this.welcomeViewModelProvider = new SwitchingProvider(appComponentImpl, serviceComponentImpl, viewModelComponentImpl, 19);
    }

    /**
     * Resolves ViewModel-component ids 0 to 19. Cases read root bindings through appComponentImpl
     * and the login use case and settings items through viewModelComponentImpl. The
     * serviceComponentImpl it stores is not read by any case.
     */
    public static final class SwitchingProvider implements hf.d_2 {
      public final AppComponentImpl appComponentImpl;

      public final ServiceComponentImpl serviceComponentImpl;

      public final ViewModelComponentImpl viewModelComponentImpl;

      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentImpl,
          ServiceComponentImpl serviceComponentImpl, ViewModelComponentImpl viewModelComponentImpl,
          int id) {
        this.appComponentImpl = appComponentImpl;
        this.serviceComponentImpl = serviceComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0: // com.jalrivio.chatbot.ui.home.settings.account.AccountSettingsViewModel
          // Five of these ViewModels (ids 0, 1, 3, 7 and 18) take ff.d_2.a of the module as their
          // first argument, unlike root bindings, which use ff.e_2.a.
          return new AccountSettingsViewModel(ff.d_2.a(appComponentImpl.appModule), (LisaPassApiRepository) appComponentImpl.lisaPassApiRepositoryProvider.get(), (PreferencesRepository) appComponentImpl.preferencesRepositoryImplProvider.get(), (UserRepository) appComponentImpl.userRepositoryImplProvider.get(), (PurchaseManager) appComponentImpl.purchaseManagerImplProvider.get(), (GoogleSignInClient) appComponentImpl.provideGoogleSignInClientProvider.get());

          case 1: // com.jalrivio.chatbot.ui.home.chat.history.detail.ChatHistoryDetailViewModel
          return new ChatHistoryDetailViewModel(ff.d_2.a(appComponentImpl.appModule), (ChatRepository) appComponentImpl.provideRepositoryProvider.get(), (EventLoggerManager) appComponentImpl.eventLoggerManagerProvider.get());

          case 2: // com.jalrivio.chatbot.ui.home.chat.history.ChatHistoryViewModel
          return new ChatHistoryViewModel((ChatRepository) appComponentImpl.provideRepositoryProvider.get(), (EventLoggerManager) appComponentImpl.eventLoggerManagerProvider.get());

          case 3: // com.jalrivio.chatbot.ui.home.chat.messages.ChatMessagesViewModel
          // Six inputs. Building it from a fresh graph triggers the chat stack, the user
          // repository, remote config, preferences and the event logger manager.
          return new ChatMessagesViewModel(ff.d_2.a(appComponentImpl.appModule), (ChatRepository) appComponentImpl.provideRepositoryProvider.get(), (UserRepository) appComponentImpl.userRepositoryImplProvider.get(), (RemoteConfigManager) appComponentImpl.provideRemoteConfigManagerProvider.get(), (PreferencesRepository) appComponentImpl.preferencesRepositoryImplProvider.get(), (EventLoggerManager) appComponentImpl.eventLoggerManagerProvider.get());

          case 4: // com.jalrivio.chatbot.ui.login.emailVerification.EmailVerificationViewModel
          // Reads the login use case from this component, not the root, so it shares whatever id
          // 5's provider returns with the other four ViewModels built by the same component.
          return new EmailVerificationViewModel((LisaPassApiRepository) appComponentImpl.lisaPassApiRepositoryProvider.get(), (EventLoggerManager) appComponentImpl.eventLoggerManagerProvider.get(), (LoginUseCase) viewModelComponentImpl.loginUseCaseProvider.get());

          case 5: // LoginUseCase
          // Takes five root bindings. It is the only case here that calls a factory rather than a
          // ViewModel constructor, apart from id 15.
          return LoginUseCaseFactory.provideLoginUseCase((LisaPassApiRepository) appComponentImpl.lisaPassApiRepositoryProvider.get(), (PreferencesRepository) appComponentImpl.preferencesRepositoryImplProvider.get(), (PurchaseManager) appComponentImpl.purchaseManagerImplProvider.get(), (GoogleSignInClient) appComponentImpl.provideGoogleSignInClientProvider.get(), (UserRepository) appComponentImpl.userRepositoryImplProvider.get());

          case 6: // com.jalrivio.chatbot.ui.home.subscriptions.ft.FreeTrialLandingViewModel
          return new FreeTrialLandingViewModel((EventLoggerManager) appComponentImpl.eventLoggerManagerProvider.get());

          case 7: // com.jalrivio.chatbot.ui.home.HomeViewModel
          // The widest constructor, with ten arguments: the module value, preferences, the event
          // logger, chat repository, remote config, user repository, purchase manager, network
          // observer, pass repository and the login use case.
          return new HomeViewModel(ff.d_2.a(appComponentImpl.appModule), (PreferencesRepository) appComponentImpl.preferencesRepositoryImplProvider.get(), (EventLoggerManager) appComponentImpl.eventLoggerManagerProvider.get(), (ChatRepository) appComponentImpl.provideRepositoryProvider.get(), (RemoteConfigManager) appComponentImpl.provideRemoteConfigManagerProvider.get(), (UserRepository) appComponentImpl.userRepositoryImplProvider.get(), (PurchaseManager) appComponentImpl.purchaseManagerImplProvider.get(), (NetworkObserver) appComponentImpl.networkObserverImplProvider.get(), (LisaPassApiRepository) appComponentImpl.lisaPassApiRepositoryProvider.get(), (LoginUseCase) viewModelComponentImpl.loginUseCaseProvider.get());

          case 8: // com.jalrivio.chatbot.ui.home.settings.account.login.LoginBottomSheetDialogViewModel
          return new LoginBottomSheetDialogViewModel((EventLoggerManager) appComponentImpl.eventLoggerManagerProvider.get());

          case 9: // com.jalrivio.chatbot.ui.login.LoginViewModel
          return new LoginViewModel((EventLoggerManager) appComponentImpl.eventLoggerManagerProvider.get(), (LoginUseCase) viewModelComponentImpl.loginUseCaseProvider.get());

          case 10: // com.jalrivio.chatbot.ui.home.chat.messageOptions.MessageActionsDialogViewModel
          // Takes no dependencies, like ids 11 and 16.
          return new MessageActionsDialogViewModel();

          case 11: // com.jalrivio.chatbot.ui.onboard.intro.OnboardOrganicIntroViewModel
          return new OnboardOrganicIntroViewModel();

          case 12: // com.jalrivio.chatbot.ui.onboard.OnboardViewModel
          return new OnboardViewModel((EventLoggerManager) appComponentImpl.eventLoggerManagerProvider.get(), (PreferencesRepository) appComponentImpl.preferencesRepositoryImplProvider.get());

          case 13: // com.jalrivio.chatbot.ui.home.rate.RateUsDialogViewModel
          return new RateUsDialogViewModel((PreferencesRepository) appComponentImpl.preferencesRepositoryImplProvider.get(), (EventLoggerManager) appComponentImpl.eventLoggerManagerProvider.get());

          case 14: // com.jalrivio.chatbot.ui.home.settings.SettingsViewModel
          // Mixes one component binding (settings items) with three root bindings.
          return new SettingsViewModel((SettingsItemProvider) viewModelComponentImpl.settingsItemProvider.get(), (LisaPassApiRepository) appComponentImpl.lisaPassApiRepositoryProvider.get(), (PreferencesRepository) appComponentImpl.preferencesRepositoryImplProvider.get(), (PurchaseManager) appComponentImpl.purchaseManagerImplProvider.get());

          case 15: // SettingsItemProvider
          // Takes no inputs.
          return SettingsItemProviderFactory.provideSettingsItemProvider();

          case 16: // com.jalrivio.chatbot.ui.common.singleInputBottomSheet.SingleInputBottomSheetViewModel
          return new SingleInputBottomSheetViewModel();

          case 17: // com.jalrivio.chatbot.ui.splash.SplashViewModel
          // Pulls remote config, preferences, the user repository, the event logger and the login
          // use case. The first splash ViewModel in a fresh graph therefore builds most of the
          // root graph.
          return new SplashViewModel((RemoteConfigManager) appComponentImpl.provideRemoteConfigManagerProvider.get(), (PreferencesRepository) appComponentImpl.preferencesRepositoryImplProvider.get(), (UserRepository) appComponentImpl.userRepositoryImplProvider.get(), (EventLoggerManager) appComponentImpl.eventLoggerManagerProvider.get(), (LoginUseCase) viewModelComponentImpl.loginUseCaseProvider.get());

          case 18: // com.jalrivio.chatbot.ui.home.templates.TemplatesViewModel
          return new TemplatesViewModel(ff.d_2.a(appComponentImpl.appModule), (ChatRepository) appComponentImpl.provideRepositoryProvider.get(), (RemoteConfigManager) appComponentImpl.provideRemoteConfigManagerProvider.get(), (UserRepository) appComponentImpl.userRepositoryImplProvider.get(), (EventLoggerManager) appComponentImpl.eventLoggerManagerProvider.get());

          case 19: // com.jalrivio.chatbot.ui.login.welcome.WelcomeViewModel
          // Needs only the event logger and the shared login use case.
          return new WelcomeViewModel((EventLoggerManager) appComponentImpl.eventLoggerManagerProvider.get(), (LoginUseCase) viewModelComponentImpl.loginUseCaseProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for one activity, built by ActivityComponentBuilder. It creates four activity-bound
   * providers, injects HomeActivity and LoginActivity, and hands out fragment builders and
   * ViewModel factories that reach the root and service components through it.
   */
  public static final class ActivityComponentImpl extends ActivityComponentBase {
    /**
     * Id 0. It depends on the root's event logger and remote config, so the first ad manager in a
     * fresh graph also builds remote config and the chat stack behind it.
     */
    public hf.d_2 adMostInterstitialManagerProvider;

    /**
     * Id 1. It is built from this component's activity, so each activity component gets its own
     * provider.
     */
    public hf.d_2 textToSpeechProvider;

    /**
     * Id 2, also built from the activity.
     */
    public hf.d_2 speechRecognizerProvider;

    /**
     * Id 3, passed through hf.e_2.a rather than hf.b_2.b like the other three.
     */
    public hf.d_2 provideFragmentManagerProvider;

    public final ActivityComponentImpl activityComponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public final ServiceComponentImpl serviceComponentImpl;

    /**
     * Kept so ids 1, 2 and 3 can read it when their get() runs.
     */
    public final Activity activity;

    /**
     * Stores all three references before initialize, which passes this component to each
     * SwitchingProvider.
     */
    public ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ServiceComponentImpl serviceComponentImpl, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.serviceComponentImpl = serviceComponentImpl;
      this.activity = activityParam;
      initialize(activityParam);
    }

    /**
     * Pairs the ViewModel key set with a new ViewModelComponentBuilder on every call. Fragment
     * components delegate here, so fragments see the same keys as their activity.
     */
    @Override
    public df.a_2.c_2 getHiltInternalFactoryFactory() {
      return df.b_2.a(getViewModelKeys(), new ViewModelComponentBuilder(appComponentImpl, serviceComponentImpl));
    }

    /**
     * Sets no members of SplashActivity. The same holds for OnboardActivity below.
     */
    @Override
    public void injectSplash(SplashActivity arg0) {
    }

    /**
     * Sets HomeActivity's seven members through injectHomeActivity2.
     */
    @Override
    public void injectHome(HomeActivity arg0) {
      injectHomeActivity2(arg0);
    }

    @Override
    public void injectOnboard(OnboardActivity arg0) {
    }

    /**
     * LoginActivity receives only the sign-in client.
     */
    @Override
    public void injectLogin(LoginActivity arg0) {
      injectLoginActivity2(arg0);
    }

    /**
     * Returns a new builder on each call. Every fragment component from it shares this activity's
     * providers.
     */
    @Override
    public cf.c_2 getFragmentComponentBuilder() {
      return new FragmentComponentBuilder(appComponentImpl, serviceComponentImpl, activityComponentImpl);
    }

    // Keys of every ViewModel this activity can create.
    public Set<String> getViewModelKeys() {
      // w_2.v receives six keys and then the remaining twelve as an array. Together they name the
      // same 18 ViewModels as getHiltViewModelMap, so keep both lists in step when adding a
      // ViewModel.
      return w_2.v(AccountSettingsViewModelKeyModule.provide(), ChatHistoryDetailViewModelKeyModule.provide(), ChatHistoryViewModelKeyModule.provide(), ChatMessagesViewModelKeyModule.provide(), EmailVerificationViewModelKeyModule.provide(), FreeTrialLandingViewModelKeyModule.provide(),
          new String[]{HomeViewModelKeyModule.provide(), LoginBottomSheetDialogViewModelKeyModule.provide(), LoginViewModelKeyModule.provide(), MessageActionsDialogViewModelKeyModule.provide(), OnboardOrganicIntroViewModelKeyModule.provide(), OnboardViewModelKeyModule.provide(), RateUsDialogViewModelKeyModule.provide(),
          SettingsViewModelKeyModule.provide(), SingleInputBottomSheetViewModelKeyModule.provide(), SplashViewModelKeyModule.provide(), TemplatesViewModelKeyModule.provide(), WelcomeViewModelKeyModule.provide()});
    }

    /**
     * Assigns the four activity-bound providers with ids 0 to 3.
     */
    public final void initialize(Activity activityParam) {
      this.adMostInterstitialManagerProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, serviceComponentImpl, activityComponentImpl, 0));
      this.textToSpeechProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, serviceComponentImpl, activityComponentImpl, 1));
      this.speechRecognizerProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, serviceComponentImpl, activityComponentImpl, 2));
      this.provideFragmentManagerProvider = hf.e_2.a(new SwitchingProvider(appComponentImpl, serviceComponentImpl, activityComponentImpl, 3));
    }

    /**
     * Sets seven members. Purchases, preferences and the sign-in client come from the root. The ad
     * manager, text-to-speech and speech recognizer come from this activity component. The
     * FragmentHelper is made by a direct call, so each injection gets a new one from the factory.
     */
    public final HomeActivity injectHomeActivity2(HomeActivity homeActivity) {
      HomeActivity_MembersInjector.injectPurchaseManager(homeActivity, (PurchaseManager) appComponentImpl.purchaseManagerImplProvider.get());
      HomeActivity_MembersInjector.injectPreferences(homeActivity, (PreferencesRepository) appComponentImpl.preferencesRepositoryImplProvider.get());
      HomeActivity_MembersInjector.injectAdManager(homeActivity, (AdMostInterstitialManager) adMostInterstitialManagerProvider.get());
      HomeActivity_MembersInjector.injectGoogleSignInClient(homeActivity, (GoogleSignInClient) appComponentImpl.provideGoogleSignInClientProvider.get());
      HomeActivity_MembersInjector.injectTextToSpeech(homeActivity, (TextToSpeech) textToSpeechProvider.get());
      HomeActivity_MembersInjector.injectSpeechRecognizer(homeActivity, (SpeechRecognizer) speechRecognizerProvider.get());
      HomeActivity_MembersInjector.injectFragmentHelper(homeActivity, fragmentHelper());
      return homeActivity;
    }

    /**
     * The sign-in client comes straight from the root provider, the same field HomeActivity and
     * the token authenticator read.
     */
    public final LoginActivity injectLoginActivity2(LoginActivity loginActivity) {
      LoginActivity_MembersInjector.injectGoogleSignInClient(loginActivity, (GoogleSignInClient) appComponentImpl.provideGoogleSignInClientProvider.get());
      return loginActivity;
    }

    /**
     * Runs the factory on every call, casting id 3's result to androidx.fragment.app.q_2. It is
     * not held in a field.
     */
    public final FragmentHelper fragmentHelper() {
      return FragmentHelperFactory.provideFragmentHelper((androidx.fragment.app.q_2) provideFragmentManagerProvider.get());
    }

    /**
     * Resolves the four activity-bound ids. Ids 1 to 3 read activityComponentImpl.activity, and id
     * 0 reads only root bindings.
     */
    public static final class SwitchingProvider implements hf.d_2 {
      public final AppComponentImpl appComponentImpl;

      public final ServiceComponentImpl serviceComponentImpl;

      public final ActivityComponentImpl activityComponentImpl;

      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentImpl,
          ServiceComponentImpl serviceComponentImpl, ActivityComponentImpl activityComponentImpl,
          int id) {
        this.appComponentImpl = appComponentImpl;
        this.serviceComponentImpl = serviceComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0: // AdMostInterstitialManager
          // Takes the event logger manager and remote config manager from the root.
          return AdMostInterstitialManagerFactory.provideAdMostInterstitialManager((EventLoggerManager) appComponentImpl.eventLoggerManagerProvider.get(), (RemoteConfigManager) appComponentImpl.provideRemoteConfigManagerProvider.get());

          case 1: // android.speech.tts.TextToSpeech
          // Both speech objects are created from this component's activity, not from the module.
          return TextToSpeechFactory.provideTextToSpeech(activityComponentImpl.activity);

          case 2: // android.speech.SpeechRecognizer
          return SpeechRecognizerFactory.provideSpeechRecognizer(activityComponentImpl.activity);

          case 3:
          // Derives the value for id 3 from the activity with ff.b_2.a. fragmentHelper later casts
          // it.
          return ff.b_2.a(activityComponentImpl.activity);

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for one fragment, built by FragmentComponentBuilder. It injects the chat history
   * detail, chat messages, onboard intro, settings and templates fragments, and reads arguments
   * from the stored fragment.
   */
  public static final class FragmentComponentImpl extends FragmentComponentBase {
    /**
     * Id 0. The settings adapter factory takes no inputs.
     */
    public hf.d_2 settingsAdapterProvider;

    /**
     * Id 1, built from this component's fragment.
     */
    public hf.d_2 chatPagerAdapterProvider;

    public final FragmentComponentImpl fragmentComponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public final ServiceComponentImpl serviceComponentImpl;

    public final ActivityComponentImpl activityComponentImpl;

    /**
     * Read by both argument resolvers and by the chat pager binding.
     */
    public final Fragment fragment;

    /**
     * Stores the fragment before initialize, so providers and resolvers find it when they run.
     */
    public FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ServiceComponentImpl serviceComponentImpl, ActivityComponentImpl activityComponentImpl,
        Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.serviceComponentImpl = serviceComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragment = fragmentParam;
      initialize(fragmentParam);
    }

    /**
     * Assigns ids 0 and 1, both passed through hf.b_2.b.
     */
    public final void initialize(Fragment fragmentParam) {
      this.settingsAdapterProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, serviceComponentImpl, activityComponentImpl, fragmentComponentImpl, 0));
      this.chatPagerAdapterProvider = hf.b_2.b(new SwitchingProvider(appComponentImpl, serviceComponentImpl, activityComponentImpl, fragmentComponentImpl, 1));
    }

    /**
     * Resolves the arguments from the stored fragment at the time of injection. Each call reads
     * them again rather than using a saved copy.
     */
    public final ChatHistoryDetailFragment injectChatHistoryDetailFragment2(
        ChatHistoryDetailFragment chatHistoryDetailFragment) {
      ChatHistoryDetailFragment_MembersInjector.injectArguments(chatHistoryDetailFragment, getChatHistoryDetailArguments2());
      return chatHistoryDetailFragment;
    }

    /**
     * Same pattern as the history detail fragment, with ChatMessagesArgumentsProvider reading the
     * stored fragment.
     */
    public final ChatMessagesFragment injectChatMessagesFragment2(
        ChatMessagesFragment chatMessagesFragment) {
      ChatMessagesFragment_MembersInjector.injectArguments(chatMessagesFragment, getChatMessagesArguments2());
      return chatMessagesFragment;
    }

    /**
     * The pager adapter is built from this component's fragment, so each fragment component has
     * its own provider.
     */
    public final OnboardIntroFragment injectOnboardIntroFragment2(
        OnboardIntroFragment onboardIntroFragment) {
      OnboardIntroFragment_MembersInjector.injectChatPager(onboardIntroFragment, (ChatPagerAdapter) chatPagerAdapterProvider.get());
      return onboardIntroFragment;
    }

    /**
     * The settings adapter comes from id 0 of this fragment component.
     */
    public final SettingsFragment injectSettingsFragment2(SettingsFragment settingsFragment) {
      SettingsFragment_MembersInjector.injectSettingsAdapter(settingsFragment, (SettingsAdapter) settingsAdapterProvider.get());
      return settingsFragment;
    }

    /**
     * Both adapters come from direct factory calls, not provider fields. Every injection receives
     * whatever the factories return at that moment.
     */
    public final TemplatesFragment injectTemplatesFragment2(TemplatesFragment templatesFragment) {
      TemplatesFragment_MembersInjector.injectTemplatesAdapter(templatesFragment, TemplatesAdapterFactory.provideTemplatesAdapter());
      TemplatesFragment_MembersInjector.injectCategoryTitleAdapter(templatesFragment, CategoryTitleAdapterFactory.provideCategoryTitleAdapter());
      return templatesFragment;
    }

    /**
     * Delegates to the activity component, so fragment ViewModels use the same key set and the
     * same kind of builder.
     */
    @Override
    public df.a_2.c_2 getHiltInternalFactoryFactory() {
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Sets nothing on a BaseBottomSheet. The other inject methods with empty bodies below likewise
     * set no members.
     */
    @Override
    public void injectBaseBottomSheet(BaseBottomSheet arg0) {
    }

    @Override
    public void injectLoginBottomSheetDialog(LoginBottomSheetDialog arg0) {
    }

    @Override
    public void injectFreeTrialLanding(FreeTrialLandingFragment arg0) {
    }

    @Override
    public void injectSingleInputBottomSheet(SingleInputBottomSheet arg0) {
    }

    @Override
    public void injectChatHistory(ChatHistoryFragment arg0) {
    }

    @Override
    public void injectMessageActionsDialog(MessageActionsDialog arg0) {
    }

    @Override
    public void injectChatHistoryDeleteDialog(ChatHistoryDeleteDialog arg0) {
    }

    @Override
    public void injectWelcome(WelcomeFragment arg0) {
    }

    @Override
    public void injectEmailVerification(EmailVerificationFragment arg0) {
    }

    @Override
    public void injectConnectionUnavailable(ConnectionUnavailableFragment arg0) {
    }

    /**
     * Forwards to injectSettingsFragment2, which sets the settings adapter.
     */
    @Override
    public void injectSettingsFragment(SettingsFragment arg0) {
      injectSettingsFragment2(arg0);
    }

    @Override
    public void injectTemplateBottomSheet(TemplateBottomSheet arg0) {
    }

    /**
     * Forwards to injectTemplatesFragment2, which sets both template adapters.
     */
    @Override
    public void injectTemplatesFragment(TemplatesFragment arg0) {
      injectTemplatesFragment2(arg0);
    }

    @Override
    public void injectRateUsDialog(RateUsDialog arg0) {
    }

    /**
     * Forwards to the method that resolves chat message arguments.
     */
    @Override
    public void injectChatMessagesFragment(ChatMessagesFragment arg0) {
      injectChatMessagesFragment2(arg0);
    }

    @Override
    public void injectAccountSettings(AccountSettingsFragment arg0) {
    }

    /**
     * Forwards to the method that resolves history detail arguments.
     */
    @Override
    public void injectChatHistoryDetailFragment(ChatHistoryDetailFragment arg0) {
      injectChatHistoryDetailFragment2(arg0);
    }

    @Override
    public void injectEditAccountBottomSheet(EditAccountBottomSheet arg0) {
    }

    @Override
    public void injectBaseDialogFragment(BaseDialogFragment arg0) {
    }

    @Override
    public void injectWebView(WebViewFragment arg0) {
    }

    @Override
    public void injectBaseFragment(BaseFragment arg0) {
    }

    /**
     * Forwards to the method that sets the chat pager adapter.
     */
    @Override
    public void injectOnboardIntroFragment(OnboardIntroFragment arg0) {
      injectOnboardIntroFragment2(arg0);
    }

    /**
     * Calls ChatHistoryDetailArgsResolver with the stored fragment on each call.
     */
    public final ChatHistoryDetailArguments getChatHistoryDetailArguments2() {
      return ChatHistoryDetailArgsResolver.argumentsFrom(fragment);
    }

    /**
     * Calls ChatMessagesArgumentsProvider with the stored fragment on each call.
     */
    public final ChatMessagesArguments getChatMessagesArguments2() {
      return ChatMessagesArgumentsProvider.getArguments(fragment);
    }

    /**
     * Resolves the two fragment-bound ids. Only id 1 reads the fragment, and any other id throws
     * an AssertionError.
     */
    public static final class SwitchingProvider implements hf.d_2 {
      public final AppComponentImpl appComponentImpl;

      public final ServiceComponentImpl serviceComponentImpl;

      public final ActivityComponentImpl activityComponentImpl;

      public final FragmentComponentImpl fragmentComponentImpl;

      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentImpl,
          ServiceComponentImpl serviceComponentImpl, ActivityComponentImpl activityComponentImpl,
          FragmentComponentImpl fragmentComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.serviceComponentImpl = serviceComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
        this.fragmentComponentImpl = fragmentComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0: // SettingsAdapter
          return SettingsAdapterFactory.provideSettingsAdapter();

          case 1: // ChatPagerAdapter
          return ChatPagerAdapterFactory.provideChatPagerAdapter(fragmentComponentImpl.fragment);

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the two inputs a ViewModel component requires. Both setters must run before build(),
   * and each build makes a fresh ViewModelComponentImpl sharing the same root and service
   * component.
   */
  public static final class ViewModelComponentBuilder implements ViewModelComponentBase.Builder {
    /**
     * Null until savedStateOwner() runs; build passes it on to the ViewModel component.
     */
    public j0_2 savedStateOwner;

    /**
     * Null until viewModelRegistry() runs.
     */
    public ye.c_2 viewModelRegistry;

    public final AppComponentImpl appComponentImpl;

    public final ServiceComponentImpl serviceComponentImpl;

    public ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
        ServiceComponentImpl serviceComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.serviceComponentImpl = serviceComponentImpl;
    }

    /**
     * Checks each field against its expected class with hf.c_2.a, first the saved-state owner and
     * then the registry, before constructing.
     */
    @Override
    public ViewModelComponentBase build() {
      hf.c_2.a(savedStateOwner, j0_2.class);
      hf.c_2.a(viewModelRegistry, ye.c_2.class);
      return new ViewModelComponentImpl(appComponentImpl, serviceComponentImpl, savedStateOwner, viewModelRegistry);
    }

    /**
     * Passes the owner through hf.c_2.b and returns this builder for chaining.
     */
    @Override
    public ViewModelComponentBuilder savedStateOwner(j0_2 savedStateOwner) {
      this.savedStateOwner = (j0_2) hf.c_2.b(savedStateOwner);
      return this;
    }

    /**
     * Same pattern as savedStateOwner, for the registry.
     */
    @Override
    public ViewModelComponentBuilder viewModelRegistry(ye.c_2 viewModelRegistry) {
      this.viewModelRegistry = (ye.c_2) hf.c_2.b(viewModelRegistry);
      return this;
    }
  }

  /**
   * Collects the fragment for a fragment component. fragment() must be called before build(), and
   * each build yields a new component over the same activity component.
   */
  public static final class FragmentComponentBuilder implements FragmentComponentBase.Builder {
    public Fragment fragment;

    public final AppComponentImpl appComponentImpl;

    public final ServiceComponentImpl serviceComponentImpl;

    public final ActivityComponentImpl activityComponentImpl;

    public FragmentComponentBuilder(AppComponentImpl appComponentImpl,
        ServiceComponentImpl serviceComponentImpl, ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.serviceComponentImpl = serviceComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    /**
     * Passes the fragment and Fragment.class to hf.c_2.a before constructing.
     */
    @Override
    public FragmentComponentBase build() {
      hf.c_2.a(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponentImpl, serviceComponentImpl, activityComponentImpl, fragment);
    }

    /**
     * Stores the fragment after hf.c_2.b and returns this builder.
     */
    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = (Fragment) hf.c_2.b(fragment);
      return this;
    }
  }

  /**
   * Collects the activity for an activity component. activity() must come before build().
   */
  public static final class ActivityComponentBuilder implements ActivityComponentBase.Builder {
    public Activity activity;

    public final AppComponentImpl appComponentImpl;

    public final ServiceComponentImpl serviceComponentImpl;

    public ActivityComponentBuilder(AppComponentImpl appComponentImpl,
        ServiceComponentImpl serviceComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.serviceComponentImpl = serviceComponentImpl;
    }

    /**
     * Stores the activity after hf.c_2.b and returns this builder.
     */
    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = (Activity) hf.c_2.b(activity);
      return this;
    }

    /**
     * Passes the activity and Activity.class to hf.c_2.a, then builds a component whose providers
     * are new objects for that activity.
     */
    @Override
    public ActivityComponentBase build() {
      hf.c_2.a(activity, Activity.class);
      return new ActivityComponentImpl(appComponentImpl, serviceComponentImpl, activity);
    }
  }

  /**
   * Collects the ef.g_2 value a service component requires. service() must be called before
   * build().
   */
  public static final class ServiceComponentBuilder implements ServiceComponentBase.Builder {
    public ef.g_2 service;

    public final AppComponentImpl appComponentImpl;

    public ServiceComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Passes the stored value and its class to hf.c_2.a before constructing a service component
     * over the root.
     */
    @Override
    public ServiceComponentBase build() {
      hf.c_2.a(service, ef.g_2.class);
      return new ServiceComponentImpl(appComponentImpl, service);
    }

    /**
     * Stores the value after hf.c_2.b and returns this builder for chaining.
     */
    @Override
    public ServiceComponentBuilder service(ef.g_2 service) {
      this.service = (ef.g_2) hf.c_2.b(service);
      return this;
    }
  }
}
