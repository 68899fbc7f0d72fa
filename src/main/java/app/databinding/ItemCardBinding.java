/*
 * Binds an OptionItemViewState to a card with an icon and a label. setItem marks bit 0 and
 * requests a rebind. executeBindings then reads colors and stroke width from the item using the
 * root's Context, and the label and icon from its option, and applies them to the card, image and
 * title. The view array has four slots, all located through binding tags because no id map is
 * supplied.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.card.MaterialCardView;

import app.binding.ImageBindingAdapters;
import model.ItemLabels;
import app.ui.option.OptionItemViewState;

public class ItemCardBinding extends CardItemBindingBase {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    public final LinearLayoutCompat itemLayout;

    static {
        // Null because every bound view is found through its binding tag, so no id lookup is
        // needed.
        viewIds = null;
    }

    public ItemCardBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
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
        int backgroundColor = 0;
        int cardStrokeColor = 0;
        String imageUrl = null;
        int cardStrokeWidth = 0;
        // Every item getter receives the root view's Context.
        if (andLocal != 0L) {
            ItemLabels option = null;
            // A null item leaves the colors and stroke width at 0 and option null; a null option
            // leaves the text and image URL null.
            if (item != null) {
                backgroundColor = item.getTextColor(this.getRoot().getContext());
                cardStrokeWidth = item.getStrokeWidth(this.getRoot().getContext());
                cardStrokeColor = item.getBackgroundColor(this.getRoot().getContext());
                option = item.getOption();
            }
            if (option != null) {
                text = option.getLabel();
                imageUrl = option.getIcon();
            }
        }
        if (andLocal != 0L) {
            // The card fill comes from item.getBackgroundColor and the stroke color from
            // item.getTextColor; these are held in the locals cardStrokeColor and backgroundColor
            // respectively.
            this.cardView.setCardBackgroundColor(cardStrokeColor);
            this.cardView.setStrokeColor(backgroundColor);
            this.cardView.setStrokeWidth(cardStrokeWidth);
            // The icon URL is passed through as is, null included, on every pass where either
            // dirty bit is set.
            ImageBindingAdapters.loadImage(this.imageView, imageUrl);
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
            // Replaces any pending bit 0 with bit 1; both lead to the same full write.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public ItemCardBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Slot 0 is the root layout, 1 the card, 2 the image and 3 the title.
        super(bindingComponent, root, 0, (MaterialCardView) array[1], (AppCompatImageView) array[2], (AppCompatTextView) array[3]);
        this.dirtyFlags = -1L;
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.itemLayout = (LinearLayoutCompat) array[0];
        this.itemLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 4 is handled; a value under it that is not an OptionItemViewState throws
        // ClassCastException.
        if (variableId != 4) return false;
        setItem((OptionItemViewState) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
