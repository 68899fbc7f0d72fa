package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.option.OptionItemViewState;

/**
 * The common type of the two option item bindings (with and without icon), so one adapter can
 * bind either layout through the item variable.
 */
public abstract class OptionItemBinding extends ViewDataBinding {

    protected OptionItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract OptionItemViewState getItem();

    public abstract void setItem(OptionItemViewState item);
}
