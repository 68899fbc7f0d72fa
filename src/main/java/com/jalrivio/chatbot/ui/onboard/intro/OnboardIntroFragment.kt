/*
 * Hosts the onboarding intro pager and sends user input to a fragment-scoped view model. It turns
 * that model's events back into pager moves or into calls on the activity-scoped onboarding view
 * model. The button calls goNext and the system back press calls goBack. The pager's selection
 * listener reports each selected page, so the model can update the state bound to the layout.
 * pageEvent moves the pager, skipEvent calls proceed, and finishEvent calls onSkipClicked on the
 * shared model.
 */
package com.jalrivio.chatbot.ui.onboard.intro

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.jalrivio.chatbot.R
import com.jalrivio.chatbot.ui.onboard.OnboardViewModel
import app.base.BaseFragment
import app.databinding.SettingsPagerBinding
import javax.inject.Inject
import app.pager.ChatPagerAdapter
import app.util3.addPageSelectedListener
import app.util3.observeNonNull
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class OnboardIntroFragment : Hilt_OnboardIntroFragment<SettingsPagerBinding>() {

  override fun getLayoutId(): Int = R.layout.fragment_onboard_intro

  private val viewModel by activityViewModels<OnboardViewModel>()

  private val organicViewModel by viewModels<OnboardOrganicIntroViewModel>()

  @Inject lateinit var onboardIntroAdapter: ChatPagerAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Tied to this fragment's lifecycle and always enabled, so while the fragment is started every
    // back press goes to goBack, even on the first page.
    requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Detaches the injected adapter, which the fragment keeps after its view is gone, from the
    // destroyed pager.
    binding.viewPager.adapter = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupPager()
    setupViews()

    organicViewModel.apply {
      state.observeNonNull(viewLifecycleOwner) {
        binding.setItem(it)
        binding.executePendingBindings()
      }
      skipEvent.observe(viewLifecycleOwner) { viewModel.proceed() }
      // When the index differs from the current page, setting it fires the page-selected listener
      // below, which sends the index back into onPageSelected.
      pageEvent.observeNonNull(viewLifecycleOwner) { binding.viewPager.setCurrentItem(it) }
      finishEvent.observe(viewLifecycleOwner) { viewModel.onSkipClicked() }
    }
  }

  private val backCallback =
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          organicViewModel.goBack()
        }
      }

  private fun setupViews() {

    binding.button.setOnClickListener { organicViewModel.goNext() }
    binding.headerText.movementMethod = LinkMovementMethod()
  }

  private fun setupPager() {

    binding.viewPager.apply {

      adapter = onboardIntroAdapter
      offscreenPageLimit = 0

      addPageSelectedListener { organicViewModel.onPageSelected(it) }
    }
  }
}
