/*
 * Shows a centered, dimmed dialog of actions for one chat message, built from a parcelable
 * argument that newInstance puts in the fragment's bundle. Once the view exists, the arguments go
 * to a fragment-scoped view model, and its action LiveData feeds the binding's view state. Each
 * action button passes the message to the activity-scoped HomeViewModel to copy it, speak it or
 * share a bitmap of it, then logs the action and dismisses the dialog. A companion flag reports
 * whether an instance is between onCreate and onDestroy.
 */
package chat.dialog

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.base.BaseDialogFragment
import com.jalrivio.chatbot.R
import com.jalrivio.chatbot.ui.home.HomeViewModel
import com.jalrivio.chatbot.ui.home.chat.messageOptions.MessageActionsDialogArguments
import com.jalrivio.chatbot.ui.home.chat.messageOptions.MessageActionsDialogViewModel
import databinding.FragmentMessageActionsBinding
import app.util3.ViewUtils
import app.util3.observeNonNull
import dagger.hilt.android.AndroidEntryPoint

/**
 * A dialog fragment that displays chat message actions dialog.
 */
@AndroidEntryPoint(BaseDialogFragment::class)
class MessageActionsDialogFragment : Hilt_MessageActionsDialogFragment<FragmentMessageActionsBinding>() {

  override fun getLayoutId() = R.layout.fragment_message_actions

  /**
   * Read once on first access, with no locking. API 33 and up uses the typed getParcelable; older
   * versions cast. The !! throws if there are no arguments or the value is not this type, so the
   * fragment must be built with newInstance.
   */
  val messageActionsArguments: MessageActionsDialogArguments by lazy(LazyThreadSafetyMode.NONE) {
    arguments?.let {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        it.getParcelable<MessageActionsDialogArguments>(ARG_MESSAGE_ACTIONS_ARGUMENTS)
      } else {
        it.getParcelable<Parcelable>(ARG_MESSAGE_ACTIONS_ARGUMENTS) as? MessageActionsDialogArguments
      }
    }!!
  }

  /**
   * This view model is shared with the host activity, so copy, speak and share requests go to
   * state that outlives the dialog.
   */
  private val homeViewModel: HomeViewModel by activityViewModels()

  val messageActionsViewModel: MessageActionsDialogViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Paired with onDestroy: the flag is true only while an instance is between these callbacks.
    MessageActionsDialogFragment.active = true
  }

  override fun onDestroy() {
    super.onDestroy()
    MessageActionsDialogFragment.active = false
  }

  override fun onStart() {
    super.onStart()
    // The dialog takes 90% of the screen width, so 1080 px gives a width of 972 px.
    val width = requireActivity().resources.displayMetrics.widthPixels
    val window: Window? = dialog?.window
    val windowAttributes = window?.attributes

    windowAttributes?.gravity = Gravity.CENTER
    windowAttributes?.dimAmount = 0.9f
    if (windowAttributes != null) {
      // The flags are ORed so the window's existing flags stay set when the dim is added.
      windowAttributes.flags = windowAttributes.flags or
        WindowManager.LayoutParams.FLAG_DIM_BEHIND
    }
    if (windowAttributes != null) {
      window?.setAttributes(windowAttributes)
    }

    dialog?.window?.setLayout((width * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)

    // The dialog closes on back and on touches outside it, as well as through the close button.
    dialog?.setCancelable(true)
    dialog?.setCanceledOnTouchOutside(true)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The observer is bound to the view lifecycle. executePendingBindings applies each state at
    // once, not on the next frame.
    messageActionsViewModel.action.observeNonNull(viewLifecycleOwner) { state: MessageActionsDialogPageViewState ->
      binding.viewState = state
      binding.executePendingBindings()
    }

    // The arguments go to the view model, which produces the view state that the observer above
    // receives.
    messageActionsViewModel.postAction(messageActionsArguments)
    hideKeyboard()
    setupClickListeners()
  }

  /** Set up click listeners for the buttons. */
  private fun setupClickListeners() {
    binding.buttonCopy.setOnClickListener(this::onCopyClicked)
    binding.buttonListen.setOnClickListener(this::onListenClicked)
    binding.buttonShare.setOnClickListener(this::onShareClicked)
    binding.buttonClose.setOnClickListener(this::onCloseClicked)
    val scrollView: View = binding.scrollView

    // The listener waits for a layout in which the scroll view has a non-zero size. It then
    // removes itself so it runs once, and smooth-scrolls to the view's bottom coordinate.
    scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        if (scrollView.measuredWidth > 0 && scrollView.measuredHeight > 0) {
          scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)

          val scrollViewHeight = binding.scrollView.bottom
          binding.scrollView.smoothScrollTo(0, scrollViewHeight)
        }
      }
    })
  }

  private fun onCopyClicked(view: View) {
    homeViewModel.copyMessage(messageActionsArguments.message)
    homeViewModel.logMessageAction(
      action = MessageAction.COPY,
      messageType = "older",
      chatSource = messageActionsArguments.chatSource,
    )
    hideKeyboard()
    dialog?.dismiss()
  }

  private fun onListenClicked(view: View) {
    homeViewModel.speakMessage(messageActionsArguments.message)
    homeViewModel.logMessageAction(
      action = MessageAction.LISTEN,
      messageType = "older",
      chatSource = messageActionsArguments.chatSource,
    )
    hideKeyboard()
    dialog?.dismiss()
  }

  private fun onShareClicked(view: View) {
    val scroll = binding.textViewAssistantMessage
    // The bitmap is taken before dismiss, while the message view is still shown.
    val bitmap = ViewUtils.toBitmap(scroll)
    homeViewModel.shareScreenshot(bitmap = bitmap)
    homeViewModel.logMessageAction(
      action = MessageAction.SHARE,
      messageType = "older",
      chatSource = messageActionsArguments.chatSource,
    )
    dialog?.dismiss()
  }

  private fun onCloseClicked(view: View) {
    dialog?.dismiss()
  }

  companion object {
    /**
     * One flag is kept for the class, not for each instance.
     */
    private var active: Boolean = false

    fun isShowing(): Boolean = active

    /**
     * This is the only path that stores the arguments that messageActionsArguments needs.
     */
    fun newInstance(messageActionsDialogArguments: MessageActionsDialogArguments): MessageActionsDialogFragment {
      val fragment = MessageActionsDialogFragment()
      fragment.arguments = bundleOf(
        ARG_MESSAGE_ACTIONS_ARGUMENTS to messageActionsDialogArguments,
      )
      return fragment
    }

    private const val ARG_MESSAGE_ACTIONS_ARGUMENTS = "MessageActionsArguments"
  }
}
