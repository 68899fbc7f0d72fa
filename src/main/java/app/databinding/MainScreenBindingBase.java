/*
 * Abstract base for a chat screen binding keyed on a ScreenItem. It holds that item and fourteen
 * views: the retry, back and close buttons, four images, three linear layouts, the message list,
 * the header, the swipe-refresh layout and the title. The views are fixed at construction; only
 * the item changes, through a subclass's setItem, and getItem reads it back.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import chat.history.detail.ScreenItem;

public abstract class MainScreenBindingBase extends androidx.databinding.ViewDataBinding {
    /**
     * Protected and null until a subclass's setItem stores a value.
     */
    protected ScreenItem item;
    public final AppCompatButton buttonRetry;
    public final AppCompatImageButton buttonBack;
    public final AppCompatImageButton buttonClose;
    public final AppCompatImageView imageAvatar;
    public final AppCompatImageView imageIcon;
    public final AppCompatImageView imageStatus;
    public final AppCompatImageView imageBadge;
    public final LinearLayoutCompat layoutHeader;
    public final LinearLayoutCompat layoutBody;
    public final LinearLayoutCompat layoutFooter;
    public final RecyclerView recyclerViewChatMessages;
    public final RelativeLayout relativeHeader;
    public final SwipeRefreshLayout swipeRefresh;
    public final AppCompatTextView titleText;

    /**
     * Stores each view reference as given, without checking it, so a null passed here stays null
     * in its final field.
     */
    public MainScreenBindingBase(final Object bindingComponent, final View root, final int lockId, final AppCompatButton buttonRetry, final AppCompatImageButton buttonBack, final AppCompatImageButton buttonClose, final AppCompatImageView imageAvatar, final AppCompatImageView imageIcon, final AppCompatImageView imageStatus, final AppCompatImageView imageBadge, final LinearLayoutCompat layoutHeader, final LinearLayoutCompat layoutBody, final LinearLayoutCompat layoutFooter, final RecyclerView recyclerViewChatMessages, final RelativeLayout relativeHeader, final SwipeRefreshLayout swipeRefresh, final AppCompatTextView titleText) {
        super(bindingComponent, root, lockId);
        this.buttonRetry = buttonRetry;
        this.buttonBack = buttonBack;
        this.buttonClose = buttonClose;
        this.imageAvatar = imageAvatar;
        this.imageIcon = imageIcon;
        this.imageStatus = imageStatus;
        this.imageBadge = imageBadge;
        this.layoutHeader = layoutHeader;
        this.layoutBody = layoutBody;
        this.layoutFooter = layoutFooter;
        this.recyclerViewChatMessages = recyclerViewChatMessages;
        this.relativeHeader = relativeHeader;
        this.swipeRefresh = swipeRefresh;
        this.titleText = titleText;
    }

    /**
     * Returns the last stored item, or null if none was set.
     */
    public ScreenItem getItem() {
        return item;
    }

    public abstract void setItem(final ScreenItem item);
}
