package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.jalrivio.chatbot.R;

/**
 * This layout has no bound variables, so i() only clears the flags.
 */
public class EditAccountBottomSheetBindingImpl extends EditAccountBottomSheetBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 and 2 match the indices cast for the two buttons. Slot 0 is the card.
        sViewsWithIds.put(R.id.buttonLogOut, 1);
        sViewsWithIds.put(R.id.buttonDeleteAccount, 2);
    }

    public EditAccountBottomSheetBindingImpl(o0.e_2 bindingComponent, View root) {
        // The count of 3 covers slots 0 to 2.
        this(bindingComponent, root, o0.j_2.r(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public EditAccountBottomSheetBindingImpl(o0.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            );
        this.cardContainer.setTag(null);
        w(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes n() report a pending pass. 0x2 is the only bit used
                // here.
                mDirtyFlags = 0x2L;
        }
        u();
    }

    @Override
    public boolean n() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void i() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
