/*
 * Builds intents for the home, login and onboard screens, and navigates to login while finishing
 * the current activity.
 */
package app.util3

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.jalrivio.chatbot.ui.home.HomeActivity
import com.jalrivio.chatbot.ui.login.LoginActivity
import com.jalrivio.chatbot.ui.onboard.OnboardActivity

fun Context.homeIntent() = Intent(this, HomeActivity::class.java)

fun loginIntent(context: Context?) = Intent(context, LoginActivity::class.java)

fun Context.onboardIntent() = Intent(this, OnboardActivity::class.java)

fun Activity.navigateToLogin() {
    loginIntent(this).let(::startActivity)
    // finish removes this activity, so back doesn't return to it.
    finish()
}

fun Activity.navigateToLoginClearTask() {
    loginIntent(this).apply {
        // CLEAR_TASK together with NEW_TASK empties the task, leaving login as its only activity.
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    }.let(::startActivity)
    finish()
}
