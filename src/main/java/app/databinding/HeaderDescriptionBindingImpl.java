/*
 * Loads the image resource named by resourceId into the image view at slot 1, the only view this
 * binding updates; the header layout and description text are exposed only as fields.
 * setResourceId sets flag 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings
 * snapshots and clears the flags under the lock, and reloads the image if either bit was set.
 */
package app.databinding;

import android.view.View;

public class HeaderDescriptionBindingImpl extends HeaderDescriptionBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 3 go to the constructor as linearLayout and textView; slot 0 is the root and
        // slot 1 the image view.
        sViewsWithIds.put(com.jalrivio.chatbot.R.id.linearLayoutHeader, 2);
        sViewsWithIds.put(com.jalrivio.chatbot.R.id.textViewDescription, 3);
    }
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.RelativeLayout mboundView0;
    public final androidx.appcompat.widget.AppCompatImageView mboundView1;

    public HeaderDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public HeaderDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings run the image load even if resourceId is never set.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together, so a setResourceId during binding marks the flag
            // again for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer resourceId = mResourceId;
        int androidxDatabindingViewDataBindingSafeUnboxResourceId = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                     // A null resourceId becomes 0 here. Example: the flags are 0x2 after
                     // construction and no setter was called, so loadResourceImage gets 0.
                     androidxDatabindingViewDataBindingSafeUnboxResourceId = androidx.databinding.ViewDataBinding.safeUnbox(resourceId);


            if ((dirtyFlags & 0x3L) != 0) {
                app.binding.ImageBindingAdapters.loadResourceImage(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxResourceId);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 4) return false;
        setResourceId((java.lang.Integer) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
