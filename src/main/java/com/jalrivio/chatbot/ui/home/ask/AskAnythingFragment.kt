/*
 * Runs an ask-anything screen with a list of question categories, a message input and retry,
 * refresh and action buttons. User input goes to the fragment-scoped AskAnythingViewModel, and
 * this fragment observes its state and answer streams. Questions, loading and stop events are
 * forwarded to the activity-scoped HomeViewModel, which also supplies the initial data and the
 * premium flag. A keyboard height provider reports heights here only while the fragment is
 * resumed, and those heights set the padding of the message area.
 */
package com.jalrivio.chatbot.ui.home.ask

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrivio.chatbot.R
import com.jalrivio.chatbot.ui.home.HomeViewModel
import extensions.applyPadding
import extensions.getSystemBarHeight
import extensions.observeData
import extensions.onTextChange
import util.logError
import javax.inject.Inject

class AskAnythingFragment : app.base.BaseFragment<databinding.AskAnythingBinding>(), keyboard.KeyboardHeightListener {

    @Inject
    lateinit var questionCategoriesAdapter: adapter.QuestionCategoriesAdapter

    @Inject
    lateinit var keyboardHeightProvider: keyboard.KeyboardHeightProvider

    /**
     * Scoped to this fragment, while homeViewModel is scoped to the host activity, so its data
     * outlives this screen.
     */
    private val askViewModel by viewModels<AskAnythingViewModel>()
    private val homeViewModel by activityViewModels<HomeViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_ask_anything

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scheduleScrollToLatest()
        setupRecyclerView()
        setupInputListeners()
        observeAskAnything()
        // Runs after every observer in observeAskAnything is registered, and seeds the fragment's
        // view model from the activity's initial data.
        askViewModel.initialize(homeViewModel.initialAskData)
    }

    private fun scheduleScrollToLatest() {
        // Posts to the root view so the keyboard provider starts 500 ms after view creation, on
        // the main thread.
        binding.root.postDelayed({ scrollToLatest() }, 500 /* ms */)
    }

    // Starts keyboard height tracking; failures are only logged.
    private fun scrollToLatest() {
        try {
            keyboardHeightProvider.start()
        } catch (e: Exception) {
            logError(e.message ?: "")
        }
    }

    private fun setupInputListeners() {
        with(binding) {
            editTextMessage.onTextChange { askViewModel.showMessage(it) }
            buttonRetry.setOnClickListener { askViewModel.retryLastQuestion() }
            buttonRefresh.setOnClickListener { askViewModel.reobserve() }
            buttonAction.setOnClickListener { homeViewModel.onActionClick() }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerViewQuestions.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = questionCategoriesAdapter
            addItemDecoration(
                decoration.SpacingItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.dimen_24dp)
                )
            )
        }

        // Tapping a category item submits it as a question through the view model.
        questionCategoriesAdapter.setOnItemClickListener {
            askViewModel.submitQuestion(it)
        }
    }

    private fun observeAskAnything() {
        askViewModel.state.observeData(viewLifecycleOwner) { askAnythingState ->
            binding.setState(askAnythingState)
            // Applies the new state to the views immediately instead of at the next frame, before
            // the adapter receives the categories.
            binding.executePendingBindings()
            questionCategoriesAdapter.setItems(askAnythingState.categories)
        }

        // Questions from the view model are asked through the activity's view model, with null as
        // the second argument.
        askViewModel.questions.observeData(viewLifecycleOwner) { questions ->
            homeViewModel.askQuestion(questions, null)
        }

        askViewModel.loading.observe(viewLifecycleOwner) { loading ->
            homeViewModel.onLoadingEvent()
        }

        askViewModel.answer.observeData(viewLifecycleOwner) { answer ->
            binding.setAnswer(answer)
            binding.executePendingBindings()
        }

        askViewModel.stop.observe(viewLifecycleOwner) { error ->
            homeViewModel.onStopEvent()
        }
        askViewModel.reset.observe(viewLifecycleOwner) { error ->
            hideKeyboard()
        }

        homeViewModel.isPremium.observeData(this) { value ->
            askViewModel.setPremium(value)
        }
    }

    // Lifts the message area above the keyboard while it is shown.
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        val isVisible = height > 0
        val navBarHeight = resources.getDimensionPixelSize(
            com.google.android.material.R.dimen.design_bottom_navigation_height
        )
        // The offset is keyboard height minus bottom navigation height plus system bar height. For
        // example, a height of 900, navigation of 150 and a bar of 60 give 810 px of padding. A
        // height of 0 counts as hidden and resets the padding to 0.
        val keyboardOffset = (height - navBarHeight) + getSystemBarHeight(requireContext())
        val paddingBottom = if (isVisible) {
            keyboardOffset
        } else {
            0
        }
        binding.relativeLayoutMessageArea.applyPadding(bottom = paddingBottom)
    }

    override fun onResume() {
        super.onResume()
        // The listener is set only while the fragment is resumed and is cleared in onPause, so a
        // paused fragment receives no keyboard callbacks.
        keyboardHeightProvider.setKeyboardHeightListener(this)
    }

    override fun onPause() {
        super.onPause()
        keyboardHeightProvider.setKeyboardHeightListener(null)
    }
}
