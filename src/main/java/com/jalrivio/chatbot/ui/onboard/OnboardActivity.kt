/*
 * Hosts onboarding and turns the view model's three events into navigation. A signed-in user goes
 * to home and this screen closes, a new user is sent to login, and a skip just closes the screen.
 */
package com.jalrivio.chatbot.ui.onboard

import android.os.Bundle
import androidx.activity.viewModels
import com.jalrivio.chatbot.R
import app.util3.homeIntent
import app.util3.navigateToLogin
import dagger.hilt.android.AndroidEntryPoint
import com.jalrivio.chatbot.ui.base.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
internal class OnboardActivity : Hilt_OnboardActivity<androidx.databinding.ViewDataBinding>() {

    override fun getLayoutId() = R.layout.activity_onboard

    private val viewModel: OnboardViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are tied to this activity's lifecycle, so events reach them only while it is
        // started.
        viewModel.signedInLiveData.observe(this) {
            startActivity(homeIntent())
            finish()
        }
        viewModel.newUserLiveData.observe(this) {
            // Unlike the other two branches, this activity is not finished here.
            navigateToLogin()
        }

        viewModel.skipLiveData.observe(this) {
            finish()
        }
    }
}
