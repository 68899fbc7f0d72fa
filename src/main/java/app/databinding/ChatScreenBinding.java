/*
 * Applies a ChatMessagesPageViewState to the chat screen: the title, the message text and its
 * length limit, the input hint, the header icon, the colors of the message card and send button,
 * many visibilities, and the swipe-refresh state. Views come from one 26-slot mapBindings array;
 * most go to ChatBaseBinding's fields and the rest are kept here. setViewModel and invalidateAll
 * only mark the binding dirty and request a rebind. executeBindings later snapshots and clears the
 * bits under lock, reads every value from the state, using the root Context where colors,
 * drawables or text need resources, and writes them all in one pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.jalrivio.chatbot.R;

import app.chat.ChatMessagesPageViewState;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.SwipeRefreshBindingAdapters;

// Binds a ChatMessagesPageViewState to the chat screen views
public class ChatScreenBinding extends ChatBaseBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final MaterialCardView cardView2;
    @NonNull
    public final LinearLayoutCompat loadingLayout;
    @NonNull
    public final ProgressBar secondaryProgressBar;
    @NonNull
    public final View divider;

    public static final SparseIntArray viewIndices;

    static {
        // Ids for slots 15 to 25, whose views the layout did not tag; slots 0 to 14 are filled
        // from the layout's binding tags.
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.relativeLayoutTopBar, 15);
        viewIndices.put(R.id.imageButtonBack, 16);
        viewIndices.put(R.id.imageViewButtonShare, 17);
        viewIndices.put(R.id.imageViewDotMenu, 18);
        viewIndices.put(R.id.imageViewSound, 19);
        viewIndices.put(R.id.imageButtonSoundClose, 20);
        viewIndices.put(R.id.recyclerViewChatMessages, 21);
        viewIndices.put(R.id.buttonTryAgain, 22);
        viewIndices.put(R.id.linearLayoutFooter, 23);
        viewIndices.put(R.id.relativeLayoutMessageArea, 24);
        viewIndices.put(R.id.frameLayoutButtons, 25);
    }

    /**
     * -1 keeps hasPendingBindings() true until the constructor's invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final ProgressBar progressBar;

    public ChatScreenBinding(DataBindingComponent bindingComponent, View root) {
        // 26 is the array size, one past the highest slot, which is 25.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, viewIndices));
    }

    public ChatScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base's soundCloseButton gets slot 13, a tagged view, while its actionButton gets
        // slot 20, the view viewIndices finds by R.id.imageButtonSoundClose. sendButton is slot 12
        // and backButton is slot 16. Because several parameters share a type, these indices are
        // the only thing tying each field to its view.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[22], (MaterialCardView) bindings[9],
                (AppCompatEditText) bindings[10], (FrameLayout) bindings[25], (AppCompatImageButton) bindings[16],
                (AppCompatImageButton) bindings[13], (AppCompatImageButton) bindings[20],
                (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[17],
                (AppCompatImageView) bindings[18], (AppCompatImageButton) bindings[12],
                (AppCompatImageView) bindings[19], (LinearLayoutCompat) bindings[23],
                (LinearLayoutCompat) bindings[2], (RecyclerView) bindings[21],
                (RelativeLayout) bindings[24], (RelativeLayout) bindings[15],
                (SwipeRefreshLayout) bindings[5]);
        // Every tagged slot, 0 through 14, has its tag cleared in these lines, one view each; the
        // id-mapped slots 15 to 25 are left alone.
        this.cardViewMessage.setTag(null);
        this.editTextMessage.setTag(null);
        this.soundCloseButton.setTag(null);
        this.headerImage.setTag(null);
        this.sendButton.setTag(null);
        this.bottomLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (AppCompatTextView) bindings[1];
        this.titleText.setTag(null);
        this.loadingAnimation = (LottieAnimationView) bindings[11];
        this.loadingAnimation.setTag(null);
        this.progressBar = (ProgressBar) bindings[14];
        this.progressBar.setTag(null);
        this.cardView2 = (MaterialCardView) bindings[4];
        this.cardView2.setTag(null);
        this.loadingLayout = (LinearLayoutCompat) bindings[6];
        this.loadingLayout.setTag(null);
        this.secondaryProgressBar = (ProgressBar) bindings[7];
        this.secondaryProgressBar.setTag(null);
        this.divider = (View) bindings[8];
        this.divider.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits together under the lock lets a setViewModel that
            // arrives during the pass set a new bit and get a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatMessagesPageViewState viewModel = this.viewModel;
        int listenVisibility = 0;
        int errorViewVisibility = 0;
        int recordProcessVisibility = 0;
        int nonErrorVisibility = 0;
        int characterLimitVisibility = 0;
        boolean shouldEnableRefresh = false;
        String message = null;
        boolean isRefreshing = false;
        boolean isIdle = false;
        int senderContentColor = 0;
        int dividerVisibility = 0;
        String title = null;
        String statusText = null;
        int sendButtonVisibility = 0;
        Drawable favoriteIcon = null;
        int senderTextColor = 0;
        int recordVisibility = 0;
        int maxMessageCharacterLimit = 0;
        int sendProgressVisibility = 0;
        boolean isReadyForInput = false;

        // A null view model leaves every value at its default: visibilities and colors are 0,
        // strings and the icon are null, booleans are false and the length limit is 0. Since 0 is
        // View.VISIBLE, a null state shows every view, disables the input field and makes the send
        // button non-clickable.
        if ((dirtyFlags & 3L) != 0 && viewModel != null) {
            statusText = viewModel.getStatusText(getRoot().getContext());
            recordProcessVisibility = viewModel.getRecordProcessVisibility();
            maxMessageCharacterLimit = viewModel.getMaxMessageCharacterLimit();
            sendProgressVisibility = viewModel.getSendProgressVisibility();
            senderContentColor = viewModel.getSenderContentColor(getRoot().getContext());
            nonErrorVisibility = viewModel.getNonErrorVisibility();
            sendButtonVisibility = viewModel.getSendButtonVisibility();
            listenVisibility = viewModel.getListenVisibility();
            recordVisibility = viewModel.getRecordVisibility();
            shouldEnableRefresh = viewModel.getShouldEnableSwipeRefresh();
            characterLimitVisibility = viewModel.getCharacterLimitVisibility();
            isRefreshing = viewModel.getSwipeRefreshing();
            dividerVisibility = viewModel.getDividerVisibility();
            title = viewModel.getTitle();
            favoriteIcon = viewModel.getFavoriteIcon(getRoot().getContext());
            senderTextColor = viewModel.getSenderTextColor(getRoot().getContext());
            isReadyForInput = viewModel.isReadyForInput();
            errorViewVisibility = viewModel.getErrorViewVisibility();
            message = viewModel.getMessage();
            isIdle = viewModel.isIdle();
        }

        if ((dirtyFlags & 3L) != 0) {
            // Set view properties
            this.cardViewMessage.setStrokeColor(senderContentColor);
            // The input field only accepts typing while the state is idle.
            this.editTextMessage.setEnabled(isIdle);
            this.editTextMessage.setHint(statusText);
            // The limit is set before the text because TextView runs its input filters in setText,
            // so a message longer than maxMessageCharacterLimit is cut to that length. In the
            // other order, the previous limit would apply to the new text.
            TextViewBindingAdapter.setMaxLength(this.editTextMessage, maxMessageCharacterLimit);
            TextViewBindingAdapter.setText(this.editTextMessage, message);
            this.soundCloseButton.setVisibility(characterLimitVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.headerImage, favoriteIcon);
            // Clickability and visibility come from separate state values, so a visible send
            // button still ignores taps while the state is not ready for input.
            this.sendButton.setClickable(isReadyForInput);
            this.sendButton.setVisibility(sendButtonVisibility);
            this.bottomLayout.setVisibility(errorViewVisibility);
            TextViewBindingAdapter.setText(this.titleText, title);
            this.loadingAnimation.setVisibility(recordVisibility);
            this.progressBar.setVisibility(recordProcessVisibility);
            this.cardView2.setVisibility(listenVisibility);
            this.loadingLayout.setVisibility(nonErrorVisibility);
            this.secondaryProgressBar.setVisibility(sendProgressVisibility);
            this.divider.setVisibility(dividerVisibility);
            SwipeRefreshBindingAdapters.setRefreshEnabled(this.refreshLayout, shouldEnableRefresh);
            SwipeRefreshBindingAdapters.setRefreshing(this.refreshLayout, isRefreshing);

            // Set send button tint
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.sendButton.setBackgroundTintList(Converters.convertColorToColorStateList(senderTextColor));
            }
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
    public void setViewModel(@Nullable ChatMessagesPageViewState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR keeps a pending bit 2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // 4 matches the id that setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Assigns 2, dropping other pending bits. executeBindings()'s mask of 3 still accepts it.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false; a value of another type fails the cast.
        if (variableId != 4) return false;
        setViewModel((ChatMessagesPageViewState) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
