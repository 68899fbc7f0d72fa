/*
 * Fills the chat layout from a ScreenItem: a title, an avatar drawable built with the root
 * Context, visibilities for the header, footer, card, loading animation and refresh area, and the
 * state of the SwipeRefreshLayout. Views are found once in the constructor from a 19-slot
 * mapBindings array and handed to MainScreenBindingBase, except for the five kept as fields here.
 * setItem and invalidateAll each set a dirty bit and request a rebind. executeBindings then takes
 * the bits under lock and, if either is set, reads every value from the item and writes them all.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.jalrivio.chatbot.R;

import chat.history.detail.ScreenItem;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.SwipeRefreshBindingAdapters;

// Binds a ScreenItem to the views of the chat layout
public class ChatBinding extends MainScreenBindingBase {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final AppCompatTextView titleText2;

    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final LinearLayoutCompat headerLayout;

    public static final SparseIntArray viewIndices;

    static {
        // Maps view ids to slots 9 to 18 for views the layout did not tag; the lower slots come
        // from the layout's binding tags instead.
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.linearLayoutHeader, 9);
        viewIndices.put(R.id.relativeLayoutTopBar, 10);
        viewIndices.put(R.id.imageButtonBack, 11);
        viewIndices.put(R.id.imageViewButtonShare, 12);
        viewIndices.put(R.id.imageViewDotMenu, 13);
        viewIndices.put(R.id.imageViewSound, 14);
        viewIndices.put(R.id.imageButtonSoundClose, 15);
        viewIndices.put(R.id.recyclerViewChatMessages, 16);
        viewIndices.put(R.id.buttonTryAgain, 17);
        viewIndices.put(R.id.textViewKeepAsking, 18);
    }

    /**
     * -1 sets every bit, so hasPendingBindings() reports pending work until the first executeBindings() pass. The constructor's
     * invalidateAll call then replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    public ChatBinding(DataBindingComponent bindingComponent, View root) {
        // 19 is the array size, one more than the highest slot used below, which is 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIndices));
    }

    public ChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers here must agree with both viewIndices and the layout's tags. A wrong
        // index throws ClassCastException at the cast, or binds the wrong view if the types happen
        // to agree.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[17],
                (AppCompatImageButton) bindings[11],
                (AppCompatImageButton) bindings[15],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[12],
                (AppCompatImageView) bindings[13],
                (AppCompatImageView) bindings[14],
                (LinearLayoutCompat) bindings[8], (LinearLayoutCompat) bindings[9],
                (LinearLayoutCompat) bindings[2], (RecyclerView) bindings[16],
                (RelativeLayout) bindings[10], (SwipeRefreshLayout) bindings[5],
                (AppCompatTextView) bindings[18]);
        this.imageAvatar.setTag(null);
        this.layoutHeader.setTag(null);
        this.layoutFooter.setTag(null);
        // rootLayout, titleText2, cardView, loadingAnimation and headerLayout come from slots 0,
        // 1, 4, 6 and 7, below the id-mapped range, so their binding tags are cleared here once
        // mapBindings has read them.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText2 = (AppCompatTextView) bindings[1];
        this.titleText2.setTag(null);
        this.cardView = (MaterialCardView) bindings[4];
        this.cardView.setTag(null);
        this.loadingAnimation = (LottieAnimationView) bindings[6];
        this.loadingAnimation.setTag(null);
        this.headerLayout = (LinearLayoutCompat) bindings[7];
        this.headerLayout.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under one lock means a setItem that lands while views are being
            // written sets a fresh bit and gets its own pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScreenItem item = this.item;
        boolean swipeRefreshEnabled = false;
        boolean refreshing = false;
        int swipeRefreshVisibility = 0;
        int headerVisibility = 0;
        int footerVisibility = 0;
        int cardVisibility = 0;
        String title = null;
        int loadingVisibility = 0;
        int headerLayoutVisibility = 0;
        Drawable backgroundDrawable = null;

        // With a null item every value keeps its default: visibilities are 0, which is
        // View.VISIBLE, the title and drawable are null, and both refresh flags are false. All
        // views are then shown with empty content.
        if ((dirtyFlags & 3L) != 0 && item != null) {
            swipeRefreshVisibility = item.getSwipeRefreshVisibility();
            headerLayoutVisibility = item.getHeaderLayoutVisibility();
            cardVisibility = item.getCardVisibility();
            swipeRefreshEnabled = item.isSwipeRefreshEnabled();
            refreshing = item.isRefreshing();
            headerVisibility = item.getHeaderVisibility();
            title = item.getTitle();
            backgroundDrawable = item.getBackgroundDrawable(getRoot().getContext());
            loadingVisibility = item.getLoadingVisibility();
            footerVisibility = item.getFooterVisibility();
        }

        if ((dirtyFlags & 3L) != 0) {
            // ScreenItem needs the root Context to build this drawable, so it is fetched on every
            // pass rather than cached.
            ImageViewBindingAdapter.setImageDrawable(this.imageAvatar, backgroundDrawable);
            this.layoutHeader.setVisibility(headerVisibility);
            this.layoutFooter.setVisibility(footerVisibility);
            TextViewBindingAdapter.setText(this.titleText2, title);
            this.cardView.setVisibility(cardVisibility);
            this.loadingAnimation.setVisibility(loadingVisibility);
            this.headerLayout.setVisibility(headerLayoutVisibility);
            this.swipeRefresh.setVisibility(swipeRefreshVisibility);
            SwipeRefreshBindingAdapters.setRefreshEnabled(this.swipeRefresh, swipeRefreshEnabled);
            SwipeRefreshBindingAdapters.setRefreshing(this.swipeRefresh, refreshing);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still waiting for executeBindings().
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ScreenItem item) {
        this.item = item;
        synchronized (this) {
            // OR keeps a pending bit 2 from invalidateAll, so a full refresh is not lost.
            mDirtyFlags |= 0x1L;
        }
        // 4 is the id that setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * This assigns rather than ORs, dropping any other pending bit. Bit 2 alone still passes the
     * mask of 3 in executeBindings().
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false; a value that is not a ScreenItem fails the cast.
        if (variableId != 4) return false;
        setItem((ScreenItem) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
