/*
 * Shows the expiry screen of a verification flow. newInstance stores an optional ExpireEvent in
 * the fragment arguments. When the view is created, the fragment loads messages, passes the event
 * to its own view model, and sends both retry paths and the "different way" link to the
 * activity-scoped flow view model. It then binds four live texts to the views.
 */
package ui.expire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.util2.setUnderline as addUnderline
import app.util2.bindText
import base.BaseFragment
import com.evtetra.sdk.core.model.event.ExpireEvent
import evtetra.binding.ExpireBinding
import validation.viewmodel.ExpireViewModel
import validation.viewmodel.VerifyFlowViewModel

class ExpiredFragment : BaseFragment<ExpireViewModel, ExpireBinding>() {

    companion object {
        private const val KEY_EXPIRE_EVENT = "KEY_EXPIRE_EVENT"

        /**
         * A null event is still stored, so expireEvent later reads null and onExpireEvent is
         * skipped.
         */
        fun newInstance(event: ExpireEvent? = null): ExpiredFragment {
            return ExpiredFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        KEY_EXPIRE_EVENT, event
                    )
                }
            }
        }
    }

    override val viewModelClass = ExpireViewModel::class.java

    // Shared with the hosting activity
    private val flowViewModel by lazy {
        // Because this is lazy, requireActivity runs only on first use, which is inside click
        // handlers after the fragment is attached.
        ViewModelProvider(requireActivity()).get(VerifyFlowViewModel::class.java)
    }

    val expireEvent: ExpireEvent? by lazy {
        // Read once, and null when arguments are missing or hold no event.
        arguments?.getParcelable<ExpireEvent>(KEY_EXPIRE_EVENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        // The binding has to be assigned before the listeners below and bindTexts read it.
        binding = ExpireBinding.inflate(inflater, container, false)

        viewModel.loadValidationMessages()

        expireEvent?.let {
            viewModel.onExpireEvent(it)
        }

        binding.btnStartAgain.setOnClickListener { flowViewModel.retryVerification() }

        binding.tvUseDifferentWay.addUnderline()
        binding.tvUseDifferentWay.setOnClickListener { flowViewModel.nextVerification() }

        // The button and this retry action both restart the same verification.
        addRetryAction {
            flowViewModel.retryVerification()
        }

        bindTexts()

        return binding.root
    }

    private fun bindTexts() {
        viewModel.apply {
            // Each text is bound with viewLifecycleOwner, so it follows the view's lifecycle
            // rather than the fragment's.
            failLive.bindText(viewLifecycleOwner, binding.tvTitle)
            useDifferentWayLive.bindText(viewLifecycleOwner, binding.tvUseDifferentWay)
            failDescriptionLive.bindText(viewLifecycleOwner, binding.tvDesc)
            startAgainLive.bindText(viewLifecycleOwner, binding.btnStartAgain.getTextView())
        }
    }
}
