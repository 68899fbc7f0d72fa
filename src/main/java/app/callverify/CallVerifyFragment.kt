package app.callverify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import app.countdown.CountdownState
import app.util2.CopyNumberObserver
import app.util2.PhoneMaskWatcher
import app.util2.bindSpannableText
import app.util2.bindText
import app.util2.buildMaskedPhone
import app.util2.buildPhoneFormat
import app.util2.localizeNumber
import app.util2.observe
import app.util2.setInputLength
import app.util2.setMaxInputLength
import app.util2.showLayout
import com.evtetra.sdk.core.model.event.ExpireEvent
import com.evtetra.sdk.core.model.response.call.SendCallResult
import com.evtetra.sdk.ui.uimodel.DoYouHaveProblemScreenFlow
import ui.expire.ExpiredFragment
import ui.expire.ValidationResultFragment
import validation.viewmodel.CallVerificationViewModel
import validation.viewmodel.PhoneVerificationViewModel
import validation.viewmodel.VerifyFlowViewModel
import evtetra.binding.CallVerifyBinding

class CallVerifyFragment : BaseFragment<CallVerificationViewModel, CallVerifyBinding>() {

    /**
     * Set only by newInstance; null if the fragment is created without it, and every use tolerates
     * that.
     */
    private val callResult: SendCallResult? by lazy {
        arguments?.getParcelable<SendCallResult>("EXTRA_CALL_RESULT")
    }

    private val callViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PhoneVerificationViewModel::class.java)
    }

    private val problemViewModel by lazy {
        ViewModelProvider(requireActivity()).get(VerifyFlowViewModel::class.java)
    }

    private lateinit var copyNumberUtility: CopyNumberObserver

    override val modelClass: Class<CallVerificationViewModel> = CallVerificationViewModel::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = CallVerifyBinding.inflate(inflater, container, false)
        viewModel.handleSendCallResult(callResult)
        // All observers are registered before startCountdown, so countdown ticks and reset have an
        // observer waiting.
        observeAll()
        observeProblemMessages()
        observeCommands()
        // A null callResult passes a null timeout.
        viewModel.startCountdown(callResult?.timeout)
        return binding.root
    }

    private fun applyCallResult() {
        callResult?.let { result ->
            if (!result.originPhoneNumber.isNullOrEmpty() && !result.originPhoneNumberFormat.isNullOrEmpty()) {
                val phoneFormat = buildPhoneFormat(result)
                val inputText = result.originPhoneNumber
                binding.tvAreaCode
                    .text = "+${phoneFormat.getAreaText()}"
                binding.etPhoneNumber
                    .setInputLength(phoneFormat.getInputTextLength())
                // copyNumberUtility is lateinit. This branch needs a non-empty originPhoneNumber,
                // the same condition under which showFullNumberLayout calls setCopyNumberListener
                // before this runs.
                copyNumberUtility
                    .setLastNumber(phoneFormat.getInputTextFormat())
                binding.etPhoneNumber
                    .addTextChangedListener(PhoneMaskWatcher(phoneFormat.getInputTextFormat()))
            } else {
                // Same guard as above; without it the lateinit copyNumberUtility would be read
                // before being set.
                if (!result.originPhoneNumber.isNullOrEmpty()) {
                    copyNumberUtility.setLastNumber(result.originPhoneNumberFormat ?: "")
                }

                // Set max input length if available
                result.length?.toInt()?.let { maxLength ->
                    binding.etPhoneNumber.setMaxInputLength(maxLength)
                }
                result.originPhoneNumberAreaCode?.let { areaCode ->
                    binding.tvAreaCode
                        .text = areaCode
                }
            }
        }

    }

    private fun showFullNumberLayout() {
        showLayout(binding.llFullNumber)
        // A missing callResult or length reaches validateNumberLength as null.
        binding.btnSubmit.setOnClickListener {
            viewModel.validateNumberLength(
                callResult?.length, binding.etPhoneNumber.text.toString()
            )
        }
        if (!callResult?.originPhoneNumber.isNullOrEmpty()) {
            binding.tvAreaCode
                .text = viewModel.getUserCountryDialCode()
            setCopyNumberListener { number ->
                if (binding.etPhoneNumber.text.isEmpty()) {
                    binding.etPhoneNumber.post {
                        val lastNumber = copyNumberUtility.getLastNumber()
                        val processedNumber = number.localizeNumber(
                            viewModel.getUserCountry(), lastNumber, true
                        ).trim()
                        binding.etPhoneNumber.setText(processedNumber)
                        // Puts the cursor before the last character, for example index 4 for
                        // "12345". An empty processed number gives -1, which setSelection rejects;
                        // that exception is swallowed here.
                        try {
                            binding.etPhoneNumber
                                .setSelection(binding.etPhoneNumber.length() - 1)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }

        // Runs last, because it may read copyNumberUtility, which setCopyNumberListener assigns
        // above.
        applyCallResult()
    }

    private fun showPartialNumberLayout() {
        showLayout(binding.llPartialNumber)
        callResult?.let { result ->
            val phoneFormat = buildMaskedPhone(result)
            binding.tvPartialNumber
                .text = phoneFormat.getAreaText()
            binding.copyNumberView
                .setMaxLength(phoneFormat.getInputTextLength(), 50)
        }

        binding.btnSubmit.setOnClickListener {
            viewModel.validateNumberLength(
                callResult?.length,
                binding.copyNumberView.text
            )
        }
        // This layout always registers the listener, so copyNumberUtility is set here whatever
        // callResult holds.
        setCopyNumberListener { number ->
            binding.copyNumberView
                .setCopyText(number)
        }
    }

    private fun observeFormattedNumber() {
        viewModel.getActionEvent()
            .observe(viewLifecycleOwner) { newText ->
                binding.etPhoneNumber.setText(newText)
                // Cursor goes before the last character, for example index 4 for a 5-character
                // text.
                binding.etPhoneNumber.setSelection(newText.length.minus(1))
            }
    }

    private fun observeCommands() {
        viewModel.getStateEvent().observe(viewLifecycleOwner) {
            when (it) {
                ProblemAction.Submit -> {
                    // Submits whichever input holds text. If both hold text, or neither does, an
                    // empty string is sent.
                    val editText = if (binding.etPhoneNumber.text.isEmpty() &&
                        binding.copyNumberView.text.isNotEmpty()
                    ) {
                        binding.copyNumberView.text
                    } else if (binding.copyNumberView.text.isEmpty() &&
                        binding.etPhoneNumber.text.isNotEmpty()
                    ) {
                        binding.etPhoneNumber.text.toString()
                    } else {
                        ""
                    }
                    callViewModel.checkFlashCall(callResult?.phoneNumber, editText)
                }

                ProblemAction.Retry -> {
                    callViewModel.showInvalidPhoneDialog()
                }

                ProblemAction.PartialNumber -> {
                    showPartialNumberLayout()
                }

                ProblemAction.FullNumber -> {
                    showFullNumberLayout()
                }
            }
        }
    }

    private fun observeErrors() {
        callViewModel.getErrorEvent()
            .observe(viewLifecycleOwner) {
                showFragment(
                    ExpiredFragment.newInstance()
                )
            }
        callViewModel.getDialogEvent()
            .observe(viewLifecycleOwner) {
                showMessageDialog(it) {
                    // The dialog callback may fire after the view is gone; the _binding check
                    // skips clearing in that case.
                    _binding?.let {
                        binding.etPhoneNumber.setText("")
                        binding.copyNumberView.clear()
                    }
                }
            }
    }

    private fun observeProblemMessages() {
        viewModel.getCountdownEvent()
            .observe(viewLifecycleOwner) {
                // A reset means the call window ran out, so the flash-call expired screen replaces
                // this one. Ticks only refresh the message.
                if (it is CountdownState.CountdownReset) {
                    showFragment(
                        ExpiredFragment.newInstance(ExpireEvent.FlashCallExpireEvent)
                    )
                } else if (it is CountdownState.CountdownTick) {
                    binding.tvProblemMessage
                        .text = it.remainingText
                }
            }
    }

    private fun observeValidation() {
        callViewModel.getCheckResultEvent()
            .observe(viewLifecycleOwner) {
                showFragment(
                    ValidationResultFragment.create(it)
                )
            }
    }

    private fun observeTextFields2() {
        bindText(
            viewModel.getCallYouMessage(),
            viewLifecycleOwner,
            binding.tvTitle
        )
        bindSpannableText(
            viewModel.getPartialNumberText(),
            viewLifecycleOwner,
            binding.tvInfo
        )
        bindText(
            viewModel.getEasyCopyCodeText(),
            viewLifecycleOwner,
            binding.tvAsCopyingNumber
        )
        bindText(
            viewModel.getSendCodeText(),
            viewLifecycleOwner,
            binding.btnSubmit.textView
        )
    }

    private fun observeAll() {
        observeTextFields2()
        observeValidation()
        observeErrors()
        observeFormattedNumber()
    }

    private fun setCopyNumberListener(copyNumberListener: (String) -> Unit) {
        // This is the only assignment of copyNumberUtility. Each call creates a new observer tied
        // to the view lifecycle.
        copyNumberUtility = CopyNumberObserver(callResult, this, copyNumberListener)
        viewLifecycleOwner.lifecycle.addObserver(copyNumberUtility)
    }

    override fun setupProblemComponent() {
        super.setupProblemComponent()
        // Binds the problem prompts with the Number flow. The button in onStartProblemComponent
        // uses NumberDifferentWay.
        binding.cpDoYouHaveProblem.bindPrompts(
            this@CallVerifyFragment,
            problemViewModel = problemViewModel,
            actionFlow = DoYouHaveProblemScreenFlow.Number,
            actionText = viewModel.getDoYouHaveProblemText(),
            actionText2 = viewModel.getUseDifferentWayText(),
            actionText3 = viewModel.getUseOtherChoicesText()
        )
    }

    companion object {
        /**
         * Use this to create the fragment, so that callResult is found under the key it is read
         * from.
         */
        fun newInstance(result: SendCallResult) =
            CallVerifyFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("EXTRA_CALL_RESULT", result)
                }
            }
    }

    override fun onStartProblemComponent() {
        super.onStartProblemComponent()
        binding.cpDoYouHaveProblem.bindDoYouHaveProblemButton(
            this@CallVerifyFragment,
            problemViewModel = problemViewModel,
            actionFlow = DoYouHaveProblemScreenFlow.NumberDifferentWay,
            actionText = viewModel.getDoYouHaveProblemText()
        )
    }
}
