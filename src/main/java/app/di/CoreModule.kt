/*
 * Builds the shared JSON and preferences objects: a lenient Gson that sends Boolean values through
 * the injected BooleanTypeAdapter, and the application's default SharedPreferences.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jalrivio.chatbot.data.remote.api.gson.BooleanTypeAdapter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CoreModule {
    /**
     * One adapter instance is kept app-wide and passed to provideGson, so every Retrofit converter
     * built from that Gson in NetworkModule uses the same Boolean handling.
     */
    @Singleton
    @Provides
    fun provideBooleanTypeAdapter() = BooleanTypeAdapter()

    /**
     * gson
     *
     * @param booleanTypeAdapter
     */
    @Singleton
    @Provides
    fun provideGson(booleanTypeAdapter: BooleanTypeAdapter): Gson = GsonBuilder()
        .registerTypeAdapter(Boolean::class.java, booleanTypeAdapter)
        .setLenient()
        .create()

    /**
     * Default shared preferences of the context
     *
     * @param context
     */
    @Singleton
    @Provides
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
