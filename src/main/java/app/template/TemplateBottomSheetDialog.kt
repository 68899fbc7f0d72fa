/*
 * Shows one templated question as a bottom sheet and returns the user's answer as a string through
 * onAction, or calls onCancel when the sheet is cancelled. Question state comes from a
 * TemplatesViewModel shared with the parent fragment. observeState picks an input kind from the
 * question's content type and wires a text field, a selection list or grid, a date picker, a
 * slider or a wheel. Every kind routes the confirm button through the single clickHandler, which
 * setupClickListener empties and seeds with the visibility reset before a branch adds its own
 * answer-sending listener. The companion's visible flag is raised in onViewCreated and lowered by
 * that reset listener and in onDestroy.
 */
package app.template

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBottomSheet
import app.databinding.PickerDialogBaseBinding
import app.listener.CompositeClickListener
import app.ui.option.OptionAdapter
import app.ui.option.OptionItemViewState
import app.util3.formatList
import com.google.android.flexbox.JustifyContent
import app.util3.observeNonNull
import app.util2.SpacingItemDecoration
import app.util2.SpacingItemDecoration as VerticalSpacingDecoration
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalrivio.chatbot.R
import com.jalrivio.chatbot.ui.home.templates.TemplatesViewModel

class TemplateBottomSheetDialog(private val onAction: (String) -> Unit = {}, val onCancel: () -> Unit = {}) :
    BaseBottomSheet<PickerDialogBaseBinding>() {

    companion object FACTORY {
        /**
         * One flag shared by every instance in the process, not one per sheet. It becomes true in
         * onViewCreated and false when a confirm runs the reset listener or when any instance is
         * destroyed.
         */
        private var visible = false

        fun isVisible(): Boolean {
            return visible
        }

        fun create(
            onAction: (String) -> Unit,
            onCancel: () -> Unit,
        ): TemplateBottomSheetDialog {
            // Same as calling the constructor directly; both callbacks are held only in this
            // instance.
            return TemplateBottomSheetDialog(onAction, onCancel)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_template_bottom_sheet_dialog

    // The one click listener given to the confirm button; each content type clears it and adds the
    // listener that sends that type's answer.
    private val clickHandler = CompositeClickListener()

    // Kept on the instance, so the reset in onStart runs once, and later restarts keep the
    // listeners the branches have registered.
    private var confirmActionsReset = false

    private fun observeState() {
        val b = binding

        // b.item drives the data-bound layout, and the icon-grid and picker branches below read it
        // to size the grid and fill the wheel.
        observeNonNull(viewModel.questionLiveData, viewLifecycleOwner) {
            b.item = it
        }

        // The button starts disabled. Text and selection types enable it once there is input,
        // while date, slider and picker enable it at once because they always hold a value.
        disableConfirmButton()

        observeNonNull(viewModel.questionTextLiveData, viewLifecycleOwner) {
            // The branch is chosen again on every emission of the question text, and each run
            // re-registers the confirm listeners for that type.
            when (ContentType.fromContentType(it)) {
                ContentType.TEXT_INPUT -> {
                    // Toggles the button on every edit, so clearing the field back to empty
                    // disables it again.
                    b.inputField.addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            if (s != null && s.isNotEmpty()) {
                                enableConfirmButton()
                            } else {
                                disableConfirmButton()
                            }
                        }

                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) {
                            //ignore
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) {
                            //ignore
                        }
                    })
                    // Clears listeners from any earlier branch before adding this one, so a
                    // confirm sends only the text answer.
                    setupClickListener()
                    clickHandler.addListener {
                        val text = b.inputField.text.toString()
                        // Guards the confirm as well as the button state: an empty field sends
                        // nothing and keeps the sheet open.
                        if (text.isNotEmpty()) {
                            onAction.invoke(text)
                            dialog?.dismiss()
                        }
                    }
                }
                ContentType.MULTI_SELECTION -> {
                    // Row direction with wrapping lays the options out as chips that flow onto new
                    // lines when a row is full.
                    val layoutManager =
                        FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP)
                    layoutManager.justifyContent = JustifyContent.FLEX_START

                    val adapter =
                        OptionAdapter(R.layout.item_template_bottom_sheet_selection) { h, item ->
                            h.item = OptionItemViewState(item)
                            h.executePendingBindings()
                            h.root.setOnClickListener {
                                // Changes only the view model; the observer below then resubmits
                                // the list and updates the button.
                                viewModel.toggleOption(item.id)
                            }
                        }
                    val decoration =
                        VerticalSpacingDecoration(resources.getDimensionPixelSize(R.dimen.dimen_16dp))
                    setupRecyclerView(layoutManager, adapter, listOf(decoration))

                    // Runs on each new question state. The confirm listener captures this
                    // emission's data, so the listeners are reset each time, and only the latest
                    // selection can be sent.
                    observeNonNull(viewModel.questionLiveData, viewLifecycleOwner) { data ->
                        adapter.submitList(data.question.options)
                        if (data.question.options.any { it.isSelected }) {
                            enableConfirmButton()
                        } else {
                            disableConfirmButton()
                        }
                        setupClickListener()
                        clickHandler.addListener {
                            // Labels of every selected option, in list order, are joined by
                            // formatList into one answer string.
                            val opts = data.question.options.filter { it.isSelected }
                            val selected = opts.map {
                                it.label
                            }

                            if (selected.isNotEmpty()) {
                                onAction.invoke(selected.formatList())
                                dialog?.dismiss()
                            }
                        }
                    }
                }
                ContentType.SINGLE_SELECTION -> {
                    val layoutManager =
                        FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP)
                    layoutManager.justifyContent = JustifyContent.FLEX_START

                    val adapter =
                        OptionAdapter(R.layout.item_template_bottom_sheet_selection) { h, item ->
                            observeNonNull(viewModel.questionLiveData, viewLifecycleOwner) {
                                h.item = OptionItemViewState(item)
                                h.executePendingBindings()
                            }
                            h.root.setOnClickListener {
                                // Clears all options first so the toggle acts on a list with no
                                // other selection. The button is enabled without checking the
                                // resulting state.
                                viewModel.deselectAllOptions()
                                viewModel.toggleOption(item.id)
                                enableConfirmButton()
                            }
                        }
                    val decoration =
                        VerticalSpacingDecoration(resources.getDimensionPixelSize(R.dimen.dimen_16dp))
                    setupRecyclerView(layoutManager, adapter, listOf(decoration))

                    observeNonNull(viewModel.questionLiveData, viewLifecycleOwner) {
                        adapter.submitList(it.question.options)
                        setupClickListener()
                        clickHandler.addListener {
                            // With nothing selected, this listener sends nothing and the sheet
                            // stays open.
                            val selected = it.question.options.firstOrNull { it.isSelected }
                            selected?.let {
                                onAction.invoke(it.label)
                                dialog?.dismiss()
                            }
                        }
                    }
                }
                ContentType.DATE_PICKER -> {
                    enableConfirmButton()
                    setupClickListener()
                    clickHandler.addListener {
                        val day = b.datePicker.dayOfMonth
                        // DatePicker months run from 0 to 11, so one is added. For example, month
                        // index 0 with day 9 gives "1.9." followed by the year.
                        val month = b.datePicker.month + 1
                        val year = b.datePicker.year
                        val date = "$month.$day.$year"
                        onAction.invoke(date)
                        dialog?.dismiss()
                    }

                }
                ContentType.SLIDER -> {
                    enableConfirmButton()
                    setupClickListener()
                    clickHandler.addListener {
                        val value = b.slider.value
                        // The answer is the slider value converted with toString, with no extra
                        // formatting.
                        onAction.invoke(value.toString())
                        dialog?.dismiss()
                    }
                }
                ContentType.MULTI_SELECTION_WITH_ICON -> {
                    val numberOfItems =
                        b.item?.question?.options?.size ?: 4
                    val spans = spanCountFor(numberOfItems)
                    val layoutManager = GridLayoutManager(requireContext(), spans)
                    val adapter =
                        OptionAdapter(R.layout.item_template_bottom_sheet_selection_with_icon) { h, item ->
                            h.item = OptionItemViewState(item)
                            h.root.setOnClickListener {
                                viewModel.toggleOption(item.id)
                            }
                        }
                    val decoration =
                        SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.dimen_4dp))
                    setupRecyclerView(layoutManager, adapter, listOf(decoration))

                    observeNonNull(viewModel.questionLiveData, viewLifecycleOwner) { data ->
                        adapter.submitList(data.question.options)
                        if (data.question.options.any { it.isSelected }) {
                            enableConfirmButton()

                        } else {
                            disableConfirmButton()
                        }
                        // As in the multi-selection list, this reset stops listeners holding an
                        // older snapshot from also calling onAction.
                        setupClickListener()
                        clickHandler.addListener {
                            val opts = data.question.options.filter { it.isSelected }
                            val selected = opts.map {
                                it.label
                            }

                            if (selected.isNotEmpty()) {
                                enableConfirmButton()
                                onAction.invoke(selected.formatList())
                                dialog?.dismiss()
                            }
                        }
                    }

                }
                ContentType.SINGLE_SELECTION_WITH_ICON -> {
                    // The column count is taken once, when the branch runs; later changes to the
                    // number of options do not change the grid.
                    val numberOfItems =
                        b.item?.question?.options?.size ?: 4
                    val spans = spanCountFor(numberOfItems)
                    val layoutManager = GridLayoutManager(requireContext(), spans)

                    val adapter =
                        OptionAdapter(R.layout.item_template_bottom_sheet_selection_with_icon) { h, item ->
                            observeNonNull(viewModel.questionLiveData, viewLifecycleOwner) {
                                h.item = OptionItemViewState(item)
                            }
                            h.root.setOnClickListener {
                                viewModel.deselectAllOptions()
                                viewModel.toggleOption(item.id)
                                enableConfirmButton()
                            }
                        }
                    val decoration =
                        SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.dimen_4dp))
                    setupRecyclerView(layoutManager, adapter, listOf(decoration))

                    observeNonNull(viewModel.questionLiveData, viewLifecycleOwner) {
                        adapter.submitList(it.question.options)
                        setupClickListener()
                        clickHandler.addListener {
                            val selected = it.question.options.firstOrNull { it.isSelected }
                            selected?.let {
                                onAction.invoke(it.label)
                                dialog?.dismiss()
                            }
                        }
                    }
                }
                // The wheel always shows a selection, so the button is enabled straight away.
                ContentType.PICKER -> {
                    enableConfirmButton()
                    ResourcesCompat.getFont(requireContext(), R.font.opensans_semibold)
                        ?.let { b.wheelView.setTypeface(it) }
                    b.wheelView.setTextSize(resources.getDimensionPixelSize(R.dimen.text_size_large))
                    b.wheelView.setNormalTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.onboard_title_color
                        )
                    )
                    b.wheelView.setSelectedTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.onboard_title_color
                        )
                    )
                    // The wheel shows option labels from the current b.item; with no item it is
                    // given an empty list.
                    b.wheelView.setData(b.item?.question?.options?.map { option -> option.label }
                        ?: emptyList<String>())
                    // Unlike the other branches, this one does not call setupClickListener first,
                    // so its listener joins whatever the handler already holds.
                    clickHandler.addListener {
                        // A null selection is sent as an empty string instead of failing.
                        onAction.invoke((b.wheelView.selectedItem as String?).orEmpty())
                        dialog?.dismiss()
                    }
                }

                else -> {}
            }
            // Reassigned after every emission, but it is always the same handler object, so only
            // its contents change.
            b.confirmButton.setOnClickListener(clickHandler)
        }
    }

    // Disabling alone would not change the look, so the tint and text color are switched together
    // with isEnabled.
    private fun disableConfirmButton() {
        binding.confirmButton.apply {
            this.isEnabled = false
            backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.template_type_gray_color
                    )
                )
            setTextColor(ContextCompat.getColor(context, R.color.template_disabled_text_color))
        }
    }

    private fun enableConfirmButton() {
        binding.confirmButton.apply {
            this.isEnabled = true
            backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.template_type_green
                    )
                )
            setTextColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    // Each call adds its decorations on top of any already on the list; it does not replace them.
    private fun setupRecyclerView(
        layoutManager: RecyclerView.LayoutManager,
        adapter: OptionAdapter,
        decorations: List<RecyclerView.ItemDecoration>,
    ) {
        binding.itemList.apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
            decorations.forEach { addItemDecoration(it) }
        }
    }

    // Picks a column count so the grid rows stay even: 2 or 4 items use 2 columns, 3, 5 or 6 use
    // 3, and any other count (including 0, 1 or more than 6) uses 4. For example, 6 options give 3
    // columns in 2 rows.
    private fun spanCountFor(numberOfItems: Int): Int {
        return when (numberOfItems) {
            2 -> 2
            3 -> 3
            4 -> 2
            5, 6 -> 3
            else -> 4
        }
    }



    // Scoped to the parent fragment, so the question state is shared with it.
    // requireParentFragment throws if this sheet is not shown from within a fragment.
    private val viewModel: TemplatesViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    // Runs only on a real cancel, such as the back button, not on the dismiss that follows a
    // confirm.
    private fun onDialogCancel(di: DialogInterface) {
        onCancel.invoke()
        dialog?.dismiss()
    }

    // Resets the confirm listeners, keeping only the one that clears the visibility flag.
    private fun setupClickListener() {
        clickHandler.clearListeners()
        clickHandler.addListener {
            visible = false
        }
    }

    private fun expandSheet() {
        // The cast requires the dialog to be a BottomSheetDialog and would throw a
        // ClassCastException otherwise. Expanding shows the whole sheet instead of only its peek
        // height.
        val behavior = (dialog as BottomSheetDialog).behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun getTheme(): Int {
        return R.style.TemplateBottomSheetDialogTheme
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lowers the shared flag even if the sheet closed without a confirm, so isVisible does not
        // stay true after a cancel.
        visible = false
    }

    override fun onStart() {
        super.onStart()
        // Holds the window's layout attributes. Changing the object alone does not reach the
        // window; it is assigned back below.
        val window = dialog?.window?.attributes
        if (window != null) {
            window.gravity = Gravity.CENTER
            window.dimAmount = 0.4f
            // The dim amount takes effect only with FLAG_DIM_BEHIND set, so the flag is added to
            // the existing ones.
            window.flags = window.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        }
        dialog?.let { dsd ->
            dsd.window?.attributes = window
            dsd.setCancelable(true)
            // Back still cancels and so reaches onCancel, but taps outside the sheet do not close
            // it.
            dsd.setCanceledOnTouchOutside(false)
            dsd.setOnCancelListener { onDialogCancel(it) }
        }
        // On the first start only, clears any confirm actions registered earlier, leaving only the
        // visibility reset.
        if (!confirmActionsReset) {
            setupClickListener()
            confirmActionsReset = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet the system recreates (after a rotation) has lost its callbacks, so it closes and,
        // as a cancel would, drops the answers given so far.
        if (savedInstanceState != null) {
            viewModel.clearMessages()
            dismiss()
            return
        }
        // The observers are registered before the flag is raised and the sheet expanded, so a
        // visible sheet already has its input wired.
        observeState()
        visible = true
        expandSheet()
    }

}
