/*
 * Shows the splash layout and turns each signal from SplashViewModel into a screen change or a
 * dialog. Observers on the view model's five live events are attached in onCreate. EventBus
 * registration lasts from onStart to onStop, and the sticky ScreenEvent delivered on registration
 * goes straight to the view model, which picks the route and fires one of those events.
 */
package com.jalrivio.chatbot.ui.splash

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import com.jalrivio.chatbot.R
import app.state.ScreenEvent
import com.jalrivio.chatbot.ui.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import connectivity.ConnectionUnavailableDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import app.util3.homeIntent
import app.util3.onboardIntent
import app.util3.openInPlayStore
import app.util3.navigateToLogin as openLoginScreen

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint(BaseActivity::class)
class SplashActivity : Hilt_SplashActivity<androidx.databinding.ViewDataBinding>() {
    /**
     * Obtained through viewModels(), so the same instance, with its startup state, survives a
     * rotation of this activity.
     */
    private val viewModel: SplashViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.mainLiveEvent.observe(this) {
            onMainEvent()
        }
        viewModel.loginLiveEvent.observe(this) {
            onLoginEvent()
        }
        viewModel.updateLiveEvent.observe(this) {
            onUpdateEvent()
        }
        viewModel.dialogLiveEvent.observe(this) {
            onExitDIEvent()
        }
        viewModel.forceUpdateLiveEvent.observe(this) {
            onForceUpdateEvent()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky, so the last posted ScreenEvent arrives as soon as onStart registers, even if it was
     * posted before the splash existed. ThreadMode.MAIN runs the call on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ScreenEvent) {
        viewModel.handleMessageEvent(event)
    }


    /*  --------------------------
     *          life cycle
     *  --------------------------
     */

    public override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    public override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    /*  --------------------------
     *             event
     *  --------------------------
     */
    private fun onForceUpdateEvent() = showForceUpdateDialog()
    private fun onMainEvent() = navigateToMain()
    private fun onLoginEvent() = navigateToLogin()
    /**
     * updateLiveEvent opens the onboard intent by way of navigateToHome.
     */
    private fun onUpdateEvent() = navigateToHome()
    private fun onExitDIEvent() = showExitDialog()


    private fun showForceUpdateDialog() {
        // Not cancelable, so back or an outside tap cannot dismiss it. The only way out is the
        // button, which opens the store listing and closes the splash.
        MaterialAlertDialogBuilder(this, R.style.AlertDialogStyle)
            .setCancelable(false)
            .setTitle(getString(R.string.force_update_title))
            .setMessage(getString(R.string.force_update_message))
            .setPositiveButton(R.string.okay) { _, _ ->
                this.openInPlayStore()
                finish()
            }.show()
    }

    private fun showExitDialog() {
        // The static isVisible check keeps a second copy from stacking when the dialog event fires
        // again.
        if (!ConnectionUnavailableDialog.isVisible()) {
            val dialog: ConnectionUnavailableDialog =
                ConnectionUnavailableDialog.newInstance()
            dialog.show(
                this.supportFragmentManager,
                ConnectionUnavailableDialog::class.java.simpleName
            )
            // Pressing retry finishes the splash activity.
            dialog.setOnRetryListener { finish() }
        }
    }

    private fun navigateToMain() {
        startActivity(this.homeIntent())
        // Finishing removes the splash from the back stack, so back from the home screen does not
        // return here.
        finish()
    }

    private fun navigateToLogin() {
        // Unlike the other routes, this one does not finish the splash.
        this.openLoginScreen()
    }

    private fun navigateToHome() {
        startActivity(this.onboardIntent())
        finish()
    }
}
