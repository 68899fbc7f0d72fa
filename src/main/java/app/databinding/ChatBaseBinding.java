/*
 * Holds the chat screen's views as final fields, along with the current ChatMessagesPageViewState,
 * and leaves applying that state to a subclass through the abstract setViewModel. The constructor
 * only forwards bindingComponent, root and localFieldCount to ViewDataBinding and stores each
 * view. A subclass such as ChatScreenBinding pulls the views out of its mapBindings array, passes
 * them in here, and later reads them back from these fields when it binds.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;

import app.chat.ChatMessagesPageViewState;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding class for the chat screen.
 * Holds the layout's views and the bound view state.
 */
public abstract class ChatBaseBinding extends ViewDataBinding {

    /**
     * Protected, so Kotlin callers go through setViewModel, and not final. ChatScreenBinding's setViewModel writes it and sets dirty bit 1, and
     * getViewModel only reads it.
     */
    protected ChatMessagesPageViewState viewModel;

    @NonNull
    public final AppCompatButton tryAgainButton;

    @NonNull
    public final MaterialCardView cardViewMessage;

    @NonNull
    public final AppCompatEditText editTextMessage;

    @NonNull
    public final FrameLayout buttonsLayout;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final AppCompatImageButton soundCloseButton;

    @NonNull
    public final AppCompatImageButton actionButton;

    @NonNull
    public final AppCompatImageView headerImage;

    @NonNull
    public final AppCompatImageView shareImage;

    @NonNull
    public final AppCompatImageView dotMenuImage;

    @NonNull
    public final AppCompatImageButton sendButton;

    @NonNull
    public final AppCompatImageView soundImage;

    @NonNull
    public final LinearLayoutCompat linearLayoutFooter;

    @NonNull
    public final LinearLayoutCompat bottomLayout;

    @NonNull
    public final RecyclerView recyclerViewChatMessages;

    @NonNull
    public final RelativeLayout messageAreaLayout;

    @NonNull
    public final RelativeLayout topBarLayout;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Many parameters share a type: four AppCompatImageButton, four AppCompatImageView, two
     * LinearLayoutCompat and two RelativeLayout. Passing two of these in swapped order still
     * compiles and binds a field to the wrong view, so each subclass's argument order must match
     * this list exactly.
     */
    public ChatBaseBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            AppCompatButton tryAgainButton,
            MaterialCardView cardViewMessage,
            AppCompatEditText editTextMessage,
            FrameLayout buttonsLayout,
            AppCompatImageButton backButton,
            AppCompatImageButton soundCloseButton,
            AppCompatImageButton actionButton,
            AppCompatImageView headerImage,
            AppCompatImageView shareImage,
            AppCompatImageView dotMenuImage,
            AppCompatImageButton sendButton,
            AppCompatImageView soundImage,
            LinearLayoutCompat linearLayoutFooter,
            LinearLayoutCompat bottomLayout,
            RecyclerView recyclerViewChatMessages,
            RelativeLayout messageAreaLayout,
            RelativeLayout topBarLayout,
            SwipeRefreshLayout refreshLayout) {
        // localFieldCount is passed straight to ViewDataBinding, which sizes its observable-field
        // tracking from it; ChatScreenBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.tryAgainButton = tryAgainButton;
        this.cardViewMessage = cardViewMessage;
        this.editTextMessage = editTextMessage;
        this.buttonsLayout = buttonsLayout;
        this.backButton = backButton;
        this.soundCloseButton = soundCloseButton;
        this.actionButton = actionButton;
        this.headerImage = headerImage;
        this.shareImage = shareImage;
        this.dotMenuImage = dotMenuImage;
        this.sendButton = sendButton;
        this.soundImage = soundImage;
        this.linearLayoutFooter = linearLayoutFooter;
        this.bottomLayout = bottomLayout;
        this.recyclerViewChatMessages = recyclerViewChatMessages;
        this.messageAreaLayout = messageAreaLayout;
        this.topBarLayout = topBarLayout;
        this.refreshLayout = refreshLayout;
    }

    /**
     * In ChatScreenBinding the views do not change during this call; they are updated on the next
     * executeBindings pass that the call schedules.
     */
    public abstract void setViewModel(@Nullable ChatMessagesPageViewState viewModel);

    /**
     * Reads the field without the lock that guards the dirty flags. The field starts null, and
     * ChatScreenBinding's constructor does not set it.
     */
    public ChatMessagesPageViewState getViewModel() {
        return viewModel;
    }
}
