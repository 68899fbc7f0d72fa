/*
 * Derives the Google button's look from one flag, whether Google sign-in is in progress.
 */
package login

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import com.jalrivio.chatbot.R
import androidx.core.content.ContextCompat as ContextColors

data class LoginBottomSheetDialogPageViewState(
    val isGoogleSignInProgress: Boolean = false
) {
    fun copyState(progress: Boolean) : LoginBottomSheetDialogPageViewState {
        return copy(isGoogleSignInProgress = progress)
    }

    /**
     * While in progress, a transparent tint hides the icon; otherwise null, so no tint override is
     * applied.
     */
    fun getButtonTint(context: Context) = if (isGoogleSignInProgress) {
        val color = ContextColors.getColor(context, R.color.transparent)
        ColorStateList.valueOf(color)
    } else {
        null
    }

    fun getTitle(context: Context) = if (isGoogleSignInProgress) {
        ""
    } else {
        context.getString(R.string.continue_with_google)
    }

    /**
     * INVISIBLE rather than GONE keeps the indicator's layout space when idle.
     */
    fun getButtonVisibility() = if (isGoogleSignInProgress) View.VISIBLE else View.INVISIBLE
}
