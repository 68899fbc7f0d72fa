package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import app.tasks.TaskViewState;
import androidx.databinding.ViewDataBinding;

// Base binding for an item with a title and a subtitle
public abstract class ItemTitleBaseBinding extends ViewDataBinding {
    /**
     * Null until a subclass's setItem writes it. ItemTitleBinding reads it on each rebind.
     */
    @Nullable
    public TaskViewState item;

    public ItemTitleBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    // Abstract setter for data field
    public abstract void setItem(@Nullable TaskViewState item);
}
