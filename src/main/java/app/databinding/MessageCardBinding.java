/*
 * Binds an OptionItemViewState to a card that shows only its option's label, with the card fill,
 * stroke color and stroke width taken from the item through the root's Context. It follows the
 * same dirty-flag cycle as the other bindings: setItem sets bit 0 and invalidateAll sets bit 1.
 * executeBindings then clears the flags under the lock and rewrites every card property and the
 * text when either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import model.ItemLabels;
import app.ui.option.OptionItemViewState;

public class MessageCardBinding extends TitleItemBindingBase {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    public final MaterialCardView cardView;

    static {
        // No id map: the root card at slot 0 and the title at slot 1 are both found through
        // binding tags.
        viewIds = null;
    }

    public MessageCardBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final OptionItemViewState item = this.item;
        // Bit 0: item changed, bit 1: full rebind requested
        final long andLocal = dirtyFlags & 3L;
        String text = null;
        int textColor = 0;
        int cardStrokeWidth = 0;
        int backgroundColor = 0;
        if (andLocal != 0L) {
            ItemLabels option = null;
            // A null item sets the card fill, stroke color and stroke width to 0 and the text to
            // null; a non-null item with a null option still gets its colors but a null text.
            if (item != null) {
                textColor = item.getTextColor(this.getRoot().getContext());
                cardStrokeWidth = item.getStrokeWidth(this.getRoot().getContext());
                backgroundColor = item.getBackgroundColor(this.getRoot().getContext());
                option = item.getOption();
            }
            if (option != null) {
                text = option.getLabel();
            }
        }
        if (andLocal != 0L) {
            this.cardView.setCardBackgroundColor(backgroundColor);
            // The stroke color uses getTextColor; this binding never sets the title's own text
            // color.
            this.cardView.setStrokeColor(textColor);
            this.cardView.setStrokeWidth(cardStrokeWidth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public void setItem(final OptionItemViewState item) {
        // The field is assigned outside the lock; only bit 0 is set under it.
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bit 0 with bit 1, which executeBindings treats the same way.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public MessageCardBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Slot 1 becomes the inherited title; the root card at slot 0 is kept here.
        super(bindingComponent, root, 0, (AppCompatTextView) array[1]);
        this.dirtyFlags = -1L;
        this.cardView = (MaterialCardView) array[0];
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 4 is handled; a value under it of another type throws ClassCastException.
        if (variableId != 4) return false;
        setItem((OptionItemViewState) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
