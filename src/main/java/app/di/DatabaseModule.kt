package app.di

import android.content.Context
import androidx.room.Room
import com.jalrivio.chatbot.db.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Database module
 *
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    /**
     * Provides provideAppDatabase
     *
     * @param context
     * @return
     */
    @Singleton
    @Provides
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase = Room
        .databaseBuilder(
            context,
            AppDatabase::class.java, "lisa_gpt.db"
        )
        .fallbackToDestructiveMigration()
        .build()
}
