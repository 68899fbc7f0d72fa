/*
 * Keeps a picker bottom sheet's views in step with a TemplateBottomSheetDialogPageViewState and
 * its QuestionModel. setItem or invalidateAll records a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object's lock, reads the item and
 * its question, and writes button text, title, slider range and the visibility of each section
 * onto the views. The bound item lives in mItem, which setItem writes and executeBindings reads,
 * so a pass shows the last item set before it ran.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.question.QuestionModel;
import app.template.TemplateBottomSheetDialogPageViewState;
import com.jalrivio.chatbot.R;

/**
 * Binds a TemplateBottomSheetDialogPageViewState to the picker sheet. Bit 0x1 marks a new item and
 * 0x2 a full invalidation. executeBindings() updates the views when either bit is set.
 */
public class AddTaskBinding extends PickerDialogBaseBinding {

    /**
     * Maps the two views that have ids but no binding expressions to slots 8 and 9 of the array
     * mapBindings fills; slots 0 to 7 hold the other views cast in the second constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linearLayout, 8);
        sViewsWithIds.put(R.id.editTextUserInput, 9);
    }

    public AddTaskBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    public AddTaskBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.DatePicker) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.slider.Slider) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.zyyoona7.wheel.WheelView) bindings[3]
            );
        // Clearing each tag removes the marker mapBindings used to locate the view, so the view no
        // longer carries it.
        this.confirmButton.setTag(null);
        this.inputCard.setTag(null);
        this.rootCard.setTag(null);
        this.datePicker.setTag(null);
        this.itemList.setTag(null);
        this.slider.setTag(null);
        this.titleText.setTag(null);
        this.wheelView.setTag(null);
        setRootTag(root);
        // Starts the first pass with the 0x2 bit, so the views get values even if setItem is never
        // called; with no item they receive null text, a 0 to 0 slider range and visibility 0.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending 0x1 bit, which changes nothing
                // because both bits pass the same 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use; any set bit, including the all-ones
        // starting value, counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(TemplateBottomSheetDialogPageViewState Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notify observers that the bound variable changed
        notifyPropertyChanged(4);
        // Schedules the pass through the base class; several setItem calls before it runs end in
        // one pass that uses the last item.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setItem that lands during
            // this pass sets a fresh bit and gets its own pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TemplateBottomSheetDialogPageViewState item = mItem;
        java.lang.String buttonText = null;
        int visibilityBottomSheetDialogCard = 0;
        long changedFlags = dirtyFlags & 0x3L;
        int visibilityBottomSheetDialogDatePicker;
        int visibilityBottomSheetDialogItemList;
        java.lang.String taskQuestionTitle;
        int visibilityBottomSheetDialogSelection;
        int visibilityBottomSheetDialogSlider;
        int taskQuestionValueFrom;
        int taskQuestionValueTo;

        if (changedFlags != 0) {
            QuestionModel taskQuestion;
            if (item != null) {
                visibilityBottomSheetDialogCard = item.getTextInputVisibility();
                taskQuestion = item.getQuestion();
                visibilityBottomSheetDialogSlider = item.getSliderVisibility();
                visibilityBottomSheetDialogDatePicker = item.getDatePickerVisibility();
                visibilityBottomSheetDialogItemList = item.getPickerVisibility();
                buttonText = item.getButtonText(getRoot().getContext());
                visibilityBottomSheetDialogSelection = item.getSelectionVisibility();
            } else {
                taskQuestion = null;
                buttonText = null;
                visibilityBottomSheetDialogCard = 0;
                visibilityBottomSheetDialogSlider = 0;
                visibilityBottomSheetDialogDatePicker = 0;
                visibilityBottomSheetDialogSelection = 0;
                visibilityBottomSheetDialogItemList = 0;
            }
            // A null item also leaves the question null, so both cases fall back to a null title
            // and a 0 to 0 range.
            if (taskQuestion != null) {
                taskQuestionValueFrom = taskQuestion.getMinThreshold();
                taskQuestionTitle = taskQuestion.getTitle();
                taskQuestionValueTo = taskQuestion.getMaxThreshold();
            } else {
                taskQuestionTitle = null;
                taskQuestionValueFrom = 0;
                taskQuestionValueTo = 0;
            }
        } else {
            // These defaults never reach the views, because the updates below run only under the
            // same changedFlags check.
            taskQuestionTitle = null;
            taskQuestionValueFrom = 0;
            taskQuestionValueTo = 0;
            visibilityBottomSheetDialogDatePicker = 0;
            visibilityBottomSheetDialogSlider = 0;
            visibilityBottomSheetDialogItemList = 0;
            visibilityBottomSheetDialogSelection = 0;
        }
        if (changedFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, buttonText);
            this.inputCard.setVisibility(visibilityBottomSheetDialogCard);
            this.datePicker.setVisibility(visibilityBottomSheetDialogDatePicker);
            // The item list follows getSelectionVisibility, while the wheel view below follows
            // getPickerVisibility.
            this.itemList.setVisibility(visibilityBottomSheetDialogSelection);
            // Bounds are set before the value, and the value is reset to the lower bound on every
            // pass; a question with thresholds 1 and 10 gives a slider from 1 to 10 sitting at 1,
            // dropping any position the user had chosen.
            this.slider.setValueFrom(taskQuestionValueFrom);
            this.slider.setValueTo(taskQuestionValueTo);
            this.slider.setValue(taskQuestionValueFrom);
            this.slider.setVisibility(visibilityBottomSheetDialogSlider);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, taskQuestionTitle);
            this.wheelView.setVisibility(visibilityBottomSheetDialogItemList);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 4, the same id setItem reports to observers, is accepted; any other id
        // returns false and leaves the binding unchanged, and a value of the wrong type throws
        // ClassCastException from the cast.
        if (variableId != 4) return false;
        setItem((TemplateBottomSheetDialogPageViewState) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the item trigger no pass; a new pass
        // needs setItem or invalidateAll.
        return false;
    }
}
