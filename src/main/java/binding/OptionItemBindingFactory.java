/*
 * Inflates an option item layout and returns it typed as the shared OptionItemBinding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

/** Inflates either option item layout through data binding. */
public final class OptionItemBindingFactory {
    private OptionItemBindingFactory() {
    }

    public static OptionItemBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        // The generic result is cast to OptionItemBinding on return, so a layout bound to another
        // binding type throws ClassCastException here.
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }
}
