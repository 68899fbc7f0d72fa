/*
 * Shows an email verification screen where a typed code is checked and a new code can be
 * requested. View-model state drives the info text, the code-entry styling, the invalid-code
 * message, the toolbar and the loading overlay. One-shot events are sent to the activity-scoped
 * login or home view model, pop the back stack or show a snackbar. A countdown started from each
 * emitted duration keeps the resend link disabled until it ends. The arguments bundle must hold
 * the verification arguments under a fixed key before the view is created.
 */
package com.jalrivio.chatbot.ui.login.emailVerification

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.ViewBindingFragment
import com.fraggjkee.smsconfirmationview.a_2
import com.google.android.material.snackbar.Snackbar
import com.jalrivio.chatbot.R
import app.databinding.FragmentEmailVerificationBinding
import com.jalrivio.chatbot.ui.home.HomeViewModel
import com.jalrivio.chatbot.ui.login.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import util.addStrikeThrough
import app.util3.observeNonNull
import util.removeStrikeThrough

@AndroidEntryPoint(ViewBindingFragment::class)
internal class EmailVerificationFragment :
    Hilt_EmailVerificationFragment<FragmentEmailVerificationBinding>(FragmentEmailVerificationBinding::inflate) {
    /**
     * Scoped to this fragment, so its state ends with the fragment, unlike the two activity-scoped
     * models below that outlive this screen.
     */
    val verificationViewModel: EmailVerificationViewModel by viewModels()
    private val loginViewModel: LoginViewModel by activityViewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Read once on first access. The non-null assertion throws when the fragment has no arguments
     * or the stored value is not of this type. API 33 and above use the typed lookup, while older
     * versions fall back to the deprecated call plus a safe cast.
     */
    val verificationArguments: EmailVerificationArguments by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("VerificationArguments", EmailVerificationArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("VerificationArguments") as? EmailVerificationArguments
            }
        }!!
    }
    /**
     * Kept so that a new countdown, a resend tap or view destruction can cancel the running one.
     */
    private var timer: CountDownTimer? = null

    override fun observeViewModels() {
        verificationViewModel.uiState.observeNonNull(viewLifecycleOwner) {
            binding.textInfo.text = it.infoText(requireContext())
            a_2.b(binding.verificationView, it.codeViewStyle(requireContext()))
            a_2.c(binding.verificationView, it.codeViewAppearance(requireContext()))
            binding.textInvalidCode.visibility = it.invalidCodeVisibility
            binding.toolbar.visibility = it.toolbarVisibility
            binding.loadingContainer.visibility = it.loadingVisibility
        }
        // Cancelling first keeps two timers from writing to the same resend text at once.
        verificationViewModel.countdownDuration.observeNonNull(viewLifecycleOwner) {
            timer?.cancel()
            createCountdown(it)
            timer?.start()
        }
        verificationViewModel.loginVerified.observe(viewLifecycleOwner) {
            loginViewModel.navigateToHome()
        }
        verificationViewModel.homeVerified.observe(viewLifecycleOwner) {
            homeViewModel.onEmailVerified()
        }
        verificationViewModel.closeScreen.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
        // A null message falls back to the generic error string.
        verificationViewModel.errorMessage.observe(viewLifecycleOwner) {
            Snackbar
                .make(binding.root, it ?: getString(R.string.an_error_occurred), Snackbar.LENGTH_SHORT)
                .show()
        }
        verificationViewModel.initialize(verificationArguments)
    }

    override fun setupViews() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        // Only a completed code is sent for verification, and any edit short of completion is
        // reported to the view model instead.
        binding.verificationView.setOnChangeListener { pinCode, isCompleted ->
            if (isCompleted) {
                verificationViewModel.verifyCode(
                    pinCode,
                    verificationArguments.email,
                    verificationArguments.isFromWelcome
                )
            } else {
                verificationViewModel.onCodeIncomplete()
            }
        }
        binding.textResendCode.setOnClickListener {
            // Stops the visible countdown at once. A fresh one starts only when the view model
            // emits a new duration.
            timer?.cancel()
            verificationViewModel.resendCode(verificationArguments.email)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        verificationViewModel.initialize(verificationArguments)
    }

    private fun createCountdown(totalTimeInMillis: Long) {
        // Ticks once per second until the given total time has passed.
        timer = object : CountDownTimer(/* millisInFuture = */ totalTimeInMillis, /* countDownInterval = */ 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Splits the remaining time into minutes and seconds, so 125000 ms gives 2 and 5,
                // shown as "02:05".
                val minutes = (millisUntilFinished / 60000).toInt()
                val seconds = (millisUntilFinished % 60000 / 1000).toInt()
                binding.textResendCode.apply {
                    // Keeps the link unclickable while counting, so a resend cannot be requested
                    // early.
                    isClickable = false
                    text = String.format("%02d:%02d", minutes, seconds)
                    removeStrikeThrough()
                }
            }

            override fun onFinish() {
                binding.textResendCode.apply {
                    // Re-enabling the link here is what lets the click listener from setupViews
                    // act again.
                    isClickable = true
                    text = requireContext().getString(R.string.send_again)
                    addStrikeThrough()
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cancelling here stops onTick and onFinish from touching the binding after the view is
        // gone.
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
    }
}
