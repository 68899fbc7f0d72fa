/*
 * Supplies one app-wide PurchaseManager, built from the device ID that DeviceIdHolder returns for
 * the application context; SubscriptionModule injects it into AuthSignInHandler.
 */
package app.di

import android.content.Context
import app.billing.PurchaseManager
import app.util4.DeviceIdHolder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object BillingModule {

    /**
     * Because this is a singleton, the device ID is read only once, on first injection.
     */
    @Singleton
    @Provides
    fun provideRcBillingHelper(@ApplicationContext context: Context): PurchaseManager {
        return PurchaseManager(DeviceIdHolder.getDeviceId(context))
    }
}
