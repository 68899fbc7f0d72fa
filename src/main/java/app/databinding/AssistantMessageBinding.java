/*
 * A data binding for the assistant message row that only exposes its views. mapBindings puts the
 * root in slot 0 and the five views with ids in slots 1 to 5; it finds them once, and they are
 * cast into final fields. There are no variables, so setVariable and onFieldChange report nothing
 * handled. The dirty-flag cycle updates no view: invalidateAll sets one bit and requests a rebind,
 * and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.chatbot.R;

/**
 * Data binding for item_chat_message_assistant. No variables: the adapter sets the message text
 * and the action buttons itself.
 */
public class AssistantMessageBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root and is
     * not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textViewAssistantMessage, 1);
        sViewsWithIds.put(R.id.linearLayoutActionButtons, 2);
        sViewsWithIds.put(R.id.buttonCopy, 3);
        sViewsWithIds.put(R.id.buttonShare, 4);
        sViewsWithIds.put(R.id.buttonScreenshot, 5);
    }

    public final AppCompatTextView textViewAssistantMessage;
    public final LinearLayout linearLayoutActionButtons;
    public final AppCompatImageButton buttonCopy;
    public final AppCompatImageButton buttonShare;
    public final AppCompatImageButton buttonScreenshot;

    public AssistantMessageBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private AssistantMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.textViewAssistantMessage = (AppCompatTextView) bindings[1];
        this.linearLayoutActionButtons = (LinearLayout) bindings[2];
        this.buttonCopy = (AppCompatImageButton) bindings[3];
        this.buttonShare = (AppCompatImageButton) bindings[4];
        this.buttonScreenshot = (AppCompatImageButton) bindings[5];
        ((View) bindings[0]).setTag(null);
        // Registers this binding on the root view after the root's plain tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value means a rebind is pending; the field starts at -1 and this sets it
            // to 1.
            mDirtyFlags = 0x1L;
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
