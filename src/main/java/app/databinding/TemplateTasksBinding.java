/*
 * Binds a title string to a layout with a label above the template task list. setTitle stores the
 * inherited title field and marks bit 0. executeBindings clears the flags under the lock and
 * copies the title into labelText when either low bit was set. The list is only looked up by id
 * and passed to TextListBinding; this binding never fills it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivio.chatbot.R;

public class TemplateTasksBinding extends TextListBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    public final LinearLayoutCompat rootLayout;
    public final AppCompatTextView labelText;

    static {
        viewIds = new SparseIntArray();
        // The task list is found by id into slot 2; the root layout (slot 0) and label (slot 1)
        // come from binding tags.
        viewIds.put(R.id.recyclerViewTemplateTasks, 2);
    }

    public TemplateTasksBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // A null title is passed to the label unchanged.
        final String title = this.title;
        // Bit 0: title changed, bit 1: full rebind requested
        final long andLocal = dirtyFlags & 3L;
        if (andLocal != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public void setTitle(final String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Notifies with id 3, the same id setVariable accepts for the title.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bit 0 with bit 1; either one rewrites the label.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public TemplateTasksBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 0, (RecyclerView) array[2]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayoutCompat) array[0];
        this.rootLayout.setTag(null);
        this.labelText = (AppCompatTextView) array[1];
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any value under id 3 must be a String or null; anything else throws ClassCastException.
        if (variableId != 3) return false;
        setTitle((String) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
