/*
 * Writes a TaskViewState's title and subtitle into two text views on a card. setItem and
 * setVariable store the item, set dirty bit 1 and request a rebind, while invalidateAll sets bit
 * 2. executeBindings takes and clears the bits under lock, then sets both texts if either bit was
 * on.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import app.tasks.TaskViewState;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemTitleBinding extends ItemTitleBaseBinding {
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    public static final SparseIntArray viewIndices = null;

    /**
     * -1 keeps hasPendingBindings() true until the constructor's invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    // Constructor for initial inflation
    public ItemTitleBinding(DataBindingComponent bindingComponent, View root) {
        // viewIndices is null, so the three slots are filled from the layout's binding tags alone:
        // slot 0 is the card, slot 1 the title and slot 2 the subtitle.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndices));
    }

    public ItemTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cardView = (MaterialCardView) bindings[0];
        // Clears the binding tag once mapBindings has read it.
        this.cardView.setTag(null);
        this.titleText = (AppCompatTextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (AppCompatTextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0; // Reset flags after processing
        }
        TaskViewState item = this.item;
        // A null item leaves both strings null, so the next pass clears both text views.
        String subtitle = null;
        String title = null;

        if ((dirtyFlags & 3L) != 0 && item != null) { // Check if flags match and item is not null
            subtitle = item.getSubtitle();
            title = item.getTitle();
        }

        if ((dirtyFlags & 3L) != 0) { // Update UI if flags match
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable TaskViewState item) {
        this.item = item;
        synchronized (this) {
            // OR keeps a pending bit 2 from invalidateAll, so a full refresh is not lost.
            mDirtyFlags |= 0x1L;
        }
        // 1 is the id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping other pending bits. Bit 2 alone still passes the
            // mask of 3 in executeBindings().
            mDirtyFlags = 0x2L;
        }
        requestRebind(); // Request a rebind of all views
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false; a value that is not a TaskViewState fails the cast, while null
        // is stored and clears both texts.
        if (variableId != 1) return false;
        setItem((TaskViewState) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
