/*
 * Shows the string from a TextProvider in the text view at slot 1, under a FrameLayout root.
 * setText sets flag 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings clears
 * the flags and writes the text when either bit is set.
 */
package app.databinding;

import android.view.View;

public class TitleTextBindingImpl extends TitleTextBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No ID map is used; both slots are filled without one, and the constructor clears the tag
        // on each.
        sViewsWithIds = null;
    }
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.FrameLayout mboundView0;

    public TitleTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public TitleTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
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
    public void setText(chat.TextProvider Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the one setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textGetTextBaseObservableFieldTextGetter = null;
        chat.TextProvider text = mText;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null provider leaves the string null, so the text view is set to null. Unlike
            // ImageBindingImpl, getText here takes no context.
            if (text != null) {
                // read text.text
                textGetTextBaseObservableFieldTextGetter = text.getText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, textGetTextBaseObservableFieldTextGetter);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false; id 1 with a value that is not a TextProvider throws
        // ClassCastException.
        if (variableId != 1) return false;
        setText((chat.TextProvider) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
