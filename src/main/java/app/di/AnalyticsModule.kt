/*
 * Installs analytics bindings for the whole app. The two @Binds @IntoSet methods add
 * FirebaseEventLogger and AmplitudeEventLogger to an injected Set<EventLogger>, so a consumer that
 * takes the set gets both. The companion's providers create one FirebaseAnalytics client and one
 * Amplitude client for the app.
 */
package app.di

import analytics3.AmplitudeEventLogger
import analytics3.EventLogger
import analytics3.FirebaseEventLogger
import android.content.Context
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import javax.inject.Singleton

/**
 * The loggers EventLoggerManager sends every event to.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class AnalyticsModule {
    @Binds
    @IntoSet
    abstract fun bindFirebaseEventLogger(logger: FirebaseEventLogger): EventLogger

    @Binds
    @IntoSet
    abstract fun bindAmplitudeEventLogger(logger: AmplitudeEventLogger): EventLogger

    companion object {
        @Singleton
        @Provides
        fun provideFirebaseAnalytics(@ApplicationContext context: Context): FirebaseAnalytics =
            FirebaseAnalytics.getInstance(context)

        // Opted out: events are dropped on the device, nothing is sent to Amplitude's servers.
        @Singleton
        @Provides
        fun provideAmplitude(@ApplicationContext context: Context): Amplitude =
            Amplitude(Configuration("YOUR_AMPLITUDE_API_KEY", context, optOut = true))
    }
}
