package app.databinding;

import android.view.View;

import app.templates.TemplatesCategoryTitleItemViewState;

/**
 * Base for a binding on a TemplatesCategoryTitleItemViewState; it declares no views of its own.
 */
public abstract class ItemBindingBase extends androidx.databinding.ViewDataBinding {
    public TemplatesCategoryTitleItemViewState mItem;

    public ItemBindingBase(final Object bindingComponent, final View root, final int lockId) {
        super(bindingComponent, root, lockId);
    }

    public abstract void setItem(final TemplatesCategoryTitleItemViewState item);
}
