/*
 * Shows one stored chat room's messages, with controls to refresh, retry, favorite, rename,
 * delete, screenshot and share it. Fragment-scoped ChatHistoryDetailViewModel is loaded from the
 * injected arguments and pushes room, messages, screenshot and close/delete events back through
 * LiveData observers. The activity-scoped HomeViewModel receives every navigation, sharing, copy
 * and speech request, and is asked to refresh the history list after each change. Observers are
 * registered before load is called, and edit mode flows one way from HomeViewModel into the detail
 * view model.
 */
package com.jalrivio.chatbot.ui.home.chat.history.detail

import chat.dialog.MessageAction
import chat.dialog.MessageActionsDialogFragment
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import chat.ChatMessageAdapter
import chat.NotifyType
import com.jalrivio.chatbot.R
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.history.FavoriteRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.history.RenameRoomRequest
import com.jalrivio.chatbot.ui.home.HomeViewModel
import com.jalrivio.chatbot.ui.home.chat.messageOptions.MessageActionsDialogArguments
import app.base.BaseFragment
import app.databinding.MainScreenBindingBase
import app.util2.SpacingItemDecoration as VerticalSpacingDecoration
import app.dialog.ChatHistoryDeleteDialog
import app.util3.observeNonNull
import app.util3.orFalse
import app.util3.orZero
import app.util3.showPopupMenu
import app.util3.ViewUtils.toBitmap
import dagger.hilt.android.AndroidEntryPoint
import model.ChatMessageType
import app.ui.singleinput.SingleInputBottomSheet
import app.chat.MessageSource
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class ChatHistoryDetailFragment : Hilt_ChatHistoryDetailFragment<MainScreenBindingBase>(),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Its roomId keys the favorite request and the open-chat call, and the whole object is handed
     * to load.
     */
    @Inject
    lateinit var chatHistoryDetailArguments: ChatHistoryDetailArguments

    /**
     * The adapter is a field of the fragment, so one instance outlives view recreation and is
     * attached again in setupRecyclerView. NONE skips locking because it is only read on the main
     * thread.
     */
    private val adapter: ChatMessageAdapter by lazy(LazyThreadSafetyMode.NONE, ::ChatMessageAdapter)
    private val detailViewModel: ChatHistoryDetailViewModel by viewModels()
    /**
     * Scoped to the activity, so these calls reach the host screen rather than this fragment's own
     * model.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat_history_detail
    }

    /**
     * The callback is enabled from the start, so system back goes to navigateBack instead of the
     * default back-stack pop.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            homeViewModel.navigateBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding the callback to the fragment's lifecycle removes it on destroy and keeps it
        // inactive while the fragment is not started.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
        setupRecyclerView()

        detailViewModel.run {

            // executePendingBindings applies the new room to the views at once instead of waiting
            // for the next frame.
            room().observeNonNull(viewLifecycleOwner) {
                binding.item = it
                binding.executePendingBindings()
            }

            closeEvent().observe(viewLifecycleOwner) {
                homeViewModel.navigateBack()
            }

            // Each emission pairs a description of the change with the full list. The lambda runs
            // once the adapter has applied that change.
            messages().observeNonNull(viewLifecycleOwner) { (update, messages) ->
                adapter.updateMessages(update, messages) {

                    // With the reversed layout, position 0 sits at the bottom. A range insert
                    // jumps to the last index, which is at the top, so with 20 items it scrolls to
                    // 19. Any other change returns to position 0.
                    if (update.notifyType != NotifyType.INSERT_RANGE) {
                        binding.recyclerViewChatMessages.scrollToPosition(0)
                    } else {
                        binding.recyclerViewChatMessages.scrollToPosition(binding.recyclerViewChatMessages.adapter?.itemCount.orZero() - 1)
                    }
                }
            }

            screenshotFile().observeNonNull(viewLifecycleOwner) { file ->
                homeViewModel.shareFile(file)
            }

            // Navigating back and then refreshing keeps the deleted room out of the list the user
            // returns to.
            roomDeleted().observe(viewLifecycleOwner) {
                homeViewModel.navigateBack()
                homeViewModel.refreshChatHistory()
            }

            // Called last so the observers above see the first emissions.
            load(chatHistoryDetailArguments)
        }

        // Edit mode is only read from HomeViewModel here; this fragment never sets it.
        homeViewModel.editMode().observeNonNull(viewLifecycleOwner) { isEditing ->
            detailViewModel.setEditMode(isEditing)
        }
    }

    private fun bindClickListeners() {
        binding.run {
            swipeRefresh.setOnRefreshListener(this@ChatHistoryDetailFragment)
            buttonBack.setOnClickListener { homeViewModel.navigateBack() }
            buttonClose.setOnClickListener { homeViewModel.closeChat() }
            titleText.setOnClickListener {
                // Before the room loads, this opens the chat with an empty title and isFavorite
                // false.
                homeViewModel.openChatMessages(
                    roomId = chatHistoryDetailArguments.roomId,
                    title = binding.item?.title.orEmpty(),
                    isFavorite = binding.item?.isFavorite.orFalse()
                )
            }
            buttonRetry.setOnClickListener { detailViewModel.retry() }
            imageIcon.setOnClickListener {
                // The list is rendered to a bitmap here; the saved file comes back through the
                // screenshotFile observer and is shared.
                detailViewModel.takeScreenshot(toBitmap(binding.recyclerViewChatMessages))
            }
            imageAvatar.setOnClickListener {
                // Sends the opposite of the current flag: true becomes false, and a missing room
                // or flag also sends false. The history refresh is issued right after the request
                // is made.
                detailViewModel.updateFavorite(
                    FavoriteRequest(
                        roomId = chatHistoryDetailArguments.roomId,
                        isFavorite = binding.item?.isFavorite?.not().orFalse()
                    )
                )
                homeViewModel.refreshChatHistory()
            }
            // Returning true marks a menu item as handled; any other id returns false.
            imageStatus.setOnClickListener { clickedView ->
                clickedView.showPopupMenu(menuRes = R.menu.chat_history_options_menu) { menuItem ->
                    when (menuItem?.itemId) {
                        R.id.delete -> {
                            showConfirmDialog()
                            true
                        }
                        R.id.rename -> {
                            // Rename works only once a room is bound. The sheet is prefilled with
                            // the current title, and the request takes its roomId from the bound
                            // room rather than from the arguments.
                            binding.item?.let { screen ->
                                SingleInputBottomSheet.create(
                                    getString(R.string.chat_title),
                                    screen.title,
                                    getString(R.string.rename_chat_title_hint),
                                    getString(R.string.rename),
                                    onButtonClicked = { title ->
                                        detailViewModel.renameRoom(
                                            RenameRoomRequest(
                                                roomId = screen.roomId,
                                                title = title
                                            )
                                        )
                                        homeViewModel.refreshChatHistory()
                                    }
                                ).show(childFragmentManager, SingleInputBottomSheet::class.java.simpleName)
                            }
                            true
                        }
                        else -> false
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerViewChatMessages.apply {
            // reverseLayout true stacks item 0 at the bottom of the list.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
            adapter = this@ChatHistoryDetailFragment.adapter
            addItemDecoration(VerticalSpacingDecoration(resources.getDimensionPixelSize(R.dimen.dimen_12dp)))
        }
        adapter.setLongClickListener { messageType, message ->
            showMessageActionsDialog(messageType, message)
        }
        adapter.setTextChangedListener { text ->
            homeViewModel.onMessageInput(text)
        }
        adapter.setCopyListener { text ->
            homeViewModel.copyMessage(text)
            // Each action logs its MessageAction with the label "latest" and the HISTORY source.
            homeViewModel.logMessageAction(MessageAction.COPY, "latest", MessageSource.HISTORY)
        }
        // The share callback speaks the text and logs LISTEN.
        adapter.setShareListener { text ->
            homeViewModel.speakMessage(text)
            homeViewModel.logMessageAction(MessageAction.LISTEN, "latest", MessageSource.HISTORY)
        }
        adapter.setScreenshotListener { bitmap ->
            homeViewModel.shareScreenshot(bitmap)
            homeViewModel.logMessageAction(MessageAction.SHARE, "latest", MessageSource.HISTORY)
        }
    }


    /**
     * A swipe-to-refresh gesture delegates straight to the view model.
     */
    override fun onRefresh() {
        detailViewModel.refresh()
    }

    private fun showMessageActionsDialog(messageType: ChatMessageType, message: String) {
        // The static check stops repeated long-clicks from stacking copies of the dialog.
        if (!MessageActionsDialogFragment.isShowing()) {
            MessageActionsDialogFragment.newInstance(
                MessageActionsDialogArguments(messageType, MessageSource.HISTORY, message)
            ).show(
                childFragmentManager, MessageActionsDialogFragment::class.java.simpleName
            )
        }
    }

    private fun showConfirmDialog() {
        // show only commits a fragment transaction, so the confirm listener set next is in place
        // before the user can confirm.
        if (!ChatHistoryDeleteDialog.isActive()) {
            ChatHistoryDeleteDialog.newInstance().apply {
                show(
                    childFragmentManager, ChatHistoryDeleteDialog::class.java.simpleName
                )
                setConfirmListener {
                    detailViewModel.deleteRoom()
                }
            }
        }
    }
}
