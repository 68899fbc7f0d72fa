/*
 * Builds an AuthSignInHandler for ViewModels from the Lisa Pass repository, session preferences,
 * billing manager, Google sign-in client and user repository, each a singleton bound elsewhere.
 */
package app.di

import auth2.LisaPassApiRepository
import auth3.AuthSignInHandler
import app.billing.PurchaseManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import com.jalrivio.chatbot.user.UserRepository2
import session.PreferencesRepository

@Module
@InstallIn(ViewModelComponent::class)
object SubscriptionModule {

    /**
     * The binding is unscoped in ViewModelComponent, so each ViewModel injection gets its own
     * handler, while the five dependencies stay shared across the app.
     */
    @Provides
    fun provideSubscriptionRepository(
        lisaPassApiRepository: LisaPassApiRepository,
        preferencesRepository: PreferencesRepository,
        rcBillingHelper: PurchaseManager,
        googleSignInClient: GoogleSignInClient,
        userRepository: UserRepository2
    ): AuthSignInHandler {
        return AuthSignInHandler(
            lisaPassApiRepository,
            preferencesRepository,
            rcBillingHelper,
            googleSignInClient,
            userRepository
        )
    }

}
