/*
 * Shows a user's chat rooms as two lists: a vertical paged list of non-favorite rooms and a
 * horizontal list fed by favoritesUiState. Paged data comes from chatViewModel.pagingFlow and is
 * collected once per view. Each change in load state is passed to the view model, together with
 * the refresh flag and the item count, and the resulting historyUiState is bound into the layout.
 * Row actions go to ChatHistoryViewModel through dialogs, while back press, the start buttons and
 * roomsPagingData all lead to homeViewModel.openChatMessages.
 */
package com.jalrivio.chatbot.ui.home.chat.history

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.filter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chathistory.ChatHistoryAdapter
import app.chathistory.RecentChatAdapter
import app.databinding.ListScreenBinding
import app.dialog.ChatHistoryDeleteDialog
import app.base.BaseFragment
import app.ui.singleinput.SingleInputBottomSheet
import app.util3.observeNonNull
import dagger.hilt.android.AndroidEntryPoint
import app.util2.SpacingItemDecoration as SpacingItemDecoration2
import app.util2.SpacingItemDecoration as VerticalSpacingDecoration
import com.jalrivio.chatbot.R
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.history.FavoriteRequest
import com.jalrivio.chatbot.data.remote.model.request.lisaChat.history.RenameRoomRequest
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.history.ChatRoomResponse
import com.jalrivio.chatbot.ui.home.HomeViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class ChatHistoryFragment : Hilt_ChatHistoryFragment<ListScreenBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_chat_history

    // Back press starts a new chat
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            homeViewModel.openChatMessages()
        }
    }

    /**
     * The callback is registered with the fragment as its lifecycle owner, so the dispatcher uses
     * it only while the fragment is started and drops it when the fragment is destroyed. Because
     * it is enabled from the start, system back on this screen opens a new chat instead of
     * leaving.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    /**
     * Both adapters belong to the fragment, not to the view, so the same instances are kept when
     * the view is recreated. The lazy mode takes no lock, so first access is assumed to happen on
     * the main thread.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE, ::ChatHistoryAdapter)
    private val recentAdapter by lazy(LazyThreadSafetyMode.NONE, ::RecentChatAdapter)
    private val homeViewModel by activityViewModels<HomeViewModel>()
    private val chatViewModel by viewModels<ChatHistoryViewModel>()

    /**
     * This is stored as one lambda so that onDestroyView can remove the same reference that
     * setupHistoryList added. It reads binding, so it must not run after the view is gone.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = {
        chatViewModel.updateLoadState(
            binding.swipeRefresh.isRefreshing,
            it,
            adapter.itemCount
        )
    }

    override fun onDestroyView() {
        // Without this removal, every recreated view would add another listener to the surviving
        // adapter, and the old listeners would still read binding.
        adapter.removeLoadStateListener(loadStateListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        setupRecentList()
        setupHistoryList()
        observePagingFlow()
        chatViewModel.apply {
            observeNonNull(historyUiState, viewLifecycleOwner) {
                binding.item = it
                binding.executePendingBindings()
            }
            // Any value from roomsPagingData opens the chat screen, and the value is ignored. Any
            // Int from favoritesPagingData only reloads the paged list.
            roomsPagingData.observe(viewLifecycleOwner, ::onHomeEvent)
            favoritesPagingData.observe(viewLifecycleOwner, ::onHistoryReloadEvent)
            observeNonNull(favoritesUiState, viewLifecycleOwner) {
                recentAdapter.submitList(it)
            }

            // A refresh from the activity-scoped HomeViewModel reloads both lists.
            homeViewModel.homeRefresh.observe(viewLifecycleOwner, ::onRecentReloadEvent)

        }

    }

    private fun bindClickListeners() {
        binding.buttonBack.setOnClickListener(::onNewChatClicked)
        binding.button.setOnClickListener(::onReloadClicked)
        binding.swipeRefresh.setOnRefreshListener(::onRefreshRequested)
        binding.textStart.setOnClickListener(::onEditModeClicked)
        binding.textStartHistory.setOnClickListener(::onDeleteModeClicked)
    }

    fun setupHistoryList() {
        val rv = binding.recyclerMain
        rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        rv.addItemDecoration(
            VerticalSpacingDecoration(
                rv.resources.getDimensionPixelSize(R.dimen.dimen_12dp)
            )
        )
        rv.adapter = adapter
        // Scroll-state restoration waits until the adapter has items, so a restored position is
        // not lost while the first page is still loading.
        rv.adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        adapter.apply {
            addLoadStateListener(loadStateListener)
            // Tapping a row goes to the activity's view model with the id, the title and the flag.
            setItemClickListener { id, title, isDelete ->
                homeViewModel.renameRoomFromList(id, title, isDelete)
            }
            // When the id is null, nothing is sent. Otherwise the checked state becomes the
            // favorite value in the request.
            setRenameListener { id, isChecked ->
                id?.let {
                    chatViewModel.updateFavorite(FavoriteRequest(it, isChecked))
                }
            }
            setDeleteListener {
                it?.let {
                    ChatHistoryDeleteDialog.newInstance().apply {

                        // Confirming in the dialog calls deleteRoom with isFavorite set and then
                        // closes the dialog. Cancelling sends nothing.
                        onDeleteConfirmed = {
                            chatViewModel.deleteRoom(it, isFavorite = true)
                            this.dismiss()
                        }

                    }.show(
                        childFragmentManager,
                        ChatHistoryDeleteDialog::class.java.simpleName
                    )
                }
            }
            // The bottom sheet opens prefilled with the room's current title. Its button sends
            // whatever text was entered as the new name.
            setFavoriteListener { id, title ->
                id?.let { chatRoomId ->

                    SingleInputBottomSheet.create(
                        getString(R.string.chat_title),
                        title,
                        getString(R.string.rename_chat_title_hint),
                        getString(R.string.rename),
                        onButtonClicked = {
                            chatViewModel.renameRoom(
                                RenameRoomRequest(chatRoomId, it),
                                isFavorite = true
                            )
                        }
                    ).show(
                        childFragmentManager,
                        SingleInputBottomSheet::class.java.simpleName
                    )

                }

            }
        }
    }

    fun setupRecentList() {
        recentAdapter.apply {
            setRoomEditListener { id, text, isFavorite ->
                homeViewModel.renameRoomFromList(id, text, isFavorite)
            }
            setFavoriteListener { id, b ->
                chatViewModel.updateFavorite(FavoriteRequest(id, b))

            }
            setDeleteListener {
                // This mirrors the delete flow of the paged list, but flags the request with
                // isHistoryScreen instead of isFavorite.
                ChatHistoryDeleteDialog.newInstance().apply {
                    onDeleteConfirmed = {
                        chatViewModel.deleteRoom(it, isHistoryScreen = true)
                        this.dismiss()
                    }

                }.show(
                    childFragmentManager,
                    ChatHistoryDeleteDialog::class.java.simpleName
                )
            }
            setRenameListener { id, text ->
                SingleInputBottomSheet.create(
                    getString(R.string.chat_title),
                    text,
                    getString(R.string.rename_chat_title_hint),
                    getString(R.string.rename),
                    onButtonClicked = {
                        chatViewModel.renameRoom(
                            RenameRoomRequest(id, it),
                            isHistoryScreen = true
                        )
                    }
                ).show(
                    childFragmentManager,
                    SingleInputBottomSheet::class.java.simpleName
                )
            }
        }


        val rv = binding.recyclerSettings
        // Unlike the paged list, this one scrolls sideways and receives a plain list through
        // submitList.
        rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        rv.addItemDecoration(
            SpacingItemDecoration2(
                rv.resources.getDimensionPixelSize(R.dimen.dimen_12dp)
            )
        )

        rv.adapter = recentAdapter

    }

    private fun observePagingFlow() {
        // This uses the view's lifecycleScope, so collection stops with the view and starts again
        // on each onViewCreated. collectLatest cancels an unfinished submitData when newer
        // PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            chatViewModel.pagingFlow
                .collectLatest {
                    // submitData is tied to the fragment's lifecycle, while the collecting
                    // coroutine runs in the view's scope.
                    adapter.submitData(
                        lifecycle, it.filter {
                            // Rooms marked favorite are dropped from every page before display,
                            // and they are not counted in itemCount. For example, a page holding 3
                            // rooms that are all favorites shows nothing and reports 0 items to
                            // updateLoadState.
                            it.isFavorite.not()
                        })
                }
        }
    }

    private fun onNewChatClicked(view: View) {
        homeViewModel.openChatMessages()

    }

    private fun onReloadClicked(view: View) {
        // refresh reloads the paging data from the first page, and the resulting load states reach
        // loadStateListener.
        adapter.refresh()
    }

    private fun onRefreshRequested() {
        // The swipe indicator's isRefreshing value is read in loadStateListener and passed to the
        // view model, which lets the view model know the reload came from a swipe.
        adapter.refresh()
    }

    private fun onEditModeClicked(view: View) {
        // The edit and delete start texts behave the same way: each logs the start event and then
        // opens the chat screen.
        chatViewModel.run {
            logChatStarted()
            homeViewModel.openChatMessages()
        }


    }

    private fun onDeleteModeClicked(view: View) {
        chatViewModel.run {
            logChatStarted()
            homeViewModel.openChatMessages()
        }
    }

    private fun onHomeEvent(item: ChatRoomResponse?) {
        homeViewModel.openChatMessages()
    }

    private fun onHistoryReloadEvent(item: Int) {
        adapter.refresh()
    }

    private fun onRecentReloadEvent(item: Unit?) {
        // loadRooms is called on the view model, and the paged list is reloaded separately because
        // its data comes from pagingFlow.
        chatViewModel.loadRooms()
        adapter.refresh()
    }
}
