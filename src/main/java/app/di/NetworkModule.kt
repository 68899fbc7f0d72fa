package app.di

import android.content.Context
import app.network.NetworkObserver
import app.util4.ApiUrls
import auth.AuthHeaderInterceptor
import auth.TokenAuthenticator
import auth2.LisaPassApiRepository
import net.quameren.CacheInterceptor
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.gson.Gson
import com.jalrivio.chatbot.data.remote.api.lisaChat.LisaChatApiService
import com.jalrivio.chatbot.data.remote.api.lisaPass.LisaPassApiService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import interceptors.LisaPassApiHeaderInterceptor
import com.jalrivio.chatbot.user.UserRepository2
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.PreferencesRepository
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton

/**
 * Network module
 *
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * Provides provide chucker interceptor
     *
     */
    @Singleton
    @Provides
    fun provideChuckerInterceptor(@ApplicationContext context: Context) = CacheInterceptor.Builder(context).build()

    /**
     * Provides provide lisa chat header interceptor
     *
     * @param context
     * @param preferencesRepository
     * @return
     */
    @Singleton
    @Provides
    fun provideLisaChatHeaderInterceptor(
        @ApplicationContext context: Context,
        preferencesRepository: PreferencesRepository
    ) =
        AuthHeaderInterceptor(context, preferencesRepository)

    /**
     * Provides provide lisa chat api service
     *
     * @param retrofit
     * @return
     */
    @Singleton
    @Provides
    fun provideLisaChatApiService(@Named("lisaChat") retrofit: Retrofit): LisaChatApiService =
        retrofit.create(LisaChatApiService::class.java)

    /**
     * Provides provide lisa chat ok http client
     *
     * @param lisaChatApiHeaderInterceptor
     * @return
     */
    @Singleton
    @Provides
    @Named("lisaChat")
    fun provideLisaChatOkHttpClient(
        chuckerInterceptor: CacheInterceptor,
        lisaChatApiHeaderInterceptor: AuthHeaderInterceptor,
        lisaPassAndChatApiAuthenticator: TokenAuthenticator
    ) = OkHttpClient.Builder()
        .connectTimeout(
            60L,
            TimeUnit.SECONDS
        )
        .readTimeout(
            60L,
            TimeUnit.SECONDS
        )
        .addInterceptor(chuckerInterceptor)
        .addInterceptor(lisaChatApiHeaderInterceptor)
        .authenticator(lisaPassAndChatApiAuthenticator)
        .build()

    /**
     * Provides provide lisa chat retrofit
     *
     * @param client
     * @param gson
     * @return
     */
    @Singleton
    @Provides
    @Named("lisaChat")
    fun provideLisaChatRetrofit(@Named("lisaChat") client: OkHttpClient, gson: Gson): Retrofit = Retrofit.Builder()
        .baseUrl(ApiUrls.getLisaChatBaseUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * Provides lisa pass and chat api authenticator
     *
     * @param preferencesRepository
     * @param lisaPassApiRepository
     * @param userRepository
     * @param googleSignInClient
     * @return TokenAuthenticator
     */
    @Singleton
    @Provides
    fun provideLisaPassAndChatApiAuthenticator(
        preferencesRepository: PreferencesRepository,
        lisaPassApiRepository: LisaPassApiRepository,
        userRepository: UserRepository2,
        googleSignInClient: GoogleSignInClient
    ) = TokenAuthenticator(preferencesRepository, lisaPassApiRepository, userRepository, googleSignInClient)

    /**
     * Provides provide lisa pass header interceptor
     *
     * @param context
     * @param preferencesRepository
     * @return
     */
    @Singleton
    @Provides
    fun provideLisaPassHeaderInterceptor(
        @ApplicationContext context: Context,
        preferencesRepository: PreferencesRepository
    ) = LisaPassApiHeaderInterceptor(context, preferencesRepository)

    /**
     * Provides provide lisa pass api service
     *
     * @param retrofit
     * @return
     */
    @Singleton
    @Provides
    fun provideLisaPassApiService(@Named("lisaPass") retrofit: Retrofit): LisaPassApiService =
        retrofit.create(LisaPassApiService::class.java)

    /**
     * Provides lisa pass ok http client
     *
     * @param lisaPassApiHeaderInterceptor
     * @param lisaPassAndChatApiAuthenticator
     * @return
     */
    @Singleton
    @Provides
    @Named("lisaPass")
    fun provideLisaPassOkHttpClient(
        chuckerInterceptor: CacheInterceptor,
        lisaPassApiHeaderInterceptor: LisaPassApiHeaderInterceptor,
        lisaPassAndChatApiAuthenticator: TokenAuthenticator
    ) = OkHttpClient.Builder()
        .connectTimeout(
            30L,
            TimeUnit.SECONDS
        )
        .readTimeout(
            30L,
            TimeUnit.SECONDS
        )
        .addInterceptor(chuckerInterceptor)
        .addInterceptor(lisaPassApiHeaderInterceptor)
        .authenticator(lisaPassAndChatApiAuthenticator)
        .build()

    /**
     * Provides provide lisa pass retrofit
     *
     * @param client
     * @param gson
     * @return
     */
    @Singleton
    @Provides
    @Named("lisaPass")
    fun provideLisaPassRetrofit(@Named("lisaPass") client: OkHttpClient, gson: Gson): Retrofit = Retrofit.Builder()
        .baseUrl(ApiUrls.getLisaPassBaseUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * Provides provide config provider
     *
     * @param context
     * @return
     */
    @Singleton
    @Provides
    fun provideConfigProvider(
        @ApplicationContext context: Context
    ) = NetworkObserver(context)
}
