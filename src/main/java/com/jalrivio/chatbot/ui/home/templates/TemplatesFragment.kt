/*
 * Shows a horizontal list of category titles and a vertical list of templates above a message
 * input, and relays the input and template answers to a fragment-scoped TemplatesViewModel. Typed
 * text is sent to setChatMethodMessage with TYPING, and text recognized by the activity-scoped
 * HomeViewModel is sent with RECORDING. The UI state and category LiveData then rebind the layout
 * and refill both adapters. Picking a template walks through its questions one bottom-sheet dialog
 * at a time, then calls fillTemplate. Several signal LiveData from the templates model are
 * forwarded as calls on HomeViewModel, and HomeViewModel's listeningStopped calls back into
 * stopLoading.
 */
package com.jalrivio.chatbot.ui.home.templates

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.chat.ChatIndicatorType
import com.jalrivio.chatbot.R
import com.jalrivio.chatbot.ui.home.HomeViewModel
import app.databinding.CardMessageBaseBinding
import app.util2.SpacingItemDecoration
import app.util2.SpacingItemDecoration as VerticalSpacingDecoration
import app.template.TemplateBottomSheetDialog
import app.model.TemplateItem
import app.templates.CategoryTitleAdapter
import app.templates.TemplatesAdapter
import app.util3.afterTextChanged as addTextWatcher
import app.util3.observeNonNull
import app.util3.setMargins
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class TemplatesFragment : Hilt_TemplatesFragment<CardMessageBaseBinding>(), View.OnTouchListener {

    @Inject
    lateinit var templatesCategoryTitleAdapter: CategoryTitleAdapter

    @Inject
    lateinit var templatesAdapter: TemplatesAdapter

    /**
     * Scoped to the activity, so this instance is shared with whatever else in the activity uses
     * HomeViewModel, while templatesViewModel belongs to this fragment alone.
     */
    private val homeViewModel by activityViewModels<HomeViewModel>()
    val templatesViewModel by viewModels<TemplatesViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_templates

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners, adapters and the menu are set up before any observer is registered.
        setupInputListeners()
        setupRecyclerViews()
        setupMenu()
        with(templatesViewModel) {
            // For each state, executePendingBindings applies the new model to the layout at once.
            // The category adapter is then given both the titles and the selected index, so the
            // highlight follows the view model's selection.
            uiStateLiveData.observeNonNull(viewLifecycleOwner) {
                binding.setModel(it)
                binding.executePendingBindings()
                templatesCategoryTitleAdapter.setItems(it.categoryTitles)
                templatesCategoryTitleAdapter.setSelectedPosition(it.selectedCategoryIndex)
            }
            messageLiveData.observeNonNull(viewLifecycleOwner) {
                // The first argument is passed as null and only the message is handed on.
                homeViewModel.openChatMessages(null, it)
            }
            // These use plain observe rather than observeNonNull, so the handler runs on every
            // emitted value, null included. The value itself is ignored.
            retryLiveData.observe(viewLifecycleOwner, ::onFirstSignal)
            reloadLiveData.observe(viewLifecycleOwner, ::onHomeStartSignal)
            categoriesLiveData.observeNonNull(viewLifecycleOwner) { templatesAdapter.setItems(it) }
            offlineLiveData.observe(viewLifecycleOwner, ::onHomeStopSignal)
            loadingLiveData.observe(viewLifecycleOwner, ::onHomeResumeSignal)
            hideLoadingLiveData.observe(viewLifecycleOwner, ::onHomePauseSignal)
        }

        with(homeViewModel) {
            recognizedText.observeNonNull(viewLifecycleOwner) {
                // Recognized text goes through the same setter as typed text, with a different
                // indicator type. The cursor is then placed after the last character.
                templatesViewModel.setChatMethodMessage(it, ChatIndicatorType.RECORDING)
                binding.editTextMessage.setSelection(it.length)
            }
            listeningStopped.observe(viewLifecycleOwner, ::onTemplatesSignal)
        }

        applyWindowInsets()
    }

    private fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::onApplyInsets)
    }

    /**
     * When the keyboard is shown, the message card's bottom margin equals the IME inset, and
     * otherwise it equals the system-bar inset. For example, with a 48px navigation bar and an
     * 800px keyboard, the margin is 800 while typing and 48 after the keyboard closes.
     */
    private fun onApplyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val keyboarInstetsVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val keyboarInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        if (keyboarInstetsVisible) {
            binding.cardViewMessage.setMargins(bottom = keyboarInsets.bottom)
        } else {
            binding.cardViewMessage.setMargins(bottom = systemInsets.bottom)
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    private fun setupInputListeners() {
        binding.editTextMessage.addTextWatcher { inputText ->
            templatesViewModel.setChatMethodMessage(inputText, ChatIndicatorType.TYPING)
        }
        binding.imageSend.setOnClickListener(::onSendClicked)
        // The image responds to clicks, while the send button is driven only through onTouch.
        binding.buttonSend.setOnTouchListener(this)
    }

    private fun onSendClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        templatesViewModel.sendMessage()
    }

    private fun onFirstSignal(@Suppress("UNUSED_PARAMETER") signal: Any?) {
        navigateBack()
    }

    private fun onHomeStartSignal(@Suppress("UNUSED_PARAMETER") signal: Any?) {
        homeViewModel.onMessageLimitReached()
    }

    private fun onHomeStopSignal(@Suppress("UNUSED_PARAMETER") signal: Any?) {
        homeViewModel.requestRecordPermission()
    }

    private fun onHomeResumeSignal(@Suppress("UNUSED_PARAMETER") signal: Any?) {
        homeViewModel.startListening()
    }

    private fun onHomePauseSignal(@Suppress("UNUSED_PARAMETER") signal: Any?) {
        homeViewModel.stopListening()
    }

    private fun onTemplatesSignal(@Suppress("UNUSED_PARAMETER") signal: Any?) {
        templatesViewModel.stopLoading()
    }

    fun setupMenu() {
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.home_options_menu, menu)
    }

    /**
     * Returns true for every item, including ids matched by neither branch.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.history -> homeViewModel.navigateToChatHistory()
            R.id.settings -> homeViewModel.navigateToSettings()
        }
        return true
    }

    fun setupRecyclerViews() {
        with(binding.recyclerCategories) {
            // Category titles scroll horizontally and are separated by 10dp spacing, while the
            // template list below scrolls vertically with 20dp spacing.
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = templatesCategoryTitleAdapter
            addItemDecoration(
                SpacingItemDecoration(resources.getDimensionPixelOffset(R.dimen.dimen_10dp)),
            )
        }
        templatesCategoryTitleAdapter.setOnCategoryClickListener { categoryType, categoryId, position ->
            templatesViewModel.selectCategory(categoryType, categoryId, position)
        }
        with(binding.recyclerExamples) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = templatesAdapter
            addItemDecoration(
                VerticalSpacingDecoration(
                    resources.getDimensionPixelOffset(R.dimen.dimen_20dp)
                )
            )
        }
        templatesAdapter.setOnItemClickListener { item ->
            askQuestion(item)
        }
    }

    fun showActionDialog(onActionButtonClicked: (message: String) -> Unit, onCancel: () -> Unit) {
        // One shared factory object is used. The isVisible check stops a second sheet from opening
        // while one is already showing. The sheet is attached to childFragmentManager, tagged with
        // the dialog's class name.
        val dialog = TemplateBottomSheetDialog.FACTORY
        if (!dialog.isVisible()) {
            dialog.create(onActionButtonClicked, onCancel).show(childFragmentManager, TemplateBottomSheetDialog::class.java.simpleName)
        }
    }

    /**
     * Asks the template's questions one at a time, recursing from the confirm callback. The list
     * must not be empty, because index 0 is read directly. For three questions, lastIndex is 2:
     * hasMore is true at indexes 0 and 1, and false at 2, where the final confirm calls
     * fillTemplate with the prompt and id. Each answer is appended first. Cancelling at any step
     * clears the collected messages.
     */
    fun askQuestion(template: TemplateItem, currentQuestionIndex: Int = 0) {
        val hasMore = currentQuestionIndex < template.questions.lastIndex
        templatesViewModel.showQuestion(template.questions[currentQuestionIndex], hasMore)
        showActionDialog(
            onActionButtonClicked = {
                templatesViewModel.appendMessage(it)
                if (hasMore) {
                    askQuestion(template, currentQuestionIndex + 1)
                } else {
                    templatesViewModel.fillTemplate(template.prompt, template.id)
                }
            },
            onCancel = {
                templatesViewModel.clearMessages()
            }
        )
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // A null event matches no branch, yet the gesture is still consumed.
        when(event?.action) {
            MotionEvent.ACTION_DOWN -> {
                templatesViewModel.startRequest()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                templatesViewModel.finishRequest()
            }
        }
        // Returning true consumes the whole gesture, so the button gets no click handling of its
        // own. The request starts on ACTION_DOWN and finishes on ACTION_UP or ACTION_CANCEL.
        return true
    }
}
