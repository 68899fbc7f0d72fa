/*
 * Binds a layout whose only mapped view is its ConstraintLayout root and which has no variables,
 * so the dirty-flag cycle does nothing but clear the flag. invalidateAll sets 0x1 and requests a
 * rebind. executeBindings just resets the flags to 0, after which hasPendingBindings reports
 * false.
 */
package app.databinding;

import android.view.View;

public class ConstraintBindingImpl extends ConstraintBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No ID-to-slot map is needed, since the single slot of the bindings array holds the root.
        sViewsWithIds = null;
    }
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ConstraintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }
    public ConstraintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
