/*
 * Fills the header text and footer button from a MenuItemModel. executeBindings reads the item's
 * visibility, title and button text and applies them, passing the title through setHtmlText.
 * setItem marks flag 0x1 and requests a rebind, and invalidateAll marks 0x2. A pass with either
 * bit set rewrites all three values; the view pager and footer layout are exposed only as fields.
 */
package app.databinding;

import android.view.View;

public class SettingsPagerBindingImpl extends SettingsPagerBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // viewPager and linearLayoutFooter take slots 3 and 4. button and headerText sit in slots
        // 1 and 2 and are not in this ID map.
        sViewsWithIds.put(com.jalrivio.chatbot.R.id.viewPager, 3);
        sViewsWithIds.put(com.jalrivio.chatbot.R.id.linearLayoutFooter, 4);
    }
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.RelativeLayout mboundView0;

    public SettingsPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public SettingsPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.jalrivio.chatbot.ui.common.viewPager.NonSwipeableViewPager) bindings[3]
            );
        // Clears the tags on the button, root and header, the slots that are not in the ID map.
        this.button.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.headerText.setTag(null);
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
    public void setItem(model.MenuItemModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports id 4, which is also the only id setVariable accepts.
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
        java.lang.String itemGetTitleItemGetButtonTextBaseObservableFieldButtonGetter = null;
        java.lang.String itemGetTitleBaseObservableFieldItemGetter = null;
        // Defaults used when item is null: visibility 0 and null strings.
        int itemVisibility = 0;
        model.MenuItemModel item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {
                if(item != null) {
                    // read item.visibility
                    itemVisibility = item.getVisibility();
                    // read item.title
                    itemGetTitleBaseObservableFieldItemGetter = item.getTitle(getRoot().getContext());
                    // read item.getButtonText(getRoot().getContext())
                    itemGetTitleItemGetButtonTextBaseObservableFieldButtonGetter = item.getButtonText(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, itemGetTitleItemGetButtonTextBaseObservableFieldButtonGetter);
            // With a null item, for example after setItem(null), this sets visibility 0
            // (View.VISIBLE) and passes null to both text setters.
            this.headerText.setVisibility(itemVisibility);
            app.binding.TextViewBindingAdapters.setHtmlText(this.headerText, itemGetTitleBaseObservableFieldItemGetter);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 4) return false;
        // Throws ClassCastException if id 4 is paired with a value that is not a MenuItemModel.
        setItem((model.MenuItemModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
