/*
 * Maps the email code screen's fields to text, colors and visibilities; infoText formats the email
 * into verification_info.
 */
package verification

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.jalrivio.chatbot.R

data class EmailVerificationUiState(
    val email: String,
    val phoneNumber: String,
    val signInType: String,
    val fromWelcome: Boolean,
    val isLoading: Boolean = false,
    val showCodeError: Boolean = false,
) {
    fun infoText(context: Context): String = context.getString(R.string.verification_info, email)

    fun codeViewStyle(context: Context): Int = codeColor(context, R.color.black_200)

    fun codeViewAppearance(context: Context): Int = codeColor(context, R.color.colorPrimary)

    /**
     * While showCodeError is true, both code colors become holo_red_dark, overriding the given
     * color.
     */
    private fun codeColor(context: Context, color: Int) =
        ContextCompat.getColor(context, if (showCodeError) android.R.color.holo_red_dark else color)

    /**
     * INVISIBLE rather than GONE keeps the label's space, so toggling the error does not move the
     * layout.
     */
    val invalidCodeVisibility get() = if (showCodeError) View.VISIBLE else View.INVISIBLE

    val toolbarVisibility get() = if (fromWelcome) View.GONE else View.VISIBLE

    val loadingVisibility get() = if (isLoading) View.VISIBLE else View.GONE
}
