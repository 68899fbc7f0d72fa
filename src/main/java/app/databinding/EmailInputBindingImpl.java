/*
 * Keeps a message card's views in step with a TemplatesPageViewState. setModel stores the model in
 * mModel, sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings then
 * takes and clears the flags under the object's lock, reads each value from the model once, and
 * writes them to the card's stroke, the edit text's hint, length limit and text, the send
 * controls, the loading animation and the progress bar. Colors and the placeholder are resolved
 * with the root view's Context.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.jalrivio.chatbot.R;

/**
 * Binds a TemplatesPageViewState to the email input card. Bit 0x1 marks a new model and 0x2 a full
 * invalidation, and both fall under the 0x3 mask in executeBindings().
 */
public class EmailInputBindingImpl extends CardMessageBaseBinding {

    /**
     * Slots 7 to 12 hold views that have ids but no expressions; slots 0 to 6 hold the views bound
     * by tag, three of which live in this class's own fields.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linearLayoutContent, 7);
        sViewsWithIds.put(R.id.recyclerViewCategories, 8);
        sViewsWithIds.put(R.id.recyclerViewExampleTasks, 9);
        sViewsWithIds.put(R.id.linearLayoutFooter, 10);
        sViewsWithIds.put(R.id.relativeLayoutMessageArea, 11);
        sViewsWithIds.put(R.id.frameLayoutButtons, 12);
    }
    // views
    public final android.widget.RelativeLayout mboundView0;
    public final com.airbnb.lottie.LottieAnimationView mboundView3;
    public final android.widget.ProgressBar progressBar;

    public EmailInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Thirteen slots cover indices 0 to 12, the highest being the frame that holds the
        // buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    public EmailInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            );
        this.cardViewMessage.setTag(null);
        this.editTextMessage.setTag(null);
        this.buttonSend.setTag(null);
        this.imageSend.setTag(null);
        // The root layout, the animation view and the progress bar are not in the base class, so
        // they are cast and stored here after the base constructor returns.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.airbnb.lottie.LottieAnimationView) bindings[3];
        this.mboundView3.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[6];
        this.progressBar.setTag(null);
        setRootTag(root);
        // The first 0x2 pass runs even with no model, so the card shows defaults until setModel is
        // called.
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
    public void setModel(app.chat.templates.TemplatesPageViewState Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notify observers that the bound variable changed
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock lets a setModel that races with this pass
            // schedule a new pass instead of losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.chat.templates.TemplatesPageViewState model = mModel;
        long changedFlags = dirtyFlags & 0x3L;
        int modelPlaceholderVisibility;
        int modelMessageVisibility;
        java.lang.String modelPlaceholder;
        int modelRecordProcessVisibility;
        int modelMaxMessageCharacterLimit;
        int modelContentColor;
        int modelTextColor;
        int modelLoadingVisibility;
        boolean modelSendEnabled;
        java.lang.String modelMessage;

        // A null model with pending flags still writes to every view: hint and text become null,
        // the length limit 0, the stroke color 0, each visibility 0, which is View.VISIBLE, and
        // the send image becomes unclickable.
        if (changedFlags != 0 && model != null) {
            modelPlaceholderVisibility = model.getPlaceholderVisibility();
            modelMessageVisibility = model.getMessageVisibility();
            modelPlaceholder = model.getPlaceholder(getRoot().getContext());
            modelRecordProcessVisibility = model.getRecordProcessVisibility();
            modelMaxMessageCharacterLimit = model.getMaxMessageCharacterLimit();
            modelContentColor = model.getContentColor(getRoot().getContext());
            modelTextColor = model.getTextColor(getRoot().getContext());
            modelLoadingVisibility = model.getLoadingVisibility();
            modelSendEnabled = model.isSendEnabled();
            modelMessage = model.getMessage();
        } else {
            modelPlaceholder = null;
            modelPlaceholderVisibility = 0;
            modelMessage = null;
            modelMessageVisibility = 0;
            modelRecordProcessVisibility = 0;
            modelMaxMessageCharacterLimit = 0;
            modelContentColor = 0;
            modelTextColor = 0;
            modelLoadingVisibility = 0;
            modelSendEnabled = false;
        }
        if (changedFlags != 0) {
            this.cardViewMessage.setStrokeColor(modelContentColor);
            this.editTextMessage.setHint(modelPlaceholder);
            // The limit is applied before the text, so TextView's input filters trim the message;
            // a limit of 5 turns "abcdefgh" into "abcde".
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.editTextMessage, modelMaxMessageCharacterLimit);
            // TextViewBindingAdapter.setText returns early when the text is unchanged, so a rebind
            // with the same message leaves the field's text and cursor alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextMessage, modelMessage);
            // The send button follows getPlaceholderVisibility and the send image follows
            // getMessageVisibility, so each can be shown or hidden on its own.
            this.buttonSend.setVisibility(modelPlaceholderVisibility);
            this.imageSend.setClickable(modelSendEnabled);
            this.imageSend.setVisibility(modelMessageVisibility);
            this.mboundView3.setVisibility(modelLoadingVisibility);
            this.progressBar.setVisibility(modelRecordProcessVisibility);
            // background tint lists need API 21
            if (getBuildSdkInt() >= 21) {
                // The int color is wrapped in a single-state ColorStateList, so the tint is the
                // same in every view state.
                this.imageSend.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(modelTextColor));
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 4 returns false; a value of the wrong type throws ClassCastException
        // from the cast.
        if (variableId != 4) return false;
        setModel((app.chat.templates.TemplatesPageViewState) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the model show only after
        // setModel or invalidateAll.
        return false;
    }
}
