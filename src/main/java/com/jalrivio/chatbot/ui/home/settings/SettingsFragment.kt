/*
 * Shows the settings screen: a data-bound header plus a vertical list, both filled from
 * SettingsViewModel state, with header, back-button and list clicks forwarded to the activity-wide
 * HomeViewModel or to SettingsViewModel. The settings model is initialised from the home model's
 * premium flag when the view is created, again whenever premiumState emits or sign-in succeeds,
 * and refreshed on each resume. One-shot events from SettingsViewModel trigger navigation or the
 * login sheet, which leads to a phone-number sheet on continue or an email sheet on cancel. The
 * system back press is intercepted and sent to onSubscriptionClick.
 */
package com.jalrivio.chatbot.ui.home.settings

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SettingsBindingBase
import app.phoneinput.PhoneNumberBottomSheetDialogFragment
import app.ui.singleinput.SingleInputBottomSheet
import app.util3.isValidEmail
import app.util3.observeNonNull
import com.jalrivio.chatbot.R
import com.jalrivio.chatbot.ui.home.HomeViewModel
import app.base.BaseFragment
import settingslist.SettingsAdapter
import login.LoginBottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.core.content.ContextCompat

@AndroidEntryPoint(BaseFragment::class)
class SettingsFragment : Hilt_SettingsFragment<SettingsBindingBase>() {

    @Inject
    lateinit var settingsAdapter: SettingsAdapter

    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity; the settings model below lives only as long as this fragment.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val settingsViewModel: SettingsViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.fragment_settings
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the callback only handles back
        // presses while the fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only on first display.
        settingsViewModel.refreshSettings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        setupRecyclerView()
        with(settingsViewModel) {
            state.observeNonNull(viewLifecycleOwner) { item ->
                binding.item = item
                // Applies the header bindings at once, so the header and the adapter items below
                // reflect the same state.
                binding.executePendingBindings()
                settingsAdapter.setItems(item.settingsItems())
            }
            openSubscriptionEvents.observe(viewLifecycleOwner) {
                homeViewModel.navigateBack()
            }
            showAddAccountEvents.observe(viewLifecycleOwner) {
                showLoginDialog()
            }
            showAccountEvents.observe(viewLifecycleOwner) {
                homeViewModel.navigateToAccountSettings()
            }
        }
        with(settingsViewModel) {
            // If premiumState already holds a value, its observer below also fires on attach, so
            // initSettings can run twice during view creation.
            initSettings(homeViewModel.isPremiumUser())
        }
        // Rebuild the settings whenever the account data changes
        homeViewModel.premiumState.observe(viewLifecycleOwner) {
            settingsViewModel.initSettings(homeViewModel.isPremiumUser())
        }
    }

    private fun bindClickListeners() {
        binding.buttonBack.setOnClickListener {
            homeViewModel.navigateBack()
        }
        binding.cardViewSecondary.setOnClickListener {
            homeViewModel.launchSettingsLanding()
        }
        binding.cardView.setOnClickListener {
            settingsViewModel.onAccountClick()
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerSettings.apply {
            adapter = settingsAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    RecyclerView.VERTICAL
                )
            )
        }
        settingsAdapter.setOnItemClickListener { item, position ->
            settingsViewModel.onPageSelected(position)
            homeViewModel.onSettingsItemClick(item)
        }
    }

    private fun showEmailDialog() {
        // afterTextChanged returns whether the current text passes isValidEmail; onButtonClicked
        // hands the entered text to the home model.
        SingleInputBottomSheet.create(
            getString(R.string.enter_your_email),
            hint = getString(R.string.type_your_email),
            buttonText = getString(R.string.button_continue),
            drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_right),
            onButtonClicked = {
                homeViewModel.onEmailSelected(it)
            },
            afterTextChanged = {
                it.isValidEmail
            }
        ).show(childFragmentManager, SingleInputBottomSheet::class.java.simpleName)
    }

    private fun showLoginDialog() {
        // Keeps repeated showAddAccount events from stacking a second login sheet.
        if (LoginBottomSheetDialog.isActive()) return
        LoginBottomSheetDialog.newInstance().apply {
            // show only schedules a fragment transaction, so the listeners set right after are in
            // place before the sheet can report anything.
            show(this@SettingsFragment.childFragmentManager, LoginBottomSheetDialog::class.java.simpleName)
            setOnSignInSuccessListener {
                // Rebuilds the list with the premium flag as it stands after sign-in.
                settingsViewModel.initSettings(homeViewModel.isPremiumUser())
            }
            setOnContinueListener {
                showCountryCodeDialog()
            }
            setOnCancelListener {
                showEmailDialog()
            }
        }
    }

    /**
     * Enabled from construction, so the default back behaviour never runs while this callback is
     * active.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            settingsViewModel.onSubscriptionClick()
        }
    }

    private fun showCountryCodeDialog() {
        // Same guard as the login sheet: a second phone sheet is not opened while one is shown.
        if (!PhoneNumberBottomSheetDialogFragment.isShown()) {
            PhoneNumberBottomSheetDialogFragment.newInstance().apply {
                show(this@SettingsFragment.childFragmentManager, PhoneNumberBottomSheetDialogFragment::class.java.simpleName)
                setSubmitListener { countryCode, phoneNumber ->
                    homeViewModel.onPhoneNumberEntered(countryCode, phoneNumber)
                }
            }
        }
    }
}
