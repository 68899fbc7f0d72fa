/*
 * Connects the message-actions layout to one view-state object. setViewState or setVariable stores
 * the state, marks it dirty and schedules a rebind; executeBindings later copies the state's
 * message and text color onto the assistant text view. The setters, invalidateAll,
 * hasPendingBindings and executeBindings share one dirty-flag word guarded by the instance lock.
 * The buttons and scroll view are only located and exposed, never written here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import chat.dialog.MessageActionsDialogPageViewState;
import com.jalrivio.chatbot.R;

/**
 * Data binding for fragment_message_actions: the message text and its color come from the
 * viewState variable. Bit 0x1 marks a new viewState, 0x2 a full invalidation.
 */
public class FragmentMessageActionsBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, and
     * slots 1 to 6 become the public fields in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageButtonClose, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.textViewAssistantMessage, 3);
        sViewsWithIds.put(R.id.buttonCopy, 4);
        sViewsWithIds.put(R.id.buttonListen, 5);
        sViewsWithIds.put(R.id.buttonShare, 6);
    }

    public final AppCompatImageButton buttonClose;
    public final ScrollView scrollView;
    public final AppCompatTextView textViewAssistantMessage;
    public final AppCompatButton buttonCopy;
    public final AppCompatButton buttonListen;
    public final AppCompatButton buttonShare;
    private MessageActionsDialogPageViewState mViewState;

    public FragmentMessageActionsBinding(DataBindingComponent bindingComponent, View root) {
        // The count 7 sizes that array for the root plus the six ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentMessageActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.buttonClose = (AppCompatImageButton) bindings[1];
        this.scrollView = (ScrollView) bindings[2];
        this.textViewAssistantMessage = (AppCompatTextView) bindings[3];
        this.buttonCopy = (AppCompatButton) bindings[4];
        this.buttonListen = (AppCompatButton) bindings[5];
        this.buttonShare = (AppCompatButton) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public MessageActionsDialogPageViewState getViewState() {
        return mViewState;
    }

    /**
     * The state is stored before the flag is set, so a pass that sees bit 0x1 reads the new state.
     * Example: called right after construction, while 0x2 is still pending, the flags become 0x3
     * and one pass applies the state.
     */
    public void setViewState(MessageActionsDialogPageViewState viewState) {
        this.mViewState = viewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock, then the views are updated outside it. A
        // setViewState arriving mid-pass therefore sets a fresh bit and schedules another pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the text and the color come from the same state. Setting a null state after
        // a non-null one leaves the previously applied text and color in place.
        MessageActionsDialogPageViewState viewState = mViewState;
        // Without a state nothing is applied; the text view keeps its layout defaults.
        if ((dirtyFlags & 0x3L) != 0 && viewState != null) {
            TextViewBindingAdapter.setText(this.textViewAssistantMessage, viewState.getMessage());
            this.textViewAssistantMessage.setTextColor(viewState.getTextColor(getRoot().getContext()));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the only variable. Any other id returns false, so the caller knows it was not
        // consumed.
        if (variableId != 1) return false;
        setViewState((MessageActionsDialogPageViewState) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
