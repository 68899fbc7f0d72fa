/*
 * Runs a screen for entering a verification code. It reads the flow passed in its arguments and,
 * for the OTP or WhatsApp variant, sets the pin field length, the expiry countdown and the resend
 * timer. It then routes view-model events to the UI. A code is submitted through vm.submitOtpCode,
 * either when the pin field completes or when the continue button is pressed. A result opens a
 * result screen, an error shows a dialog whose confirm action depends on the error type, and
 * expiry replaces this screen with an expired one.
 */
package ui.expire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.messagedialog.MessageDialog
import app.util2.CopyCodeObserver
import app.util2.ResendCodeController
import app.util2.bindText
import app.util2.replaceFragment as navigateTo
import app.util2.observe
import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.model.event.ExpireEvent
import com.evtetra.sdk.ui.uimodel.CodeVerificationScreenFlow
import com.evtetra.sdk.ui.uimodel.DoYouHaveProblemScreenFlow
import kotlinx.coroutines.launch
import base.BaseFragment
import validation.viewmodel.CodeVerificationViewModel
import validation.viewmodel.VerifyFlowViewModel
import evtetra.binding.FragmentCodeVerificationBinding

class CodeVerificationFragment : BaseFragment<CodeVerificationViewModel, FragmentCodeVerificationBinding>() {

    override val viewModelClass = CodeVerificationViewModel::class.java

    private val vm get() = viewModel

    /**
     * Scoped to the activity, so other fragments of the same activity see this same instance; used
     * here for phone-number refresh and the problem component.
     */
    private val flowViewModel: VerifyFlowViewModel by lazy {
        ViewModelProvider(requireActivity())[VerifyFlowViewModel::class.java]
    }

    /**
     * Assigned only by setupOtpFlow or setupWhatsappFlow, so the resend observer depends on one of
     * them having run in onCreateView first.
     */
    private lateinit var dialogTimerManager: ResendCodeController

    companion object Factory {
        const val KEY_CODE_VERIFICATION_FLOW = "KEY_CODE_VERIFICATION_FLOW"

        /**
         * Stores the flow as a parcelable under KEY_CODE_VERIFICATION_FLOW, where the lazy flow
         * property reads it back.
         */
        fun newInstance(codeVerificationScreenFlow: CodeVerificationScreenFlow) = CodeVerificationFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_CODE_VERIFICATION_FLOW, codeVerificationScreenFlow)
            }
        }
    }

    /**
     * Null when the fragment was created without arguments or without that key.
     */
    private val flow: CodeVerificationScreenFlow? by lazy {
        arguments?.getParcelable(KEY_CODE_VERIFICATION_FLOW)
    }

    /**
     * Starts at 300 seconds and is overwritten by whichever setup method runs.
     */
    private var resendSeconds: Int = 60 * 5

    /**
     * WhatsApp uses its own length; for OTP, a missing send result or missing length falls back to
     * 6, so an OtpFlow with a null sendOtpResult yields 6.
     */
    private fun codeLength(): Int =
        when (val seg = flow) {
            is CodeVerificationScreenFlow.WhatsappFlow -> seg.length
            is CodeVerificationScreenFlow.OtpFlow -> seg.sendOtpResult?.otpCodeLength ?: 6
            null -> TODO()
        }

    private fun setupPinCompletion() {
        binding.pinEditText.setOnComplete {
            vm.submitOtpCode(flow, binding.pinEditText.text)
        }
    }


    private fun observeDialogs() {
        observe(vm.dialogEvent, viewLifecycleOwner) { event ->
            showMessageDialog(event)
        }
    }

    /**
     * Idle means the countdown has ended.
     */
    private fun observeExpiry() {
        observe(vm.countdownEvent, viewLifecycleOwner) { state ->
            when (state) {
                CountdownState.Idle -> {
                    val fm = parentFragmentManager
                    // The pop runs synchronously, so this screen is already gone when the expired
                    // screen is added and the two do not stack.
                    fm.popBackStackImmediate()
                    fm.navigateTo(ExpiredFragment.newInstance(ExpireEvent.OtpExpireEvent))
                }

                is CountdownState.Running -> {
                    binding.tvTimer.text = state.time
                }
            }
        }
    }

    private fun observeCheckResult() {
        observe(vm.validationResultEvent, viewLifecycleOwner) { result ->
            showFragment(
                ValidationResultFragment.create(result),
                false
            )
        }
    }

    /**
     * Called only when flow is an OtpFlow, which keeps the unchecked cast valid.
     */
    private fun setupOtpFlow() {
        val seg = flow as CodeVerificationScreenFlow.OtpFlow
        val res = seg.sendOtpResult

        vm.startCountdown(res?.timeout)

        // Without a send result, the resend timer defaults to 300 seconds and the code length to
        // 6.
        val resendTime = res?.resendTimer ?: (60 * 5)
        val codeLen = res?.otpCodeLength ?: 6

        resendSeconds = resendTime
        val timerManager = ResendCodeController(resendSeconds)
        // Launched in the view's lifecycle scope, so the timer stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            timerManager.resend()
        }
        dialogTimerManager = timerManager

        binding.pinEditText.configure(codeLen, 50)
        binding.btnContinue.setOnClickListener { submitOnClick(it) }
    }

    private fun setupWhatsappFlow(flow: CodeVerificationScreenFlow.WhatsappFlow) {
        binding.pinEditText.configure(
            flow.length,
            50
        )

        // WhatsApp takes its resend time straight from the flow, with no fallback.
        resendSeconds = flow.resendTimeOut

        val timerManager = ResendCodeController(resendSeconds)
        viewLifecycleOwner.lifecycleScope.launch {
            timerManager.resend()
        }
        dialogTimerManager = timerManager

        vm.startCountdown(flow.timeout)
        binding.btnContinue.setOnClickListener { submitOnClickWhatsapp(it) }

    }

    /**
     * Titles are requested before their texts are bound to the views.
     */
    private fun bindTexts() {
        vm.loadTitles()
        observeTitleTexts()
    }

    private fun observeTitleTexts() {
        bindText(vm.titleText, viewLifecycleOwner, binding.tvTitle)
        bindText(vm.confirmCodeText, viewLifecycleOwner, binding.tvCheckSms)
        bindText(vm.continueText, viewLifecycleOwner, binding.btnContinue.getTextView())
    }

    private fun observeCopyText() {
        observe(vm.problemClickEvent, viewLifecycleOwner) { text ->
            binding.pinEditText.setCopyText(text)
        }

    }

    /**
     * Registered on the view lifecycle with the length from codeLength(), and any code it receives
     * is written into the pin field.
     */
    private fun observeSmsAutoFill() {
        viewLifecycleOwner.lifecycle.addObserver(
            CopyCodeObserver(
                fragment = this,
                codeLength = codeLength(),
            ) { otp ->
                binding.pinEditText.setCopyText(otp)
            }
        )
    }

    private fun observeResend() {
        observe(vm.resendSuccessEvent, viewLifecycleOwner) {
            // Each successful resend restarts the resend timer created during setup.
            lifecycleScope.launch {
                dialogTimerManager.resend()
            }
        }
    }

    private fun observeErrors() {
        observe(vm.otpErrorEvent, viewLifecycleOwner) { error ->

            val dialog = MessageDialog.newInstanceWithKeys(
                description = error.message ?: "Your code is incorrect, please try again.",
                titleKey = "android.alert.general.title"
            ).setOnPositiveListener {
                onErrorReceived(error)
            }

            dialog.show(childFragmentManager, tag)
        }
    }

    /**
     * Runs after the user confirms the error dialog. A limit error leaves the screen, a max-try
     * error asks the shared flow model for a new phone number, and any other error clears the pins
     * for another attempt.
     */
    private fun onErrorReceived(e: EvteTraError) {
        when (e) {
            is EvteTraError.LimitErrorException -> {
                activity?.onBackPressed()
            }

            is EvteTraError.ForbiddenMaxTryCountException -> {
                flowViewModel.refreshPhoneNumber()
            }

            else -> {
                binding.pinEditText.resetPins()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding is inflated after the base call and is the one returned as the root view.
        binding = FragmentCodeVerificationBinding.inflate(inflater, container, false)

        // flow is a delegated property, so it cannot be smart-cast and needs an explicit cast for
        // WhatsApp.
        when (flow) {
            is CodeVerificationScreenFlow.WhatsappFlow ->
                setupWhatsappFlow(flow as CodeVerificationScreenFlow.WhatsappFlow)

            is CodeVerificationScreenFlow.OtpFlow ->
                setupOtpFlow()

            null -> {}
        }

        // These run after the setup block, so a timer manager exists before observeResend can use
        // it.
        bindTexts()
        observeCheckResult()
        observeExpiry()
        observeErrors()
        observeDialogs()
        observeCopyText()
        observeSmsAutoFill()
        observeResend()
        setupPinCompletion()

        return binding.root
    }

    /**
     * Both problem prompts resend through vm.startSelectedValidation(); they differ in the dialog
     * flow passed and the texts bound.
     */
    override fun setupProblemComponent() {
        super.setupProblemComponent()

        binding.doYouHaveProblemComponent.bindPrompts(
            fragment = this,
            doYouHaveProblemText = vm.doYouHaveProblemText,
            useDifferentWayText = vm.useDifferentWayText,
            otherChoosesText = vm.useOtherChoosesText,
            sendCodeAgain = { vm.startSelectedValidation() },
            verificationVm = flowViewModel,
            dialogScreenFlow = DoYouHaveProblemScreenFlow.NumberResend
        )
    }

    override fun onStartProblemComponent() {
        super.onStartProblemComponent()

        binding.doYouHaveProblemComponent.bindDoYouHaveProblemButton(
            fragment = this,
            sendCodeAgain = { vm.startSelectedValidation() },
            verificationVm = flowViewModel,
            dialogScreenFlow = DoYouHaveProblemScreenFlow.NumberResendDifferentway,
            doYouHaveProblemText = vm.doYouHaveProblemText
        )
    }

    /**
     * The OTP and WhatsApp click handlers submit the same way, passing the flow and the current
     * pin text.
     */
    private fun submitOnClick(view: View) {
        vm.submitOtpCode(flow, binding.pinEditText.text)
    }

    private fun submitOnClickWhatsapp(view: View) {
        vm.submitOtpCode(flow, binding.pinEditText.text)
    }


}
