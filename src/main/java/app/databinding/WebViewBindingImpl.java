/*
 * Concrete binding for the web view screen: the constructor takes the root LinearLayoutCompat from
 * slot 0 and the back button and WebView by id, gives those two to the base class and requests a
 * first pass. setVariable refuses every variable, so once that pass clears mDirtyFlags it stays
 * zero until invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.jalrivio.chatbot.R;

/**
 * No bound variables here, so executeBindings() only clears the flags and a pass changes no views.
 */
public class WebViewBindingImpl extends WebViewBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The back button takes slot 1 and the WebView slot 2, matching the casts in the
        // constructor.
        sViewsWithIds.put(R.id.imageButtonBack, 1);
        sViewsWithIds.put(R.id.webView, 2);
    }
    // views
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public WebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public WebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Only the root carries a binding tag to clear; the other two views were located by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is used because no variable bit exists here. Any nonzero value makes hasPendingBindings()
                // report a pending pass.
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false and the value is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
