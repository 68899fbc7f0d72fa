/*
 * Abstract data-binding holder that keeps final references to the views of a settings layout and
 * the FreeTrialLandingPageViewState they display. A subclass supplies every view through the
 * constructor and must implement setModel, while getModel hands back whatever mModel currently
 * holds.
 */
package app.databinding;

import android.view.View;

public abstract class ChatSettingsBaseBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Public and mutable, so it reflects whatever a subclass last wrote; it is null until then.
     */
    public app.trial.FreeTrialLandingPageViewState mModel;
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    public final com.google.android.material.card.MaterialCardView cardOne;
    public final com.google.android.material.card.MaterialCardView cardTwo;
    public final com.google.android.material.card.MaterialCardView cardThree;
    public final androidx.appcompat.widget.AppCompatImageButton buttonClose;
    public final androidx.appcompat.widget.AppCompatImageButton buttonEdit;
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    public final androidx.appcompat.widget.LinearLayoutCompat layoutContainer;
    public final com.google.android.material.switchmaterial.SwitchMaterial switchToggle;

    public ChatSettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton actionButton
        , com.google.android.material.card.MaterialCardView cardOne
        , com.google.android.material.card.MaterialCardView cardTwo
        , com.google.android.material.card.MaterialCardView cardThree
        , androidx.appcompat.widget.AppCompatImageButton buttonClose
        , androidx.appcompat.widget.AppCompatImageButton buttonEdit
        , androidx.appcompat.widget.AppCompatImageView imageView
        , androidx.appcompat.widget.LinearLayoutCompat layoutContainer
        , com.google.android.material.switchmaterial.SwitchMaterial switchToggle
    ) {
        // The views are assigned only after the base constructor returns, so nothing that
        // constructor runs can see them yet.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.buttonClose = buttonClose;
        this.buttonEdit = buttonEdit;
        this.imageView = imageView;
        this.layoutContainer = layoutContainer;
        this.switchToggle = switchToggle;
    }

    /**
     * Returns the field with no locking or copying; a null result means no model is bound.
     */
    public app.trial.FreeTrialLandingPageViewState getModel() {
        return mModel;
    }

    public abstract void setModel(app.trial.FreeTrialLandingPageViewState model);
}
