/*
 * Binds a SettingsItem to a settings layout: the title, subtitle, the clickability of the main
 * card, and the visibility of the secondary card and the animation. setItem marks bit 0 and
 * schedules a rebind. executeBindings snapshots and clears the flags under the lock, reads each
 * value from the item once, and writes all five targets together when either low bit was set. The
 * header, back button and settings list are found by id and handed to SettingsBindingBase.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.jalrivio.chatbot.R;

import fc.SettingsItem;

public class SettingsBinding extends SettingsBindingBase {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    public final FrameLayout container;
    public final AppCompatTextView titleText;
    public final LottieAnimationView animationView;
    public final AppCompatTextView subtitleText;

    static {
        // Slots 6 to 8 are id-mapped; slots 0 to 5 come from binding tags, with the container at 0
        // as the root.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.relativeLayoutHeader, 6);
        viewIds.put(R.id.imageButtonBack, 7);
        viewIds.put(R.id.recyclerViewSettingItems, 8);
    }

    public SettingsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Copied into a local so a single pass reads from one item.
        final SettingsItem item = this.mItem;
        // Bit 0: item changed, bit 1: full rebind requested
        final long andLocal = dirtyFlags & 3L;
        String title = null;
        int secondaryVisibility = 0;
        String subtitle = null;
        int animationVisibility = 0;
        boolean getIsClickable = false;
        // A null item leaves both visibilities at 0 (View.VISIBLE), the main card not clickable,
        // and both texts null.
        if (andLocal != 0L && item != null) {
            // The locals are crossed, but the values are not: animationView ends up with
            // getAnimationVisibility's value and cardViewSecondary with getSecondaryVisibility's.
            secondaryVisibility = item.getAnimationVisibility();
            // Only the title getter needs a Context.
            title = item.getTitle(this.getRoot().getContext());
            subtitle = item.getSubtitle();
            getIsClickable = item.isClickable();
            animationVisibility = item.getSecondaryVisibility();
        }
        if (andLocal != 0L) {
            // Clickability is written on every pass, so a null item turns clicks on the main card
            // off.
            this.cardView.setClickable(getIsClickable);
            this.cardViewSecondary.setVisibility(animationVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            this.animationView.setVisibility(secondaryVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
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
    public void setItem(final SettingsItem item) {
        // The field is assigned outside the lock; only bit 0 is set under it.
        this.mItem = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bit 0 with bit 1; both trigger the same full write.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public SettingsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Slot 2 becomes the main card, 1 the secondary card, 7 the back button, 8 the list and 6
        // the header.
        super(bindingComponent, root, 0, (MaterialCardView) array[2], (MaterialCardView) array[1], (AppCompatImageButton) array[7], (RecyclerView) array[8], (RelativeLayout) array[6]);
        this.dirtyFlags = -1L;
        this.cardView.setTag(null);
        this.cardViewSecondary.setTag(null);
        this.container = (FrameLayout) array[0];
        this.container.setTag(null);
        this.titleText = (AppCompatTextView) array[3];
        this.titleText.setTag(null);
        this.animationView = (LottieAnimationView) array[4];
        this.animationView.setTag(null);
        this.subtitleText = (AppCompatTextView) array[5];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 4 is handled; a value under it that is not a SettingsItem throws
        // ClassCastException.
        if (variableId != 4) return false;
        setItem((SettingsItem) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
