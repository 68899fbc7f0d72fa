/*
 * Shows one chat conversation: a reversed message list, a text and voice input card, and header
 * actions for favorite, rename, delete and screenshot sharing. User input goes from the views into
 * the fragment-scoped ChatMessagesViewModel, which answers with LiveData page state and one-off
 * events. The fragment turns those into adapter updates, scroll moves, dialogs or calls on the
 * activity-scoped HomeViewModel, which handles navigation, sharing, speech and user limits.
 * HomeViewModel's listening state and recognized text flow back into the chat view model, so
 * dictation fills the pending message. All observers are registered before
 * initialize(chatMessagesArguments) is called.
 */
package com.jalrivio.chatbot.ui.home.chat.messages

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import chat.ChatMessageAdapter
import chat.NotifyType
import app.chat.ChatIndicatorType
import app.base.BaseFragment
import app.chat.MessageSource
import model.ChatMessageType
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalrivio.chatbot.R
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.history.FavoriteRequest
import com.jalrivio.chatbot.ui.home.HomeViewModel
import com.jalrivio.chatbot.ui.home.chat.messageOptions.MessageActionsDialogArguments
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ChatBaseBinding
import app.util2.SpacingItemDecoration as VerticalSpacingDecoration
import app.dialog.ChatHistoryDeleteDialog
import chat.dialog.MessageAction as MessageActionType
import chat.dialog.MessageActionsDialogFragment
import ratedialog.RateUsDialogFragment
import app.ui.singleinput.SingleInputBottomSheet
import app.util3.ViewUtils.toBitmap as captureView
import app.util3.observeNonNull
import app.util3.onTextChanged
import app.util3.setPadding
import app.util3.showPopupMenu
import javax.inject.Inject

/**
 * Hilt generates Hilt_ChatMessagesFragment as a subclass of BaseFragment, and injects
 * chatMessagesArguments in onAttach, so it is set before onCreate and onViewCreated run.
 */
@AndroidEntryPoint(BaseFragment::class)
class ChatMessagesFragment : Hilt_ChatMessagesFragment<ChatBaseBinding>(),
    OnRefreshListener, View.OnTouchListener {

    override fun getLayoutId() = R.layout.fragment_chat_messages
    /**
     * The adapter is created on first use with no locking, since only the main thread touches it,
     * and it lives as long as the fragment, not the view, so a recreated view reuses the same
     * instance.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE, ::ChatMessageAdapter)
    /**
     * Shared with the activity and its other fragments, while chatViewModel below is scoped to
     * this fragment alone.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    val chatViewModel: ChatMessagesViewModel by viewModels()

    /**
     * Enabled from the start, so while this fragment is started every back press goes to
     * chatViewModel instead of the default pop.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            chatViewModel.onBackPressed()
        }
    }

    @Inject
    lateinit var chatMessagesArguments: ChatMessagesArguments

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as lifecycle owner makes the callback active only while the
        // fragment is started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    /**
     * Press and hold: ACTION_DOWN starts listening and ACTION_UP or ACTION_CANCEL stops it.
     * Returning true consumes every event, including unhandled ones, so the view gets no click
     * handling of its own.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> chatViewModel.startListening()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> chatViewModel.stopListening()
        }
        return true
    }

    override fun onRefresh() {
        chatViewModel.refreshMessages()
    }

    override fun onDestroyView() {
        // Detaching the adapter before super lets the fragment-lived adapter drop its link to the
        // destroyed RecyclerView and its item views.
        binding.recyclerViewChatMessages.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and the adapter are wired before any observer is added, so the first page
        // state and message list land on a ready view.
        bindListeners()
        setupChatList()

        with(chatViewModel) {
            uiState.observeNonNull(viewLifecycleOwner) { pageState ->
                binding.viewModel = pageState
                // Applies the new page state at once rather than on the next frame; the header,
                // rename and favorite listeners read it back from binding.viewModel.
                binding.executePendingBindings()
            }

            newChatEventSource.observe(viewLifecycleOwner) {
                homeViewModel.onNewChat()
            }

            // hasMessageRight is negated, so the second argument is true when the user has no
            // message right.
            messageCountData.observeNonNull(viewLifecycleOwner) { (freeMessageCount, hasMessageRight) ->
                homeViewModel.updateUserLimits(freeMessageCount, !hasMessageRight)
            }

            chatMessagesData.observeNonNull(viewLifecycleOwner) { (notifyData, messages) ->
                adapter.updateMessages(
                    notifyData,
                    messages
                ) {
                    // With the reversed layout, position 0 sits at the bottom of the screen, so
                    // every update except INSERT_RANGE scrolls there; INSERT_RANGE scrolls to the
                    // last index instead, e.g. 29 when the adapter holds 30 items, which is the
                    // top of the list.
                    if (notifyData.type != NotifyType.INSERT_RANGE) {
                        binding.recyclerViewChatMessages.scrollToPosition(0)
                    } else {
                        binding.recyclerViewChatMessages.scrollToPosition(
                            (binding.recyclerViewChatMessages.adapter?.itemCount ?: 0) - 1
                        )
                    }
                }
            }

            chatTerminatedEvent.observe(viewLifecycleOwner) {
                showChatTerminatedDialog()
            }

            premiumRequiredEvent.observe(viewLifecycleOwner) {
                homeViewModel.onMessageLimitReached()
            }

            errorEvent.observe(viewLifecycleOwner) {
                homeViewModel.showError()
            }

            // scrollEvent and scrollToBottomEvent both move to position 0, the bottom row of the
            // reversed list.
            scrollEvent.observe(viewLifecycleOwner) {
                binding.recyclerViewChatMessages.scrollToPosition(0)
            }

            scrollToBottomEvent.observeNonNull(viewLifecycleOwner) {
                binding.recyclerViewChatMessages.scrollToPosition(0)
            }

            deleteRoomEvent.observe(viewLifecycleOwner) {
                homeViewModel.navigateBack()
            }

            rateUsEvent.observe(viewLifecycleOwner) {
                showInfoDialog()
            }

            refreshEvent.observe(viewLifecycleOwner) {
                homeViewModel.refreshChatHistory()
            }

            imageFileData.observeNonNull(viewLifecycleOwner) { file ->
                homeViewModel.shareFile(file)
            }

            permissionRequiredEvent.observe(viewLifecycleOwner) {
                homeViewModel.requestRecordPermission()
            }
            startListenEvent.observe(viewLifecycleOwner) {
                homeViewModel.startListening()
            }
            stopListenEvent.observe(viewLifecycleOwner) {
                homeViewModel.stopListening()
            }

            // Runs after every observer above is in place.
            initialize(chatMessagesArguments)
        }

        with(homeViewModel) {
            // Feeds HomeViewModel's listening state back so the chat view model knows when
            // dictation is running.
            listeningState.observeNonNull(viewLifecycleOwner) { isListening ->
                chatViewModel.setListenInProgress(isListening)
            }
            recognizedText.observeNonNull(viewLifecycleOwner) { text ->
                chatViewModel.setPendingMessage(text, ChatIndicatorType.RECORDING)
                // Puts the cursor after the last character of the recognized text, e.g. at 5 for
                // "hello".
                binding.editTextMessage.setSelection(text.length)
            }
            newChat.observe(viewLifecycleOwner) {
                chatViewModel.clearChat()
            }
        }

        setupWindowInsets()
    }

    private fun setupChatList() {
        binding.recyclerViewChatMessages.apply {
            adapter = this@ChatMessagesFragment.adapter
            // The third argument turns on reverse layout; vertical scrolling is allowed only while
            // isTypingEnabled is true, and that flag is read on each check, so it takes effect
            // without rebuilding the layout manager.
            layoutManager = object : LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true) {
                override fun canScrollVertically(): Boolean {
                    return chatViewModel.isTypingEnabled
                }
            }
            addItemDecoration(
                VerticalSpacingDecoration(
                    resources.getDimensionPixelSize(R.dimen.dimen_12dp)
                )
            )
        }
        adapter.apply {
            setTextChangedListener {
                homeViewModel.onLinkClicked(it)
            }
            // Copy, listen and share each log their action with the "latest" label and the CHAT
            // source.
            setCopyListener {
                homeViewModel.copyMessage(it)
                homeViewModel.logMessageAction(MessageActionType.COPY, "latest", MessageSource.CHAT)
            }
            setLongClickListener { type, message ->
                showMessageActions(type, message)
            }
            // Despite its name, this listener speaks the message aloud and logs a LISTEN action.
            setShareListener {
                homeViewModel.speakMessage(it)
                homeViewModel.logMessageAction(MessageActionType.LISTEN, "latest", MessageSource.CHAT)
            }
            setScreenshotListener {
                homeViewModel.shareScreenshot(it)
                homeViewModel.logMessageAction(MessageActionType.SHARE, "latest", MessageSource.CHAT)
            }
            // The adapter reports its typing state, which the view model keeps.
            setTypingStateListener { enabled ->
                chatViewModel.setTypingInProgress(enabled)
            }
        }
    }

    private fun bindListeners() {
        binding.actionButton.setOnClickListener {
            homeViewModel.onActionButtonClicked()
        }
        // Pull to refresh calls onRefresh, which asks the view model to reload messages.
        binding.refreshLayout.setOnRefreshListener(this)
        // Every edit updates the pending message with the TYPING indicator, so the view model
        // always holds the text that sendMessage will use.
        onTextChanged(binding.editTextMessage) {
            chatViewModel.setPendingMessage(it, ChatIndicatorType.TYPING)
        }
        binding.backButton.setOnClickListener {
            chatViewModel.onBackButtonClicked()
        }
        binding.sendButton.setOnClickListener {
            chatViewModel.sendMessage()
        }
        binding.headerImage.setOnClickListener {
            // Does nothing while there is no page state or roomId; otherwise it requests the
            // opposite of isFavorite, e.g. true becomes false, and refreshes history right after
            // sending the request.
            binding.viewModel?.apply {
                roomId?.let { id ->
                    chatViewModel.toggleFavorite(
                        FavoriteRequest(
                            id,
                            binding.viewModel?.isFavorite?.not() ?: false
                        )
                    )
                    homeViewModel.refreshChatHistory()
                }
            }
        }
        binding.shareImage.setOnClickListener {
            // Captures the message list as a bitmap; the view model saves it, and the resulting
            // file comes back through imageFileData to be shared by HomeViewModel.
            chatViewModel.saveCapturedBitmap(captureView(binding.recyclerViewChatMessages))
        }
        binding.dotMenuImage.setOnClickListener {
            // The handler returns true for the delete and rename items it handles and false for
            // any other item.
            it.showPopupMenu(R.menu.chat_history_options_menu) { menuItem ->
                when {
                    menuItem?.itemId == R.id.delete -> {
                        showConfirmDialog()
                        true
                    }

                    menuItem?.itemId == R.id.rename -> {
                        // The bottom sheet opens with the current title filled in; confirming
                        // renames the room and refreshes the history list.
                        binding.viewModel?.apply {
                            SingleInputBottomSheet.create(
                                title = getString(R.string.chat_title),
                                defaultText = title,
                                hint = getString(R.string.rename_chat_title_hint),
                                buttonText = getString(R.string.rename),
                                drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_right),
                                onButtonClicked = { value ->
                                    chatViewModel.renameRoom(roomId, value)
                                    homeViewModel.refreshChatHistory()
                                }).show(
                                childFragmentManager,
                                SingleInputBottomSheet::class.java.simpleName
                            )
                        }
                        true
                    }

                    else -> false
                }
            }
        }
        // The sound close button relies on onTouch for press and hold listening.
        binding.soundCloseButton.setOnTouchListener(this)
    }

    fun showChatTerminatedDialog() {
        // Not cancelable, so the user must pick a button: OK dismisses and starts a new chat,
        // while Cancel only dismisses.
        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogStyle)
            .setCancelable(false)
            .setPositiveButton(R.string.okay) { dialog, _ ->
                dialog.dismiss()
                homeViewModel.onNewChat()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .setMessage(requireContext().getString(R.string.chat_terminated_message))
            .show()
    }

    fun showInfoDialog() {
        // The isActive check keeps a second rate dialog from stacking on top of an open one.
        if (!RateUsDialogFragment.isActive()) {
            RateUsDialogFragment
                .newInstance()
                .show(
                    childFragmentManager,
                    RateUsDialogFragment::class.java.simpleName
                )
        }
    }

    private fun showConfirmDialog() {
        // Guarded the same way; the confirm listener deletes the current room and then refreshes
        // the history list.
        if (!ChatHistoryDeleteDialog.isActive()) {
            ChatHistoryDeleteDialog
                .newInstance()
                .apply {
                    show(
                        childFragmentManager,
                        ChatHistoryDeleteDialog::class.java.simpleName
                    )
                    setConfirmListener {
                        chatViewModel.deleteCurrentRoom()
                        homeViewModel.refreshChatHistory()
                    }
                }
        }
    }

    private fun showMessageActions(chatMessageType: ChatMessageType, message: String) {
        // Skipped while an actions dialog is already showing, so repeated long presses open only
        // one.
        if (!MessageActionsDialogFragment.isShowing()) {
            MessageActionsDialogFragment
                .newInstance(
                    MessageActionsDialogArguments(
                        chatMessageType = chatMessageType,
                        chatSource = MessageSource.CHAT,
                        message = message
                    )
                )
                .show(
                    childFragmentManager,
                    MessageActionsDialogFragment::class.java.simpleName
                )
        }
    }

    // Keeps the message card above the keyboard, or above the navigation bar when the keyboard is hidden.
    fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            // When the keyboard is up, its height is used, e.g. 800 px of padding; otherwise the
            // navigation bar height is used, e.g. 48 px.
            val bottomInset =
                insets.getInsets(if (isKeyboardVisible) WindowInsetsCompat.Type.ime() else WindowInsetsCompat.Type.navigationBars()).bottom
            binding.cardViewMessage.setPadding(bottom = bottomInset)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
    }
}
