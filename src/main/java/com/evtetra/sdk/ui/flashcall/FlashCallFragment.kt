/*
 * Runs the flash-call step of phone verification: it shows the expected number and a countdown,
 * then listens for broadcasts carrying an incoming call's number. The call details come from the
 * fragment arguments and drive the countdown length, the shown number and how many trailing digits
 * are compared. Each caught number goes to the view model's checkFlashCall, and the fragment
 * reacts to the view model's events by showing a result screen, an expired screen or returning to
 * the host app. The receiver and the CallReceiver active flag are switched on in onResume and off
 * in onPause.
 */
package com.evtetra.sdk.ui.flashcall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import base.BaseVerificationActivity
import com.evtetra.sdk.callreceiver.CallReceiver
import com.evtetra.sdk.core.model.event.ExpireEvent
import com.evtetra.sdk.core.model.response.call.SendCallResult
import com.evtetra.sdk.ui.uimodel.DoYouHaveProblemScreenFlow
import app.countdown.CountdownState
import evtetra.binding.FlashCallBinding
import ui.expire.ExpiredFragment
import ui.expire.ValidationResultFragment
import kotlinx.coroutines.launch
import app.util2.bindText
import app.util2.formatPhoneNumber
import app.util2.observe
import app.util2.toPercent
import validation.viewmodel.PhoneVerificationViewModel
import validation.viewmodel.VerifyFlowViewModel

/**
 * Shown while waiting for the flash call; the number of the incoming call is sent
 * to the view model for checking. Create it via [FlashCallFragment.newInstance].
 */
internal class FlashCallFragment :
    BaseFragment<PhoneVerificationViewModel, FlashCallBinding>() {

    override val viewModelClass: Class<PhoneVerificationViewModel> =
        PhoneVerificationViewModel::class.java

    /**
     * Read once on first use; if no arguments were given, this stays null, and then the countdown,
     * the number display and expiry navigation are all skipped.
     */
    private val callResult: SendCallResult? by lazy {
        arguments?.getParcelable(
            "EXTRA_CALL_RESULT"
        )
    }

    /**
     * Registered only between onResume and onPause, so calls caught while paused never reach the
     * check.
     */
    private val phoneNumberReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val phoneNumber = intent?.getStringExtra("PHONE_NUMBER")
            // Keep the incoming number's last digits, as many as the code has, when a length is given
            callResult?.length?.let {
                // With length 4 and an incoming "+15551234567", only "4567" is compared with the
                // expected number; a missing incoming number becomes an empty string.
                viewModel.checkFlashCall(
                    callResult?.phoneNumber,
                    phoneNumber?.takeLast(callResult?.length ?: 0) ?: ""
                )
            } ?: viewModel.checkFlashCall(callResult?.phoneNumber, phoneNumber ?: "")
        }
    }

    /**
     * Scoped to the activity, so this instance is shared with other fragments in the same
     * activity, unlike the fragment's own view model.
     */
    private val flowViewModel: VerifyFlowViewModel by lazy {
        ViewModelProvider(requireActivity())[VerifyFlowViewModel::class.java]
    }

    fun navigateToExpired() {
        // Without call details there is nothing to expire, so errors, dialogs and countdown resets
        // do nothing then.
        if (callResult != null) {
            showFragment(ExpiredFragment.newInstance(ExpireEvent.FlashCallExpireEvent))
        }
    }

    fun setPhoneNumber(phoneNumber: String?) {
        binding.tvPhoneNumber.text =
            phoneNumber?.formatPhoneNumber(viewModel.country, null, true)
    }

    private fun observeDialogAndExpire() {
        viewModel.errorEvent.observe(viewLifecycleOwner) { navigateToExpired() }
        viewModel.dialogEvent.observe(viewLifecycleOwner) { navigateToExpired() }
    }

    private fun observeCheckResult() {
        // A null result is dropped rather than opening an empty result screen.
        viewModel.checkResultEvent.observe(viewLifecycleOwner) { result ->
            showFragment(ValidationResultFragment.create(result ?: return@observe))
        }
    }

    fun observeErrors() {
        viewModel.codeEvent.observe(viewLifecycleOwner) {
            (activity as BaseVerificationActivity).returnToAppViaException(it ?: return@observe)
        }
    }

    fun observeCountdown() {
        viewModel.countdownEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is CountdownState.CountdownReset -> {
                    navigateToExpired()
                }
                is CountdownState.CountdownTick -> {
                    binding.tvRemainingTime.text = event.text
                    // The bar is 100 minus what toPercent returns for the remaining seconds over
                    // the timeout, which falls back to 60 seconds when there are no call details.
                    binding.progressBar.progress =
                        100 - event.remainingSeconds.toPercent(callResult?.timeout ?: 60)
                }
                null -> {}
            }
        }
    }

    fun observePleaseWait() = lifecycleScope.launch {
        viewModel.callDescSecond.bindText(viewLifecycleOwner, binding.tvPleaseWait)
    }

    override fun setupProblemComponent() {
        super.setupProblemComponent()
        // Binds the prompts with the Number flow, while onStartProblemComponent later binds the
        // button with NumberDifferentWay.
        binding.cpDoYouHaveProblem.bindPrompts(
            this,
            verificationVm = flowViewModel,
            dialogScreenFlow = DoYouHaveProblemScreenFlow.Number,
            doYouHaveProblemText = viewModel.doYouHaveProblemText,
            useDifferentWayText = viewModel.useDifferentWayText,
            otherChoosesText = viewModel.useOtherChoosesText
        )
    }

    override fun onStartProblemComponent() {
        super.onStartProblemComponent()
        binding.cpDoYouHaveProblem.bindDoYouHaveProblemButton(
            this,
            verificationVm = flowViewModel,
            dialogScreenFlow = DoYouHaveProblemScreenFlow.NumberDifferentWay,
            doYouHaveProblemText = viewModel.doYouHaveProblemText
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding must exist before the observers below touch its views.
        binding = FlashCallBinding.inflate(inflater, container, false)
        viewModel.prepareCallDescriptions()
        callResult?.let {
            viewModel.startCountdown(it.timeout)
            setPhoneNumber(it.phoneNumber)
        }
        binding.tvCountryName.text = viewModel.country?.title
        // Set here as well as in onResume so the flag is on as soon as the view is built.
        CallReceiver.setCallActive(true)
        observePleaseWait()
        observeCountdown()
        observeCheckResult()
        observeDialogAndExpire()
        observeErrors()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // This is set back to true in onResume.
        CallReceiver.setCallActive(false)
        // Pairs with the registration in onResume; the two calls must stay balanced.
        requireActivity().unregisterReceiver(phoneNumberReceiver)
    }

    override fun onResume() {
        super.onResume()
        viewModel.prepareCallDescriptions()
        CallReceiver.setCallActive(true)
        val intentFilter = IntentFilter("PHONE_NUMBER_FILTER")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13, a dynamically registered receiver needs an export flag, so it is
            // made not exported here.
            requireActivity().registerReceiver(phoneNumberReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            requireActivity().registerReceiver(phoneNumberReceiver, intentFilter)
        }
    }

    companion object {
        init {
            // Loaded when the class is first initialized, before any instance is created through
            // newInstance.
            System.loadLibrary("vk-native")
        }

        /**
         * A null callResult is stored as is and gives a screen with no countdown, no number and no
         * expiry navigation.
         */
        fun newInstance(callResult: SendCallResult?): FlashCallFragment {
            val fragment = FlashCallFragment()
            val args = Bundle()
            args.putParcelable(
                "EXTRA_CALL_RESULT",
                callResult
            )
            fragment.arguments = args
            return fragment
        }
    }
}
