/*
 * Binds AdMostInterstitialManager in activity-retained scopes by wrapping the injected
 * EventLoggerManager and RemoteConfigManager.
 */
package app.di

import ads.AdMostInterstitialManager
import analytics3.EventLoggerManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import remoteconfig.RemoteConfigManager

@Module
@InstallIn(ActivityRetainedComponent::class)
object EventLoggerModule {
    /**
     * This binding has no scope annotation, so each injection site gets a new manager, while the
     * two dependencies come from their own bindings.
     */
    @Provides
    fun provideEventLogger(
        eventLoggerManager: EventLoggerManager,
        remoteConfigRepository: RemoteConfigManager
    ): AdMostInterstitialManager {
        return AdMostInterstitialManager(eventLoggerManager, remoteConfigRepository)
    }
}
