/*
 * Immutable welcome screen state for two sign-in buttons. Each in-progress flag blanks its
 * button's text, makes its tint transparent and shows that button's own progress view, while the
 * shared progress view shows if either flag is set.
 */
package app.welcome

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat as ContextColors
import com.jalrivio.chatbot.R

data class WelcomePageViewState(
    val isGoogleSignInProgress: Boolean = false,
    val isLoginPhoneNumberInProgress: Boolean = false
) {
    /**
     * Fills the footer string resource's two format arguments with two fixed URLs.
     */
    fun getFooterText(context: Context): String {
        return context.getString(
            R.string.sign_in_footer_text,
            "https://legal.example/terms_of_use.html",
            "https://legal.example/privacy_policy.html"
        )
    }

    /**
     * Returns null when idle, whereas the phone button always gets an explicit white or
     * transparent tint.
     */
    fun getGoogleButtonTint(context: Context): ColorStateList? {
        return if (isGoogleSignInProgress) {
            ColorStateList.valueOf(
                ContextColors.getColor(
                    context,
                    R.color.transparent
                )
            )
        } else return null
    }

    fun getGoogleButtonText(context: Context): String {
        return if (isGoogleSignInProgress) "" else context.getString(R.string.continue_with_google)
    }

    fun getPhoneButtonTint(context: Context): ColorStateList {
        return ColorStateList.valueOf(
            ContextColors.getColor(
                context,
                if (isLoginPhoneNumberInProgress) R.color.transparent
                else R.color.white,
            )
        )
    }

    fun getPhoneButtonText(context: Context): String {
        return if (isLoginPhoneNumberInProgress) ""
        else context.getString(R.string.continue_with_phone_number)
    }

    fun isAnyInProgress(): Boolean {
        return isGoogleSignInProgress || isLoginPhoneNumberInProgress
    }

    fun getProgressVisibility(): Int {
        return if (isAnyInProgress()) View.VISIBLE else View.GONE
    }

    fun getGoogleProgressVisibility(): Int {
        // INVISIBLE rather than GONE keeps each button's progress view reserving its space, unlike
        // the shared one.
        return if (isGoogleSignInProgress) View.VISIBLE else View.INVISIBLE
    }

    fun getPhoneProgressVisibility(): Int {
        return if (isLoginPhoneNumberInProgress) View.VISIBLE else View.INVISIBLE
    }
}
