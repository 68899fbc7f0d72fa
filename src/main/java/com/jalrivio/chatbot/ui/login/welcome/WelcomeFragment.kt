/*
 * Runs the welcome screen of the login flow, where the user picks a silent skip login, Google,
 * email or phone sign-in. Taps are forwarded either to the fragment-scoped welcome model or to the
 * activity-scoped login model, and every tap is also tracked with its LoginType. Loading flags
 * from the activity model are fed into the welcome model. The welcome model's state then drives
 * button enablement, tint, text, animations, footer text and the click-blocking layout. Success
 * events navigate home, and error events show a snackbar and restore the skip button.
 */
package com.jalrivio.chatbot.ui.login.welcome

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.jalrivio.chatbot.R
import app.databinding.FragmentWelcomeBinding
import com.jalrivio.chatbot.ui.login.LoginViewModel
import androidx.core.content.ContextCompat as ContextColors
import com.jalrivio.chatbot.login.LoginType
import app.phoneinput.PhoneNumberBottomSheetDialogFragment
import app.ui.singleinput.SingleInputBottomSheet
import app.util3.isValidEmail
import app.util3.observeNonNull
import app.util3.setHtmlText
import dagger.hilt.android.AndroidEntryPoint
import app.base.ViewBindingFragment

@AndroidEntryPoint(ViewBindingFragment::class)
class WelcomeFragment : Hilt_WelcomeFragment<FragmentWelcomeBinding>(FragmentWelcomeBinding::inflate) {
    private val welcomeViewModel by viewModels<WelcomeViewModel>()

    /**
     * Scoped to the hosting activity, so Google, phone and email flows plus navigation are shared
     * with other login screens rather than owned here.
     */
    private val loginViewModel by activityViewModels<LoginViewModel>()


    override fun setupViews() {
        with(binding) {
            skipButton.setOnClickListener {
                // Swap the skip button for the loading animation while the silent login runs
                skipLoadingAnimation.visibility = View.VISIBLE
                skipButton.visibility = View.INVISIBLE
                welcomeViewModel.login()
                welcomeViewModel.trackLoginButtonTapped(LoginType.SILENT)
            }
            continueWithGoogleButton.setOnClickListener {
                loginViewModel.triggerGoogleAccount()
                welcomeViewModel.trackLoginButtonTapped(LoginType.GOOGLE)
            }
            // The email sheet receives afterTextChanged as a per-edit Boolean check built on
            // isValidEmail, and the entered text goes to email verification on the activity model.
            continueWithEmailButton.setOnClickListener {
                SingleInputBottomSheet.create(
                    title = getString(R.string.enter_your_email),
                    hint = getString(R.string.type_your_email),
                    buttonText = getString(R.string.button_continue),
                    drawable = ContextColors.getDrawable(
                        requireContext(),
                        R.drawable.ic_arrow_right
                    ),
                    onButtonClicked = {
                        loginViewModel.navigateToEmailVerification(it)
                    },
                    afterTextChanged = { input ->
                        input.isValidEmail
                    }
                ).show(childFragmentManager, SingleInputBottomSheet::class.java.simpleName)
                // Tracked when the sheet opens, not when an email is submitted.
                welcomeViewModel.trackLoginButtonTapped(LoginType.EMAIL)
            }
            continueWithPhoneButton.setOnClickListener {
                showPhoneDialog()
                welcomeViewModel.trackLoginButtonTapped(LoginType.PHONE)
            }
        }
    }


    private fun showPhoneDialog() {
        // The isShown check keeps repeated taps from stacking a second phone sheet.
        if (!PhoneNumberBottomSheetDialogFragment.isShown()) {
            val phoneNumberBottomSheetDialogFragment = PhoneNumberBottomSheetDialogFragment.newInstance()
            phoneNumberBottomSheetDialogFragment.show(
                childFragmentManager,
                PhoneNumberBottomSheetDialogFragment::class.java.simpleName
            )
            // The country code and number from the sheet are passed unchanged to the activity
            // model, which starts the phone login.
            phoneNumberBottomSheetDialogFragment.setSubmitListener(
                submitNumber = { countryCode: String, phone: String ->
                    loginViewModel.sendUserNumber(
                        countryCode,
                        phone
                    )
                }
            )
        }
    }

    override fun observeViewModels() {
        // Each state emission redraws both sign-in buttons, so a button is disabled exactly while
        // its own progress flag is true.
        welcomeViewModel.getStateLiveData().observeNonNull(viewLifecycleOwner) { state ->
            with(binding) {
                val context = requireContext()
                continueWithGoogleButton.apply {
                    isEnabled = !state.isGoogleSignInProgress
                    iconTint = state.getGoogleButtonTint(context)
                    text = state.getGoogleButtonText(context)
                }
                continueWithPhoneButton.apply {
                    isEnabled = !state.isLoginPhoneNumberInProgress
                    iconTint = state.getPhoneButtonTint(context)
                    text = state.getPhoneButtonText(context)
                }
                googleSignInAnimation.visibility = state.getGoogleProgressVisibility()
                phoneNumberAnimation.visibility = state.getPhoneProgressVisibility()
                footerText.setHtmlText(state.getFooterText(context))
                // Shown while any progress is reported by the state, covering the screen so
                // further taps are not taken.
                turnOffClicksLayout.visibility = state.getProgressVisibility()
            }
        }

        // Any success event navigates home; its payload is ignored.
        welcomeViewModel.successEventLiveData.observe(viewLifecycleOwner) {
            loginViewModel.navigateToHome()
        }

        welcomeViewModel.errorEventLiveData.observe(viewLifecycleOwner) {
            with(binding) {
                // A null message falls back to the generic error string, and -1 is Snackbar's
                // short duration.
                Snackbar.make(
                    root,
                    it ?: getString(R.string.an_error_occurred),
                    -1
                ).show()
                // Bring the skip button back after a failed login
                skipLoadingAnimation.visibility = View.INVISIBLE
                skipButton.visibility = View.VISIBLE
            }
        }

        // The Google loading flag lives on the activity model and is copied into the welcome state
        // through setProgress.
        loginViewModel.isGoogleLoading.observeNonNull(viewLifecycleOwner) {
            welcomeViewModel.setProgress(it)
        }

        // The phone loading flag is copied through setLoading, so the phone button and its
        // animation follow it.
        loginViewModel.isPhoneLoading.observeNonNull(viewLifecycleOwner) {
            welcomeViewModel.setLoading(it)
        }
    }
}
