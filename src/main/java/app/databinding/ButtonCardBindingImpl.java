/*
 * Supplies the views of ButtonCardBinding. mapBindings fills a two-slot array, with the root card
 * in slot 0 and the button listed in sViewsWithIds in slot 1, and the constructor hands both to
 * the superclass. Nothing is bound, so invalidateAll and executeBindings only set and clear one
 * dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.jalrivio.chatbot.R;

/**
 * The card is the root, slot 0; the button is found by its id. No variables are bound.
 */
public class ButtonCardBindingImpl extends ButtonCardBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.buttonTryAgain, 1);
    }

    public ButtonCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public ButtonCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's order: the button from slot 1 first, then the card
        // from slot 0.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        // The card is also the root, so its plain tag is cleared before setRootTag registers the
        // binding.
        this.card.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
