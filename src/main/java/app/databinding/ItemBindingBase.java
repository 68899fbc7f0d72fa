package app.databinding;

import android.view.View;

import app.templates.CategoryTitleViewState;

/**
 * Base for a binding on a CategoryTitleViewState; it declares no views of its own.
 */
public abstract class ItemBindingBase extends androidx.databinding.ViewDataBinding {
    public CategoryTitleViewState item;

    public ItemBindingBase(final Object bindingComponent, final View root, final int lockId) {
        super(bindingComponent, root, lockId);
    }

    public abstract void setItem(final CategoryTitleViewState p0);
}
