/*
 * Shows the text an IconProvider supplies for the current context in the text view at slot 1; the
 * imageViewSettings view at slot 2 is exposed only as a field. setIcon sets flag 0x1 and requests
 * a rebind, and invalidateAll sets 0x2. executeBindings clears the flags and updates the text when
 * either bit is set.
 */
package app.databinding;

import android.view.View;

public class ImageBindingImpl extends ImageBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalrivio.chatbot.R.id.imageViewSettings, 2);
    }
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.RelativeLayout mboundView0;
    public final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public ImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, the text view at 1, and imageViewSettings at 2 from the ID
        // map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public ImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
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
    public void setIcon(settings.IconProvider Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports id 2, the only id setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String iconGetTextBaseObservableFieldGetContextIconTextGetter = null;
        settings.IconProvider icon = mIcon;

        if ((dirtyFlags & 0x3L) != 0) {


                // With no icon the string stays null, so the text view is cleared instead of
                // keeping its old text.
                if (icon != null) {
                    // read icon.getText(getRoot().getContext())
                    iconGetTextBaseObservableFieldGetContextIconTextGetter = icon.getText(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on every pass with either bit set, including the first pass after construction
            // when no icon has been set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, iconGetTextBaseObservableFieldGetContextIconTextGetter);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 2) return false;
        setIcon((settings.IconProvider) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
