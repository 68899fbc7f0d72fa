/*
 * Binds a ChatHistoryState to the chat history screen, turning its visibility getters and refresh
 * flag into view visibilities and the swipe-refresh spinner. The constructor maps the inflated
 * layout into a 14-slot view array, hands the shared views to ListScreenBinding, keeps the rest
 * itself, and then marks everything dirty. setItem and invalidateAll set bits in dirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits under the lock, then
 * writes every view when either of the low two bits was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrivio.chatbot.R;
import com.jalrivio.chatbot.ui.common.CustomSwipeRefreshLayout;

import app.history.ChatHistoryState;

public class ChatHistoryBinding extends ListScreenBinding {
    /**
     * Maps layout ids to array slots 9 to 13 for views that mapBindings finds by id; the other
     * slots come from the layout's binding tags.
     */
    public static final SparseIntArray viewIds;
    /**
     * Guarded by synchronized(this); any nonzero value means a rebind is pending.
     */
    public long dirtyFlags;
    public final LottieAnimationView animationView;
    public final LinearLayoutCompat loadingLayout;
    public final AppCompatTextView startChatText;
    public final AppCompatTextView historyText;
    public final LinearLayoutCompat emptyLayout;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.relativeLayoutHeader, 9);
        viewIds.put(R.id.imageButtonBack, 10);
        viewIds.put(R.id.textViewStartChat, 11);
        viewIds.put(R.id.buttonTryAgain, 12);
        viewIds.put(R.id.textViewStartChatFromHistory, 13);
    }

    public ChatHistoryBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // 14 is the size of the view array mapBindings returns, one more than the highest slot
        // index, 13, that the array constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, viewIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing under the lock means a setItem that lands after this point sets its
        // bit again and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once into a local so every getter below runs on the same object, even if setItem
        // replaces the field during the pass.
        final ChatHistoryState item = this.item;
        // Bit 0: item changed, bit 1: full rebind requested
        final long andLocal = dirtyFlags & 3L;
        int recyclerVisibility = 0;
        int loadingVisibility = 0;
        int historyVisibility = 0;
        int animationVisibility = 0;
        int startChatVisibility = 0;
        int frameVisibility = 0;
        int emptyVisibility = 0;
        boolean isRefreshing = false;
        // With a null item every visibility stays 0 (View.VISIBLE) and isRefreshing stays false,
        // so clearing the item shows every section and stops the spinner.
        if (andLocal != 0L && item != null) {
            isRefreshing = item.isRefreshing();
            historyVisibility = item.getHistoryVisibility();
            animationVisibility = item.getAnimationVisibility();
            loadingVisibility = item.getLoadingVisibility();
            emptyVisibility = item.getEmptyVisibility();
            startChatVisibility = item.getStartChatVisibility();
            frameVisibility = item.getFrameVisibility();
            recyclerVisibility = item.getRecyclerVisibility();
        }
        // All nine views are written together whenever either bit is set; nothing is compared
        // field by field. Example: after invalidateAll dirtyFlags is 0x2, 0x2 & 3 = 2, so every
        // view is written; a following pass with no new setItem sees 0 and writes nothing.
        if (andLocal != 0L) {
            this.frameContainer.setVisibility(frameVisibility);
            this.animationView.setVisibility(animationVisibility);
            this.loadingLayout.setVisibility(loadingVisibility);
            this.startChatText.setVisibility(startChatVisibility);
            this.historyText.setVisibility(historyVisibility);
            this.emptyLayout.setVisibility(emptyVisibility);
            super.recyclerMain.setVisibility(recyclerVisibility);
            // recyclerSettings takes startChatVisibility, the same value as startChatText, so the
            // two show and hide together.
            super.recyclerSettings.setVisibility(startChatVisibility);
            super.swipeRefresh.setRefreshing(isRefreshing);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from the constructor's invalidateAll until the first executeBindings
            // clears the flags.
            if (dirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public void setItem(final ChatHistoryState item) {
        // The field is assigned outside the lock; only the flag update is synchronized.
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Notifies with id 4, the same id setVariable accepts, before scheduling the rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 0 is replaced by bit 1; either bit causes
            // the same full write in executeBindings.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public ChatHistoryBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Slot 0 is the swipe-refresh root, 1 the frame container, 8 recyclerMain and 5
        // recyclerSettings, while the id-mapped slots 9 to 13 give the header, back button, start
        // text, button and history start text.
        super(bindingComponent, root, 0, (AppCompatButton) array[12], (FrameLayout) array[1], (AppCompatImageButton) array[10], (RecyclerView) array[8], (RecyclerView) array[5], (RelativeLayout) array[9], (CustomSwipeRefreshLayout) array[0], (AppCompatTextView) array[11], (AppCompatTextView) array[13]);
        // This -1 is overwritten by invalidateAll's 0x2 at the end of the constructor.
        this.dirtyFlags = -1L;
        // Clears the layout tag on each tag-mapped view once it has been captured.
        this.frameContainer.setTag(null);
        this.animationView = (LottieAnimationView) array[2];
        this.animationView.setTag(null);
        this.loadingLayout = (LinearLayoutCompat) array[3];
        this.loadingLayout.setTag(null);
        this.startChatText = (AppCompatTextView) array[4];
        this.startChatText.setTag(null);
        this.historyText = (AppCompatTextView) array[6];
        this.historyText.setTag(null);
        this.emptyLayout = (LinearLayoutCompat) array[7];
        this.emptyLayout.setTag(null);
        super.recyclerMain.setTag(null);
        super.recyclerSettings.setTag(null);
        super.swipeRefresh.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first pass, so the views get their null-item defaults even if setItem is
        // never called.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 4 is handled; any other id returns false so the caller knows it was not
        // consumed. A value under id 4 that is not a ChatHistoryState throws ClassCastException.
        if (variableId != 4) return false;
        setItem((ChatHistoryState) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind on its own.
        return false;
    }
}
