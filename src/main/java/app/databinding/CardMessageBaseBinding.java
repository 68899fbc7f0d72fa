/*
 * Abstract holder for a message card's views: a subclass passes each view once to this
 * constructor, which stores it in a final field, and then binds mModel through its own setModel
 * and binding pass. The views never change after construction, so callers can keep references to
 * them for the binding's whole lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class CardMessageBaseBinding extends androidx.databinding.ViewDataBinding {

    public final com.google.android.material.card.MaterialCardView cardViewMessage;
    public final androidx.appcompat.widget.AppCompatEditText editTextMessage;
    public final FrameLayout frameButtons;
    public final androidx.appcompat.widget.AppCompatImageButton buttonSend;
    public final androidx.appcompat.widget.AppCompatImageView imageSend;
    public final LinearLayoutCompat layoutContent;
    public final LinearLayoutCompat layoutFooter;
    public final androidx.recyclerview.widget.RecyclerView recyclerCategories;
    public final androidx.recyclerview.widget.RecyclerView recyclerExamples;
    public final RelativeLayout messageArea;
    /**
     * Written by the subclass's setModel and read when a binding pass runs; it stays null until a
     * model is set.
     */
    public app.chat.templates.TemplatesPageViewState mModel;

    public CardMessageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.card.MaterialCardView cardViewMessage
        , androidx.appcompat.widget.AppCompatEditText editTextMessage
        , android.widget.FrameLayout frameButtons
        , androidx.appcompat.widget.AppCompatImageButton buttonSend
        , androidx.appcompat.widget.AppCompatImageView imageSend
        , androidx.appcompat.widget.LinearLayoutCompat layoutContent
        , androidx.appcompat.widget.LinearLayoutCompat layoutFooter
        , androidx.recyclerview.widget.RecyclerView recyclerCategories
        , androidx.recyclerview.widget.RecyclerView recyclerExamples
        , android.widget.RelativeLayout messageArea
    ) {
        // The local field count goes to ViewDataBinding unchanged, where it sizes the observable
        // fields a subclass may track.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardViewMessage = cardViewMessage;
        this.editTextMessage = editTextMessage;
        this.frameButtons = frameButtons;
        this.buttonSend = buttonSend;
        this.imageSend = imageSend;
        this.layoutContent = layoutContent;
        this.layoutFooter = layoutFooter;
        this.recyclerCategories = recyclerCategories;
        this.recyclerExamples = recyclerExamples;
        this.messageArea = messageArea;
    }

    /**
     * EmailInputBindingImpl stores the model in mModel, sets its dirty bit and schedules a rebind
     * rather than updating the views at once.
     */
    public abstract void setModel(app.chat.templates.TemplatesPageViewState model);
}
