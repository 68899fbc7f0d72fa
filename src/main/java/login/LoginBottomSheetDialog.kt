/*
 * Shows a sign-in choice dialog and ties it to two view models. Its own
 * LoginBottomSheetDialogViewModel holds the button state, while the activity-scoped HomeViewModel
 * runs Google sign-in and reports progress, success and errors. A Google click starts sign-in on
 * HomeViewModel, and the progress it reports is copied into the local view model. The local
 * uiState then locks the dialog, disables the button and shows the indicator. Success fires the
 * caller's callback and dismisses the dialog, and each setter holds one listener, which a later
 * call replaces.
 */
package login

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.base.BaseBottomSheetVb
import app.databinding.FragmentLoginBottomSheetDialogBinding
import app.util3.observeNonNull
import com.jalrivio.chatbot.R
import com.jalrivio.chatbot.ui.home.HomeViewModel
import com.jalrivio.chatbot.ui.home.settings.account.login.LoginBottomSheetDialogViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseBottomSheetVb::class)
class LoginBottomSheetDialog :
    Hilt_LoginBottomSheetDialog
    <FragmentLoginBottomSheetDialogBinding>(FragmentLoginBottomSheetDialogBinding::inflate) {
    companion object {
        /**
         * Shared by every instance: it is true from onCreate until onDestroy, so isActive tells
         * whether a dialog currently exists without holding a reference to it.
         */
        private var isCreated = false
        fun isActive() = isCreated
        fun newInstance() = LoginBottomSheetDialog()
    }

    val loginViewModel by viewModels<LoginBottomSheetDialogViewModel>()

    private val homeViewModel by activityViewModels<HomeViewModel>()

    private var onCancelListener: (() -> Unit)? = null
    private var onContinueListener: (() -> Unit)? = null
    private var onSignInSuccessListener: (() -> Unit)? = null
    fun setOnCancelListener(listener: () -> Unit) {
        onCancelListener = listener
    }

    fun setOnContinueListener(listener: () -> Unit) {
        onContinueListener = listener
    }

    fun setOnSignInSuccessListener(listener: () -> Unit) {
        onSignInSuccessListener = listener
    }

    // While progress is true, back presses and taps outside cannot dismiss the dialog, so an
    // in-flight Google sign-in is not cut off; false restores both.
    fun setDialogProgress(progress: Boolean) {
        dialog?.setCancelable(!progress)
        dialog?.setCanceledOnTouchOutside(!progress)
    }

    private fun bindClickListeners() = with(binding) {
        googleSignInButton.setOnClickListener {
            loginViewModel.onGoogleLoginClicked()
            // Progress comes back through googleSignInProgress, observed in onViewCreated, not
            // from this call's result.
            homeViewModel.startGoogleSignIn()
        }

        emailLoginButton.setOnClickListener {
            loginViewModel.onEmailLoginClicked()
            dialog?.dismiss()
            onCancelListener?.invoke()
        }

        phoneLoginButton.setOnClickListener {
            loginViewModel.onPhoneLoginClicked()
            dialog?.dismiss()
            onContinueListener?.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCreated = true
    }

    override fun onDestroy() {
        super.onDestroy()
        isCreated = false
    }

    override fun onStart() {
        super.onStart()
        // The edited attributes are assigned back to the window so the changes take effect; 0.8
        // dims the content behind the dialog.
        val params = dialog?.window?.attributes
        params?.gravity = Gravity.CENTER
        params?.dimAmount = 0.8f
        params?.let { it.flags = it.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND }
        dialog?.window?.attributes = params
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With progress on, the Google button is disabled, its icon tint turns transparent and its
        // text empties while the indicator shows; progress off restores all of them.
        loginViewModel.uiState.observeNonNull(viewLifecycleOwner) { uiState ->
            setDialogProgress(uiState.isGoogleSignInProgress)
            binding.googleSignInButton.isEnabled = !uiState.isGoogleSignInProgress
            binding.googleSignInButton.iconTint = uiState.getButtonTint(requireContext())
            binding.googleSignInButton.text = uiState.getTitle(requireContext())
            binding.progressIndicator.visibility = uiState.getButtonVisibility()
        }
        bindClickListeners()

        // The success callback runs before the dialog is dismissed.
        homeViewModel.loginSucceeded.observe(viewLifecycleOwner) {
            onSignInSuccessListener?.invoke()
            dialog?.dismiss()
        }

        homeViewModel.signInErrorEvent().observe(viewLifecycleOwner) {
            Toast.makeText(
                requireContext(),
                R.string.sign_in_error_message,
                Toast.LENGTH_SHORT
            ).show()
        }

        // Carries the activity-level progress into this dialog's own state, which drives the
        // uiState observer above.
        homeViewModel.googleSignInProgress().observe(viewLifecycleOwner) {
            loginViewModel.setProgress(it)
        }
    }
}
