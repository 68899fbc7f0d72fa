/*
 * Shows a TemplatesCategoryTitleItemViewState on a card: the title goes in the text view, and the
 * stroke and background colors, read with the root view's Context, go on the card. setItem and
 * setVariable store the state and set dirty bit 1, while invalidateAll sets bit 2; both then
 * request a rebind. executeBindings later takes and clears the bits under the object's lock and,
 * if either was set, writes all three values together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import app.templates.TemplatesCategoryTitleItemViewState;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

// Binds a TemplatesCategoryTitleItemViewState to a card with a single text view
public class CardTextBinding extends ItemBindingBase {
    public static final SparseIntArray viewIndices = null;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final AppCompatTextView textView;

    public long mDirtyFlags = -1L;

    public CardTextBinding(DataBindingComponent bindingComponent, View root) {
        // viewIndices is null, so the two slots are filled from the layout's binding tags alone:
        // slot 0 holds the card and slot 1 the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIndices));
    }

    public CardTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cardView = (MaterialCardView) bindings[0];
        // Clears the binding tag once mapBindings has read it.
        this.cardView.setTag(null);
        this.textView = (AppCompatTextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TemplatesCategoryTitleItemViewState item = mItem;
        String title = null;
        int strokeColor = 0;
        int backgroundColor = 0;

        // Flags 1 or 2 both pass the mask of 3. A null item leaves the title null and both colors
        // 0, which is a fully transparent ARGB value, so the card loses its colors and the text is
        // cleared.
        if ((dirtyFlags & 3L) != 0 && item != null) {
            title = item.getTitle();
            strokeColor = item.getStrokeColor(getRoot().getContext());
            backgroundColor = item.getBackgroundColor(getRoot().getContext());
        }

        if ((dirtyFlags & 3L) != 0) {
            this.cardView.setCardBackgroundColor(backgroundColor);
            this.cardView.setStrokeColor(strokeColor);
            TextViewBindingAdapter.setText(this.textView, title);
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
    public void setItem(@Nullable TemplatesCategoryTitleItemViewState item) {
        this.mItem = item;
        synchronized (this) {
            // OR keeps a pending bit 2 set by invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // 1 is the same id that setVariable accepts for the item.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * This replaces all flags with 2, which executeBindings() still accepts through its mask of 3.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false and change nothing; a value of another type fails the cast with
        // ClassCastException.
        if (variableId != 1) return false;
        setItem((TemplatesCategoryTitleItemViewState) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
