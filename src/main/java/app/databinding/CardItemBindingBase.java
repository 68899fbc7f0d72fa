/*
 * Abstract base for a card-style option binding: it holds the card, image and title views that a
 * subclass constructor passes in, plus the current OptionItemViewState, which getItem returns and
 * ItemCardBinding's setItem assigns.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import app.ui.option.OptionItemViewState;

public abstract class CardItemBindingBase extends binding.OptionItemBinding {
    /**
     * Public and non-final so a subclass writes it directly in setItem; it is null until then, and
     * getItem returns null.
     */
    public OptionItemViewState item;
    public final MaterialCardView cardView;
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleText;

    public CardItemBindingBase(final Object bindingComponent, final View root, final int lockId, final MaterialCardView cardView, final AppCompatImageView imageView, final AppCompatTextView titleText) {
        super(bindingComponent, root, lockId);
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    public abstract void setItem(final OptionItemViewState item);

    @Override
    public OptionItemViewState getItem() {
        return item;
    }
}
