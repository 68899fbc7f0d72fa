/*
 * Shows the help screen that lets the user send the verification SMS themselves, then waits for
 * the check result. onCreateView inflates the binding, asks the fragment's own
 * OtpValidationViewModel to load its texts, and subscribes to those texts and to checkResultEvent.
 * The base-class hooks then wire the problem component to the activity-scoped VerifyFlowViewModel.
 * Tapping help starts the resend cooldown and opens the SMS intent built from the InboundModel
 * argument. Each onResume polls validation again while resend is not enabled, so a result that
 * arrives after the user comes back leads to the success or expired screen.
 */
package ui.expire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.util2.bindText
import app.util2.toIntent as buildSmsIntent
import app.util2.observe
import app.util2.startIfResolvable
import com.evtetra.sdk.core.model.response.check.CheckValidationResult
import com.evtetra.sdk.core.model.response.otp.InboundModel
import com.evtetra.sdk.ui.uimodel.DoYouHaveProblemScreenFlow
import evtetra.binding.DoYouHaveProblemBinding
import validation.viewmodel.OtpValidationViewModel
import validation.viewmodel.VerifyFlowViewModel
import base.BaseFragment

internal class DoYouHaveProblemFragment :
    BaseFragment<OtpValidationViewModel, DoYouHaveProblemBinding>() {

    override val viewModelClass: Class<OtpValidationViewModel>
        get() = OtpValidationViewModel::class.java

    /**
     * Because this view model is scoped to the activity, this fragment shares the same
     * VerifyFlowViewModel instance with other fragments of that activity, unlike viewModel, which
     * belongs to this fragment alone.
     */
    private val activityViewModel: VerifyFlowViewModel by lazy {
        ViewModelProvider(requireActivity())[VerifyFlowViewModel::class.java]
    }

    /**
     * This is null when the fragment was built without create() or has no arguments; onHelpClicked
     * then only starts the cooldown and launches nothing.
     */
    private val inboundModel: InboundModel? by lazy {
        arguments?.getParcelable("KEY_INBOUND_MODEL")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // binding must be assigned before the observer setup below, because those calls read views
        // from it.
        binding = DoYouHaveProblemBinding.inflate(inflater, container, false).apply {
            btnHelp.setOnClickListener(::onHelpClicked)
        }

        viewModel.loadOtpTexts()
        observeTexts()
        observeValidation()
        return binding.root
    }

    /**
     * Bind views to VM state
     */
    override fun setupProblemComponent() {
        super.setupProblemComponent()
        // Full prompts are bound here and the single button in onStartProblemComponent. Both use the
        // fragment, not its view, as lifecycle owner.
        binding.cpDoYouHaveProblem.bindPrompts(
            fragment = this,
            verificationVm = activityViewModel,
            dialogScreenFlow = DoYouHaveProblemScreenFlow.NumberDifferentWay,
            useDifferentWayText = viewModel.useDifferentWayText,
            otherChoosesText = viewModel.useOtherChoosesText,
            doYouHaveProblemText = viewModel.doYouHaveProblemText
        )
    }

    override fun onStartProblemComponent() {
        super.onStartProblemComponent()
        binding.cpDoYouHaveProblem.bindDoYouHaveProblemButton(
            fragment = this,
            verificationVm = activityViewModel,
            dialogScreenFlow = DoYouHaveProblemScreenFlow.NumberDifferentWay,
            doYouHaveProblemText = viewModel.doYouHaveProblemText
        )
    }

    private fun observeTexts() {
        viewModel.otpTitleText.bindText(viewLifecycleOwner, binding.tvTitle)
        viewModel.sendText.bindText(viewLifecycleOwner, binding.btnHelp.getTextView())
        viewModel.priceInfoText.bindText(viewLifecycleOwner, binding.tvPriceInfo)
        viewModel.pricePolicyText.bindText(viewLifecycleOwner, binding.tvTerms)
    }

    private fun onHelpClicked(view: View) {
        // The cooldown starts on every tap, before and regardless of whether an SMS intent can be
        // built or resolved.
        viewModel.startResendCooldown()
        inboundModel?.let {
            // buildSmsIntent is the toIntent extension imported under another name; when it
            // returns null, nothing is launched.
            it.buildSmsIntent()?.let { intent ->
                intent.startIfResolvable(requireContext())
            }
        }
    }

    private fun observeValidation() {
        observe(viewModel.checkResultEvent, viewLifecycleOwner, ::onCheckResult)
    }

    private fun onCheckResult(checkResult: CheckValidationResult) {
        // validationStatus is a nullable Boolean: true leads to the success screen, false to the
        // expired screen, and null leaves this screen in place until a later result arrives.
        when (checkResult.validationStatus) {

            true -> {
                // postValue lets the loading flag be cleared from any thread; it is cleared before
                // switching to ValidationResultFragment, which receives the whole result so it can
                // return it.
                viewModel.loadingEvent.postValue(false)
                showFragment(ValidationResultFragment.create(checkResult))
            }

            false -> {
                showFragment(ExpiredFragment.newInstance())
            }

            else -> Unit // Note validationStatus can be null here
        }
    }

    /**
     * Resolve recheck logic
     */
    override fun onResume() {
        // Runs on returning from the SMS app too. Polls only while resendEnabled is false.
        super.onResume()
        // Recheck when fragment onResume
        if (!viewModel.resendEnabled) viewModel.pollValidation()
    }

    companion object {
        fun create(inboundModel: InboundModel) = DoYouHaveProblemFragment().apply {
            arguments = Bundle().apply {
                putParcelable("KEY_INBOUND_MODEL", inboundModel)
            }
        }
    }
}
