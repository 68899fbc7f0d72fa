/*
 * Fills ContextMenuBinding's view fields from a five-slot bindings array and has no variables, so
 * rebinding only clears the dirty flags. Slot 0 is the LinearLayoutCompat root, and slots 1 to 4
 * come from the ID map below.
 */
package app.databinding;

import android.view.View;

public class ContextMenuBindingImpl extends ContextMenuBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These slot numbers decide which view lands in which constructor argument; for example,
        // linearLayoutDelete goes to slot 3, which the constructor passes as deleteLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalrivio.chatbot.R.id.linearLayoutRename, 1);
        sViewsWithIds.put(com.jalrivio.chatbot.R.id.textViewRename, 2);
        sViewsWithIds.put(com.jalrivio.chatbot.R.id.linearLayoutDelete, 3);
        sViewsWithIds.put(com.jalrivio.chatbot.R.id.textViewDelete, 4);
    }
    public long mDirtyFlags = -1L;
    // views
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ContextMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: index 0 for the root plus one for each of the four mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public ContextMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Only the root's tag is cleared here; the four child views are found through the ID map.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
