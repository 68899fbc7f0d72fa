package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import app.tasks.TaskViewState;
import o0.e_2;
import o0.j_2;
import p0.d_2;

/**
 * Binds a TaskViewState's title and subtitle to two text views inside a card.
 */
public class ItemTitleBinding extends ItemTitleBaseBinding {
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * With no id map, the bindings array holds only the card, title and subtitle at 0, 1 and 2.
     */
    public static final SparseIntArray viewIndices = null;

    public long mDirtyFlags = -1L;

    // Constructor for initial inflation
    public ItemTitleBinding(e_2 bindingComponent, View root) {
        // 3 matches the three slots read by the other constructor.
        this(bindingComponent, root, j_2.r(bindingComponent, root, 3, null, viewIndices));
    }

    public ItemTitleBinding(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText = (AppCompatTextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (AppCompatTextView) bindings[2];
        this.subtitleText.setTag(null);
        w(root);
        markDirty();
    }

    @Override
    public void i() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0; // Reset flags after processing
        }
        TaskViewState item = this.item;
        String subtitle = null;
        String title = null;

        // With a null item, both strings stay null and are still written below, so clearing the
        // item also clears the texts.
        if ((dirtyFlags & 3L) != 0 && item != null) { // Check if flags match and item is not null
            subtitle = item.getSubtitle();
            title = item.getTitle();
        }

        if ((dirtyFlags & 3L) != 0) { // Update UI if flags match
            d_2.c(this.titleText, title);
            d_2.c(this.subtitleText, subtitle);
        }
    }

    @Override
    public boolean n() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable TaskViewState item) {
        // Written outside the lock. Only the flag update is synchronized.
        this.item = item;
        synchronized (this) {
            // OR keeps a pending bit 2 from markDirty, so a full refresh is not lost.
            mDirtyFlags |= 0x1L;
        }
        a(1);
        super.u();
    }

    public void markDirty() {
        synchronized (this) {
            // Assigns rather than ORs, dropping other pending bits. Bit 2 alone still passes the
            // mask of 3 in i().
            mDirtyFlags = 0x2L;
        }
        u(); // Request a rebind of all views
    }
}
