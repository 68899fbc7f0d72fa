/*
 * Abstract base for the chat history screen binding. It holds the current ChatHistoryState and the
 * nine views shared with ChatHistoryBinding: the button, frame container, back button, two lists,
 * header, swipe-refresh layout and two start-chat texts. A subclass passes these in from its view
 * array and implements setItem; getItem returns whatever setItem last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivio.chatbot.ui.common.CustomSwipeRefreshLayout;

import app.history.ChatHistoryState;

public abstract class ListScreenBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Protected, so only subclasses write it; it is null until setItem runs.
     */
    protected ChatHistoryState item;
    public final AppCompatButton button;
    public final FrameLayout frameContainer;
    public final AppCompatImageButton buttonBack;
    public final RecyclerView recyclerMain;
    public final RecyclerView recyclerSettings;
    public final RelativeLayout headerLayout;
    public final CustomSwipeRefreshLayout swipeRefresh;
    public final AppCompatTextView textStart;
    public final AppCompatTextView textStartHistory;

    /**
     * Stores each view reference exactly as given, without checks, so a null passed in stays null
     * in the field.
     */
    public ListScreenBinding(final Object bindingComponent, final View root, final int lockId, final AppCompatButton button, final FrameLayout frameContainer, final AppCompatImageButton buttonBack, final RecyclerView recyclerMain, final RecyclerView recyclerSettings, final RelativeLayout headerLayout, final CustomSwipeRefreshLayout swipeRefresh, final AppCompatTextView textStart, final AppCompatTextView textStartHistory) {
        super(bindingComponent, root, lockId);
        this.button = button;
        this.frameContainer = frameContainer;
        this.buttonBack = buttonBack;
        this.recyclerMain = recyclerMain;
        this.recyclerSettings = recyclerSettings;
        this.headerLayout = headerLayout;
        this.swipeRefresh = swipeRefresh;
        this.textStart = textStart;
        this.textStartHistory = textStartHistory;
    }

    public abstract void setItem(final ChatHistoryState item);

    public ChatHistoryState getItem() {
        return item;
    }
}
