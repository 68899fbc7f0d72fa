/*
 * Shows a screen for choosing a verification provider, using two layouts in one binding: a button
 * list of providers and a radio list of countries. onCreateView asks the view model to load
 * providers for the screen type taken from the arguments, then registers observers. The countries
 * event builds the button screen, and the radio-providers event switches to the radio screen. A
 * chosen provider is recorded in this fragment's view model, and then the activity-scoped shared
 * view model is told to complete the flow. If a reference id is in the arguments at resume, a
 * validation check starts, and its result or error navigates on and clears the id.
 */
package app.ui.provider

import adapter.CountryListAdapter
import adapter.ProviderListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import coil.load
import com.evtetra.sdk.core.model.response.init.ProviderListItem
import com.evtetra.sdk.core.util.Logger
import com.evtetra.sdk.ui.uimodel.ProviderScreenFlow
import com.evtetra.sdk.ui.uimodel.ProviderScreenType
import evtetra.binding.ProviderSelectionBinding
import app.verify.ProviderRadioUiModel
import ui.expire.ExpiredFragment
import ui.expire.ValidationResultFragment
import app.util2.bindSpannableText
import app.util2.bindText
import app.util2.hide
import app.util2.replaceFragment as navigateTo
import app.util2.observe
import app.util2.setupRecyclerView
import app.util2.show
import app.util2.setUnderline as underline
import validation.viewmodel.ValidationInitViewModel
import validation.viewmodel.VerifyFlowViewModel

class ProviderSelectionFragment : BaseFragment<ValidationInitViewModel, ProviderSelectionBinding>() {

    override val viewModelClass = ValidationInitViewModel::class.java

    private var wasInitialized: Boolean = false

    /**
     * Scoped to the activity, so other fragments in the same activity get this instance;
     * completeFlow on it affects the whole flow, not only this screen.
     */
    private val sharedViewModel by lazy {
        ViewModelProvider(requireActivity()).get(VerifyFlowViewModel::class.java)
    }

    /**
     * Falls back to the button screen when the argument is absent, for example when the fragment
     * is created without newInstance.
     */
    private val screenType by lazy {
        arguments?.getParcelable<ProviderScreenType>(KEY_SCREEN_TYPE) ?: ProviderScreenType.ButtonScreenType
    }

    /**
     * A row tap in the button list goes straight to selectProvider, with no confirm step.
     */
    private val providerAdapter by lazy {
        ProviderListAdapter { selectProvider(it) }
    }
    private val countryAdapter by lazy { CountryListAdapter() }

    /**
     * The selection is stored in the fragment's view model before the shared flow is completed, so
     * it is in place when completion is handled.
     */
    private fun selectProvider(providerListItem: ProviderListItem) {
        viewModel.selectProvider(providerListItem)
        sharedViewModel.completeFlow()
    }

    /**
     * Shows the button layout and hides the radio one, then fills the list with whatever
     * getSelectedProviders returns when the countries event fires.
     */
    private fun initViews() = binding.run {
        clButtonScreen.show()
        clRadioButtonScreen.hide()
        rvProvider.setupRecyclerView()
        rvProvider.adapter = providerAdapter
        tvTermsLink.setOnClickListener {
            parentFragmentManager.navigateTo(WebViewFragment.newInstance(url = LINK_PRIVACY_POLICY))
        }
        // The title is requested before observeValidationTitle binds titleText.
        viewModel.loadTitle()
        providerAdapter.setItems(viewModel.getSelectedProviders())
        observeValidationTitle()
    }

    /**
     * Does the opposite of initViews: the radio layout is shown and the button layout hidden. It
     * runs on every radio-providers emission, so listeners and items are reset each time.
     */
    private fun showRadioScreen(
        countries: List<ProviderRadioUiModel>
    ) = binding.run {
        clRadioButtonScreen.show()
        clButtonScreen.hide()

        rvCountries.layoutManager = LinearLayoutManager(requireActivity())
        rvCountries.adapter = countryAdapter

        // When userCountry is null, the flag and the phone input are left as they are.
        viewModel.userCountry?.let { model ->
            ivFlag.load(model.flagImageUrl)
            phoneInput.setCountryAndPhone(model.phoneCode, viewModel.phoneNumber)
        }

        btnContinue.setOnClickListener {
            val selectedItem = countryAdapter.selectedItem
            // A null selection means no radio row was picked, so the user is asked to choose a
            // method instead of continuing.
            if (selectedItem != null) {
                selectProvider(selectedItem.providerListItem)
            } else {
                viewModel.showChooseMethodDialog()
            }
        }

        btnBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Set here as well because the radio-providers event can fire without initViews having
        // run.
        tvTermsLink.setOnClickListener {
            parentFragmentManager.navigateTo(WebViewFragment.newInstance(url = LINK_PRIVACY_POLICY))
        }

        tvTerms.show()
        tvTermsLink.show()
        countryAdapter.setItems(countries)
        // Consent texts are requested before bindTexts binds them.
        viewModel.loadConsentTexts()
        bindTexts()
    }

    private fun markInitialized() {
        if (!wasInitialized) {
            wasInitialized = true
        }
    }

    private fun observeProviders() = with(viewModel) {
        // Each emission of observeCountriesEvent rebuilds the button screen through initViews.
        observe(observeCountriesEvent(), viewLifecycleOwner) {
            initViews()
        }
    }

    private fun observeValidationTitle() =
        with(viewModel) {
            bindText(titleText, viewLifecycleOwner, binding.tvValidationTitle)
            bindTerms()
        }

    private fun observeErrorDialog() = with(viewModel) {
        observe(validationEvent, viewLifecycleOwner) {
            // The reference id has been handled, so onResume must not check it again
            arguments?.putString(KEY_REF_ID, null)
            // The dialog is shown before ExpiredFragment replaces this screen.
            showErrorDialog(it)
            it.message?.let { message ->
                Logger.error(message)
            }
            parentFragmentManager.navigateTo(ExpiredFragment.newInstance())
        }
    }

    private fun observeValidationResult() = with(viewModel) {
        observe(resultEvent, viewLifecycleOwner) {
            // Cleared as in observeErrorDialog, so onResume does not start the check again.
            arguments?.putString(KEY_REF_ID, null)
            // validationStatus is nullable: only true shows the result, while false and null both
            // lead to ExpiredFragment.
            if (it.validationStatus == true) {
                parentFragmentManager.navigateTo(ValidationResultFragment.create(it))
            } else {
                parentFragmentManager.navigateTo(ExpiredFragment.newInstance())
            }
        }
    }

    private fun observeCountries() = with(viewModel) {
        observe(observeRadioProviders(), viewLifecycleOwner) {
            showRadioScreen(it)
        }
    }

    private fun bindTexts() = with(viewModel) {
        bindSpannableText(consentText, viewLifecycleOwner, binding.tvTitle)
        bindText(chooseMethodText, viewLifecycleOwner, binding.tvDescription)
        bindText(continueButtonText, viewLifecycleOwner, binding.btnContinue.getTextView())
        bindTerms()
    }

    /**
     * Used by both screens; the link is underlined again every time the texts are bound.
     */
    private fun bindTerms() = with(viewModel) {
        bindText(evtetraDescriptionText, viewLifecycleOwner, binding.tvTerms)
        bindText(evtetraPolicyText, viewLifecycleOwner, binding.tvTermsLink)
        binding.tvTermsLink.underline()
    }

    /**
     * Unlike observeErrorDialog, this shows and logs the error but stays on this screen and keeps
     * the ref id.
     */
    private fun observeErrors() = with(viewModel) {
        observe(dialogEvent, viewLifecycleOwner) {
            showErrorDialog(it)
            it.message?.let { message -> Logger.error(message) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ProviderSelectionBinding.inflate(inflater, container, false)
        // Providers for the screen type are requested on each view creation, and the observers
        // below render whichever screen the results call for.
        viewModel.loadProviders(screenType)
        observeProviders()
        observeCountries()
        observeValidationResult()
        observeErrorDialog()
        observeErrors()
        markInitialized()
        return binding.root
    }

    companion object {
        private const val KEY_SCREEN_TYPE = "KEY_SCREEN_TYPE"
        private const val KEY_PROVIDER_FLOW_FLAG = "KEY_PROVIDER_FLOW_FLAG"
        private const val KEY_REF_ID = "key_ref_id"
        private const val LINK_PRIVACY_POLICY = "https://sdk.example/privacy/"

        /**
         * The arguments carry the screen type and a flow flag fixed to WhatsappFlow; no ref id is
         * put here.
         */
        fun newInstance(screenType: ProviderScreenType): ProviderSelectionFragment {
            val args = Bundle()
            args.putParcelable(KEY_SCREEN_TYPE, screenType)
            args.putParcelable(KEY_PROVIDER_FLOW_FLAG, ProviderScreenFlow.WhatsappFlow)
            val fragment = ProviderSelectionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Runs on every resume while KEY_REF_ID holds a value; the observers clear the id once a
     * result or error arrives, which stops repeat checks.
     */
    override fun onResume() {
        super.onResume()
        arguments?.getString(KEY_REF_ID)?.let {
            viewModel.startValidationCheck(it)
        }
    }
}
