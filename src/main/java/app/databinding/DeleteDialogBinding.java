package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.jalrivio.chatbot.R;

/**
 * Dialog binding with no variables: the cancel and delete texts come from slots 1 and 2, keyed by
 * the ids below, and the card root comes from slot 0.
 */
public class DeleteDialogBinding extends TwoTextBindingBase {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    public final MaterialCardView cardView;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.textViewCancel, 1);
        viewIds.put(R.id.textViewDelete, 2);
    }

    public DeleteDialogBinding(final o0.e_2 bindingComponent, final View root) {
        this(bindingComponent, root, o0.j_2.r(bindingComponent, root, 3, null, viewIds));
    }

    @Override
    public void i() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean n() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit, because there are no variables to tell apart.
            this.dirtyFlags = 0x1L;
        }
        u();
    }

    public DeleteDialogBinding(final o0.e_2 bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 0, (AppCompatTextView) array[1], (AppCompatTextView) array[2]);
        // All bits set until invalidateAll narrows them to bit 0.
        this.dirtyFlags = -1L;
        this.cardView = (MaterialCardView) array[0];
        ((View) this.cardView).setTag((Object) null);
        w(root);
        invalidateAll();
    }
}
