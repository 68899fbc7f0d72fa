/*
 * Gives each activity an RxPermissions bound to its FragmentActivity.
 */
package app.di

import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import com.tbruyelle.rxpermissions3.RxPermissions

@Module
@InstallIn(ActivityComponent::class)
object FragmentModule {

    /**
     * This binding is unscoped, so every injection creates a new RxPermissions, and the host
     * activity must be a FragmentActivity.
     */
    @Provides
    fun provideFragmentHelper(fragmentActivity: FragmentActivity): RxPermissions = RxPermissions(fragmentActivity)
}
