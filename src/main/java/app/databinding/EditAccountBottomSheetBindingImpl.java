/*
 * Concrete binding for the account bottom sheet: its constructor takes the card from slot 0 and
 * the two buttons by id, passes them to the base class, and marks the binding dirty. The layout
 * has no variables, so setVariable rejects every id and a binding pass only resets mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.jalrivio.chatbot.R;

/**
 * This layout has no bound variables, so executeBindings() only clears the flags.
 */
public class EditAccountBottomSheetBindingImpl extends EditAccountBottomSheetBinding {

    /**
     * The log-out button goes to slot 1 and the delete button to slot 2, which is why the
     * constructor passes bindings[2] first, as buttonDeleteAccount.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.buttonLogOut, 1);
        sViewsWithIds.put(R.id.buttonDeleteAccount, 2);
    }

    public EditAccountBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots cover the root card at 0 and the two buttons mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public EditAccountBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            );
        // Only the card carries a binding tag to clear; the buttons were located by id.
        this.cardContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings() report a pending pass. 0x2 is the only bit used
                // here.
                mDirtyFlags = 0x2L;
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, so the call returns false for any input, null included.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
