/*
 * Abstract base for an option binding that shows only a title: it holds that text view and the
 * current OptionItemViewState, which getItem returns and MessageCardBinding's setItem assigns.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.option.OptionItemViewState;

public abstract class TitleItemBindingBase extends binding.OptionItemBinding {
    /**
     * Null until a subclass's setItem stores a value.
     */
    public OptionItemViewState item;
    public final AppCompatTextView titleText;

    public TitleItemBindingBase(final Object bindingComponent, final View root, final int lockId, final AppCompatTextView titleText) {
        super(bindingComponent, root, lockId);
        this.titleText = titleText;
    }

    public abstract void setItem(final OptionItemViewState item);

    @Override
    public OptionItemViewState getItem() {
        return item;
    }
}
