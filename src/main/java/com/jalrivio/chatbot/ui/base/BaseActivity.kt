/*
 * Base activity that builds its view through data binding, passes the intent extras to view models
 * as creation extras, and navigates with options taken from a NavigationData.
 */
package com.jalrivio.chatbot.ui.base

import androidx.lifecycle.enableSavedStateHandles
import androidx.lifecycle.viewmodel.CreationExtras
import app.base.viewModelExtras
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import io.reactivex.rxjava3.disposables.CompositeDisposable
import navigation.NavigationData

/**
 * Sets the content view from [getLayoutId] through data binding; [disposables] are disposed with
 * the activity.
 */
abstract class BaseActivity<DB : ViewDataBinding> : AppCompatActivity() {
    /**
     * Runs in init so SavedStateHandle support is set up before the activity reaches CREATED, as
     * the API requires.
     */
    init { enableSavedStateHandles() }

    /**
     * Built fresh on each read, so view models created later see the current intent's extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = viewModelExtras(application, intent?.extras)

    lateinit var binding: DB
    val disposables = CompositeDisposable()

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        // Lets bound LiveData update the views while the activity is active.
        binding.lifecycleOwner = this
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy; a disposed CompositeDisposable also disposes anything
        // added to it afterwards.
        disposables.dispose()
        super.onDestroy()
    }

    fun navigate(navController: NavController, data: NavigationData) {
        val anim = data.navigationAnimator
        // Each unset value falls back to -1, meaning no pop target or no animation for that
        // transition.
        val options = NavOptions.Builder()
            .setPopUpTo(data.popupTo ?: -1, data.popupToInclusive)
            .setEnterAnim(anim?.enterAnim ?: -1)
            .setExitAnim(anim?.exitAnim ?: -1)
            .setPopEnterAnim(anim?.popEnterAnim ?: -1)
            .setPopExitAnim(anim?.popExitAnim ?: -1)
            .build()
        navController.navigate(data.destinationId, data.args, options, data.fragmentNavigationExtras)
    }
}
