/*
 * Binding for the home activity that looks up the toolbar once, then on each rebind sets its
 * visibility from the view state. Setting the state or invalidating marks dirty bits and requests
 * a rebind; executeBindings takes and clears the bits under the lock and then applies them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.HomePageViewState;
import com.jalrivio.chatbot.R;

/**
 * Data binding for activity_home: the toolbar's visibility follows the viewState variable. Bit 0x1
 * marks a new viewState, 0x2 a full invalidation.
 */
public class ActivityHomeBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 of the two-slot bindings array; slot 0 holds the root view.
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    public final Toolbar toolbar;
    private HomePageViewState mViewState;

    public ActivityHomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ActivityHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view, whose own tag was cleared just before.
        setRootTag(root);
        // Forces a first bind so the toolbar visibility is set before any state arrives.
        invalidateAll();
    }

    public HomePageViewState getViewState() {
        return mViewState;
    }

    public void setViewState(HomePageViewState viewState) {
        this.mViewState = viewState;
        synchronized(this) {
            // OR keeps a pending full-invalidation bit instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // 1 is viewState's variable id, the same id setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since bit 0x2 already refreshes everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets changes made during binding set fresh bits for the next
            // pass.
            mDirtyFlags = 0;
        }
        HomePageViewState viewState = mViewState;
        // 0x3 covers both bits, so either a new state or a full invalidation updates the toolbar.
        if ((dirtyFlags & 0x3L) != 0) {
            // Without a state the toolbar shows.
            this.toolbar.setVisibility(viewState != null ? viewState.getToolbarVisibility() : View.VISIBLE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id, telling the caller this binding has no such variable.
        if (variableId != 1) return false;
        setViewState((HomePageViewState) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
