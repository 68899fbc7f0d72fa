/*
 * Abstract base holding the cancel and delete text views, which DeleteDialogBinding takes from
 * slots 1 and 2 of its view array; it has no bound variables.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class TwoTextBindingBase extends androidx.databinding.ViewDataBinding {
    public final AppCompatTextView cancelText;
    public final AppCompatTextView deleteText;

    public TwoTextBindingBase(final Object bindingComponent, final View root, final int lockId, final AppCompatTextView cancelText, final AppCompatTextView deleteText) {
        super(bindingComponent, root, lockId);
        this.cancelText = cancelText;
        this.deleteText = deleteText;
    }
}
