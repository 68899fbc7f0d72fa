package app.di

import com.jalrivio.chatbot.data.remote.api.lisaChat.LisaChatApiService
import com.jalrivio.chatbot.data.remote.api.lisaPass.LisaPassApiService
import auth2.LisaPassApiRepository
import auth2.LisaPassAuthDataSource
import chat.data.ChatRepository
import chat.data.ChatRepositoryImpl
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import remoteconfig.RemoteConfigManager

/**
 * Repository module
 *
 */
@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule2 {

    /**
     * Provides lisa chat api repository
     *
     * @param lisaChatApiService
     */
    @Singleton
    @Provides
    fun provideLisaChatApiRepository(lisaChatApiService: LisaChatApiService): ChatRepository = ChatRepositoryImpl(lisaChatApiService)

    /**
     * Provides lisa pass api repository
     *
     * @param lisaPassApiService
     */
    @Singleton
    @Provides
    fun provideLisaPassApiRepository(lisaPassApiService: Lazy<LisaPassApiService>): LisaPassApiRepository = LisaPassAuthDataSource(lisaPassApiService)

    /**
     * Provides remote config repository
     *
     * @param lisaChatApiRepository
     */
    @Singleton
    @Provides
    fun provideRemoteConfigRepository(lisaChatApiRepository: ChatRepository) = RemoteConfigManager(lisaChatApiRepository)
}
