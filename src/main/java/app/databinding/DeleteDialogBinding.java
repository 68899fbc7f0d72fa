/*
 * Binds the delete confirmation dialog layout, which has no data variables. It maps three views,
 * hands the cancel and delete texts to TwoTextBindingBase and keeps the root card itself. A
 * binding pass only clears the dirty flags, so the dialog's content comes entirely from the
 * layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.jalrivio.chatbot.R;

public class DeleteDialogBinding extends TwoTextBindingBase {
    /**
     * The cancel and delete texts are found by id into slots 1 and 2; slot 0 is the root card.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    public final MaterialCardView cardView;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.textViewCancel, 1);
        viewIds.put(R.id.textViewDelete, 2);
    }

    public DeleteDialogBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    @Override
    public void executeBindings() {
        // There is nothing to write; clearing the flags is what lets hasPendingBindings return
        // false after the first pass.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public DeleteDialogBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 0, (AppCompatTextView) array[1], (AppCompatTextView) array[2]);
        // Overwritten by invalidateAll's 0x1 at the end of the constructor.
        this.dirtyFlags = -1L;
        this.cardView = (MaterialCardView) array[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
