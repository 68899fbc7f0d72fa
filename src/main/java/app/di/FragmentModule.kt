package app.di

import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import fragments.FragmentHelper

@Module
@InstallIn(ActivityComponent::class)
object FragmentModule {

    /**
     * Unscoped: each injection gets a new FragmentHelper bound to the current activity.
     */
    @Provides
    fun provideFragmentHelper(fragmentActivity: FragmentActivity): FragmentHelper = FragmentHelper(fragmentActivity)
}
