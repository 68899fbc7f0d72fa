/*
 * Finds the user input dialog's views and hands them to InputDialogBaseBinding. No variable is
 * handled, so the binding only tracks a single dirty bit and writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.jalrivio.chatbot.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

// Binding for the user input dialog layout; it has no bound variables
public class UserInputBinding extends InputDialogBaseBinding {
    public static final SparseIntArray viewIndices;

    static {
        // Slots 1 to 5 are found by id; slot 0, the root card, comes from the layout's binding
        // tag.
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.linearLayout, 1);
        viewIndices.put(R.id.textViewTitle, 2);
        viewIndices.put(R.id.cardViewUserInput, 3);
        viewIndices.put(R.id.editTextUserInput, 4);
        viewIndices.put(R.id.buttonContinue, 5);
    }

    public long mDirtyFlags = -1L;

    public UserInputBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the array size, one past the highest slot, which is 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndices));
    }

    public UserInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[5], (MaterialCardView) bindings[0],
                (CardView) bindings[3], (AppCompatEditText) bindings[4],
                (LinearLayoutCompat) bindings[1], (AppCompatTextView) bindings[2]);
        // The root card is the one view taken from a layout tag, so it is the only view whose tag
        // is cleared.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to bind, a pass only clears the flags: they go from -1 at construction,
            // to 1 after invalidateAll, to 0 here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is handled, so every id returns false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
