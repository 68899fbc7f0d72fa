/*
 * Binds the rating card layout, which has no data variables. The rating bar is found by id into
 * slot 1 and handed to RatingItemBindingBase, and the root card at slot 0 is kept here.
 * executeBindings only clears the dirty flags, so this binding itself never changes the rating
 * bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.jalrivio.chatbot.R;
import com.willy.ratingbar.ScaleRatingBar;

public class RatingCardBinding extends RatingItemBindingBase {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    public final MaterialCardView cardView;

    static {
        viewIds = new SparseIntArray();
        // Slot 1 is id-mapped, and the array has two slots in all.
        viewIds.put(R.id.ratingBar, 1);
    }

    public RatingCardBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to write, clearing the flags is the whole pass.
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

    public RatingCardBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 0, (ScaleRatingBar) array[1]);
        // Overwritten by invalidateAll's 0x1 at the end of the constructor.
        this.dirtyFlags = -1L;
        this.cardView = (MaterialCardView) array[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables to set, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
