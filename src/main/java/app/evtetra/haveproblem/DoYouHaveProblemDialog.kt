/*
 * A bottom-sheet dialog that asks the user whether they have a problem and reports their choice
 * back to its parent. The screen flow comes from the arguments and decides which options are
 * hidden. onCreateView inflates the binding first, because every later step reads it. It then
 * tells the view model which flow is active, hides views for that flow, starts listening to
 * countdown events, binds the view model's texts and sets the click listeners. Each click posts
 * one DoYouHaveProblemDialogState as a fragment result and then dismisses the dialog.
 */
package app.evtetra.haveproblem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.util2.ResendCodeController
import app.util2.bindSpannableText
import app.util2.bindText
import app.util2.hide
import com.evtetra.sdk.R
import com.evtetra.sdk.ui.haveproblembottomsheet.DoYouHaveProblemDialogState
import com.evtetra.sdk.ui.uimodel.DoYouHaveProblemScreenFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import validation.viewmodel.PhoneProblemViewModel
import evtetra.base.BaseDialogFragment
import evtetra.binding.DoYouHaveProblemBottomSheetBinding
import app.countdown.CountdownState

class DoYouHaveProblemDialog :
    BaseDialogFragment<PhoneProblemViewModel, DoYouHaveProblemBottomSheetBinding>() {

    /**
     * Resolved lazily on first use, in onCreateView. If the arguments are missing or hold no flow,
     * it falls back to Number, the flow that hides the most options.
     */
    private val screenFlow: DoYouHaveProblemScreenFlow by lazy {
        arguments?.getParcelable<DoYouHaveProblemScreenFlow>(SCREEN_FLOW) ?: DoYouHaveProblemScreenFlow.Number
    }

    companion object {

        private const val SCREEN_FLOW = "SCREEN_FLOW"
        private const val TIMER = "TIMER"
        /**
         * Request key for the fragment result. The parent must listen on this same key to receive
         * the choice.
         */
        private const val DO_YOU_HAVE_PROBLEM_RESULT = "DO_YOU_HAVE_PROBLEM_RESULT"
        /**
         * Bundle key under which the chosen state is stored inside the result.
         */
        private const val DO_YOU_HAVE_PROBLEM_RESULT_STATE = "DO_YOU_HAVE_PROBLEM_RESULT_STATE"

        /**
         * Creates a new instance of [DoYouHaveProblemDialog] with the provided [DoYouHaveProblemScreenFlow] configuration.
         *
         * @param doYouHaveProblemScreenFlow The screen flow type that determines the behavior and UI content.
         * @param timer The timer value, stored in the arguments only when not null.
         * @return A new instance of [DoYouHaveProblemDialog] with the arguments set.
         */
        fun newInstance(doYouHaveProblemScreenFlow: DoYouHaveProblemScreenFlow, timer: Int?) =
            DoYouHaveProblemDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(SCREEN_FLOW, doYouHaveProblemScreenFlow)
                    timer?.let {
                        putInt(TIMER, timer)
                    }
                }
            }
    }

    override val viewModelClass: Class<PhoneProblemViewModel> =
        PhoneProblemViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the bottom-sheet style to apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DoYouHaveProblemBottomSheetBinding.inflate(inflater, container, false)
        viewModel.checkPhoneProblem()
        viewModel.onFlowSelected(screenFlow)
        updateTimerVisibility()
        startCollecting()
        bindViewModel()
        bindClickListeners()
        return binding.root
    }

    /**
     * Runs the base behaviour and also hides this dialog's own "different way" row.
     */
    override fun hideDifferentWayOption() {
        super.hideDifferentWayOption()
        binding.tvUseDifferentWay.hide()
    }

    override fun onStartScreen() {
        super.onStartScreen()
    }

    /**
     * Sends the result back to the parent listener using Android's Fragment Result API.
     */
    private fun sendResult(doYouHaveProblemDialogState: DoYouHaveProblemDialogState) {
        // bundleOf throws IllegalArgumentException unless the state is a type a Bundle can hold.
        setFragmentResult(
            DO_YOU_HAVE_PROBLEM_RESULT,
            bundleOf(DO_YOU_HAVE_PROBLEM_RESULT_STATE to doYouHaveProblemDialogState)
        )
    }

    private fun bindClickListeners() {

        // The remaining-time text also acts as the "send again" button. The countdown collector
        // re-enables it on reset.
        binding.tvRemainingTime.setOnClickListener(::onSendAgainClick)
        binding.tvPhoneNumber.setOnClickListener(::onUpdatePhoneClick)
        binding.tvUseDifferentWay.setOnClickListener(::onUseDifferentWayClick)
    }

    /**
     * Each handler posts its result before dismissing, so the parent receives exactly one state
     * per click.
     */
    private fun onSendAgainClick(view: View) {
        sendResult(DoYouHaveProblemDialogState.SendAgainCode)
        dismiss()
    }

    private fun onUpdatePhoneClick(view: View) {
        sendResult(DoYouHaveProblemDialogState.UpdatePhoneNumber)
        dismiss()
    }

    private fun onUseDifferentWayClick(view: View) {
        sendResult(DoYouHaveProblemDialogState.UseDifferentWay)
        dismiss()
    }

    private fun updateTimerVisibility() {
        // Number hides both the timer and the "different way" row. NumberDifferentWay hides only
        // the timer. Any other flow keeps both visible.
        when (screenFlow) {
            DoYouHaveProblemScreenFlow.Number -> {
                binding.tvRemainingTime.hide()
                binding.tvUseDifferentWay.hide()
            }

            DoYouHaveProblemScreenFlow.NumberDifferentWay -> {
                binding.tvRemainingTime.hide()
            }

            else -> {
            }
        }
    }

    private fun bindViewModel() {
        viewModel.problemFlowLiveData.bindText(viewLifecycleOwner, binding.tvDoYouHaveProblem)
        viewModel.changePhoneTextLiveData.bindSpannableText(
            viewLifecycleOwner,
            binding.tvPhoneNumber
        )
        viewModel.useOtherWayLiveData.bindText(viewLifecycleOwner, binding.tvUseDifferentWay)
        // Three sources write tvRemainingTime: this LiveData, finishLiveData and the countdown
        // collector. The most recent write wins.
        viewModel.closeLiveData.bindSpannableText(viewLifecycleOwner, binding.tvRemainingTime)
        viewModel.finishLiveData.bindText(viewLifecycleOwner, binding.tvRemainingTime)
    }

    private fun startCollecting() {
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed. Events
        // come from the shared ResendCodeController, not from this dialog.
        viewLifecycleOwner.lifecycleScope.launch {
            ResendCodeController.events.collect(ScreenStateCollector())
        }
    }

    // Updates the remaining time text from countdown events and re-enables it once reset.
    private inner class ScreenStateCollector : FlowCollector<CountdownState> {
        override suspend fun emit(value: CountdownState) {
            handleState(value)
        }

        private suspend fun handleState(state: CountdownState) {
            when (state) {
                is CountdownState.CountdownTick -> {
                    // A tick replaces only the text and leaves clickability unchanged.
                    val formattedTime = state.text
                    binding.tvRemainingTime.setText(formattedTime)
                }

                is CountdownState.CountdownReset -> {
                    // A reset restores the text, clickability, enabled state and colour, so the
                    // user can request the code again. requireActivity throws if the fragment is
                    // no longer attached.
                    binding.tvRemainingTime.apply {
                        setText(state.text)
                        isClickable = true
                        isEnabled = true
                        setTextColor(requireActivity().resources.getColor(R.color.vk_secondary))
                    }
                }
            }
        }
    }
}
