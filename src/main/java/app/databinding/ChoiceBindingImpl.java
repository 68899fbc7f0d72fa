/*
 * Implements ChoiceBinding by tracking changes in a bit mask. setResourceId records a change and
 * requests a rebind. executeBindings later reads and clears the mask and loads the image resource
 * into the image view at slot 1. Bit 0x1 marks a new resourceId and bit 0x2 marks a full
 * invalidation, so executeBindings acts whenever either bit is set.
 */
package app.databinding;

import android.view.View;

public class ChoiceBindingImpl extends ChoiceBinding  {

    /**
     * Maps linearLayoutFooter to slot 2 of the bindings array; the three-slot mapBindings call
     * fills it alongside slots 0 and 1.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalrivio.chatbot.R.id.linearLayoutFooter, 2);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor
     * narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.RelativeLayout mboundView0;
    public final androidx.appcompat.widget.AppCompatImageView mboundView1;

    public ChoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public ChoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public void setResourceId(java.lang.Integer ResourceId) {
        this.mResourceId = ResourceId;
        synchronized(this) {
            // The lock guards only the flag word; executeBindings reads and clears it under the
            // same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer resourceId = mResourceId;
        int androidxDatabindingViewDataBindingSafeUnboxResourceId = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                     // safeUnbox turns a null resourceId into 0, so an unset variable passes 0 to
                     // loadResourceImage instead of throwing.
                     androidxDatabindingViewDataBindingSafeUnboxResourceId = androidx.databinding.ViewDataBinding.safeUnbox(resourceId);


            if ((dirtyFlags & 0x3L) != 0) {
                app.binding.ImageBindingAdapters.loadResourceImage(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxResourceId);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 4 is accepted, the same id setResourceId reports through
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (variableId != 4) return false;
        setResourceId((java.lang.Integer) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
