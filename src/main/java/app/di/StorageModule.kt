package app.di

import android.content.SharedPreferences
import com.jalrivio.chatbot.db.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import com.jalrivio.chatbot.user.UserRepository2
import users.UserRepositoryImpl2
import session.PreferencesRepository
import session.SessionPreferences

/**
 * Storage module
 *
 */
@Module
@InstallIn(SingletonComponent::class)
object StorageModule {

    /**
     * Store preference manager
     *
     * @param sharedPreferences
     */
    @Singleton
    @Provides
    fun providePreferencesRepository(sharedPreferences: SharedPreferences): PreferencesRepository = SessionPreferences(
        sharedPreferences
    )

    /**
     * Provides local source
     *
     * @param appDatabase
     */
    @Singleton
    @Provides
    fun provideUserRepository(appDatabase: AppDatabase): UserRepository2 = UserRepositoryImpl2(appDatabase.getChatDao())
}
