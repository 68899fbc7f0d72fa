/*
 * Shows the free-trial landing screen. It reads launch arguments from the fragment bundle, hands
 * them to a fragment-scoped view model, and renders that model's view state through data binding.
 * Taps either change the trial flag in the local view model or go to the activity-scoped
 * HomeViewModel, which closes the landing and handles product clicks. HomeViewModel's loading flag
 * is fed back into the local state as purchase progress, and any local event asks HomeViewModel to
 * close the landing.
 */
package com.jalrivio.chatbot.ui.home.subscriptions.ft

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.ChatSettingsBaseBinding
import app.base.BaseFragment
import app.trial.FreeTrialLandingPageViewState
import app.util3.observeNonNull
import com.jalrivio.chatbot.R
import com.jalrivio.chatbot.ui.home.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class FreeTrialLandingFragment : Hilt_FreeTrialLandingFragment<ChatSettingsBaseBinding>() {

    /**
     * Read once, on first access. API 33+ uses the typed getParcelable, and older versions cast
     * the untyped result. The bundle must hold FreeTrialLandingArguments under this key; otherwise
     * the !! throws on first access.
     */
    private val argumentsLazy = lazy(LazyThreadSafetyMode.NONE) {
        arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable<FreeTrialLandingArguments>("FreeTrialLandingArguments")
            } else {
                bundle.getParcelable<Parcelable>("FreeTrialLandingArguments") as? FreeTrialLandingArguments
            }
        }!!
    }
    /**
     * Scoped to the activity, so close and product requests reach the host screen rather than this
     * fragment.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val viewModelLazy = viewModels<FreeTrialLandingViewModel>()

    /**
     * Enabled from creation and registered with this fragment as lifecycle owner, so it absorbs
     * back presses only while the fragment is started.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        //Disable back button in Free Trial Landing Screen
        override fun handleOnBackPressed() {
        }
    }

    private val freeTrialArguments by argumentsLazy
    private val viewModel by viewModelLazy

    override fun getLayoutId() = R.layout.fragment_free_trial_landing

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        viewModel.state.observeNonNull(viewLifecycleOwner, ::bindViewState)
        viewModel.events.observe(viewLifecycleOwner) {
            homeViewModel.closeFreeTrialLanding()
        }
        // Builds state only when none exists yet, so a recreated view keeps the current toggle and
        // product state, while the landing impression is logged again each time.
        viewModel.initialize(freeTrialArguments)
        // Until initialize has produced a state, setInProgress copies from null and leaves the
        // state unchanged.
        homeViewModel.loading.observeNonNull(viewLifecycleOwner, viewModel::setInProgress)
    }

    private fun bindViewState(viewState: FreeTrialLandingPageViewState) {
        // executePendingBindings applies the new model at once instead of on the next frame.
        binding.model = viewState
        binding.executePendingBindings()
    }

    private fun bindListeners() {
        binding.buttonClose.setOnClickListener {
            homeViewModel.closeLanding()
        }
        binding.buttonEdit.setOnClickListener {
            homeViewModel.closeLanding()
        }
        binding.cardThree.setOnClickListener {
            viewModel.confirmTrialSkip()
        }
        binding.switchToggle.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setStatus(isChecked)
        }
        binding.cardOne.setOnClickListener {
            viewModel.resetStatus()
        }
        binding.cardTwo.setOnClickListener {
            viewModel.confirmTrialStart()
        }

        // The product comes from the bound model, so a tap before any state is bound, or with no
        // selected product, does nothing.
        binding.actionButton.setOnClickListener {
            binding.model?.selectedProduct?.let { selectedProduct ->
                homeViewModel.onLandingProductClick(selectedProduct)
            }
        }
    }
}
