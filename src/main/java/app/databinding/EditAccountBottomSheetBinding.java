/*
 * Abstract binding for the account bottom sheet that holds the log-out and delete buttons and
 * their container card, and inflates that layout through ViewDataBinding.inflateInternal. The
 * one-argument inflate delegates to the two-argument form, so both build the same unattached view
 * hierarchy.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.jalrivio.chatbot.R;

public abstract class EditAccountBottomSheetBinding extends androidx.databinding.ViewDataBinding {

    public final com.google.android.material.button.MaterialButton buttonDeleteAccount;
    public final com.google.android.material.button.MaterialButton buttonLogOut;
    public final com.google.android.material.card.MaterialCardView cardContainer;

    public EditAccountBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton buttonDeleteAccount
        , com.google.android.material.button.MaterialButton buttonLogOut
        , com.google.android.material.card.MaterialCardView cardContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonDeleteAccount = buttonDeleteAccount;
        this.buttonLogOut = buttonLogOut;
        this.cardContainer = cardContainer;
    }

    public static EditAccountBottomSheetBinding inflate(LayoutInflater inflater) {
        // Runs androidx.databinding.DataBindingUtil.getDefaultComponent() before inflating. The two-argument overload skips that call.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EditAccountBottomSheetBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // A null parent with attachToParent false leaves the returned root attached nowhere, so
        // the caller adds it; the cast assumes the layout's binding class extends this one.
        return (EditAccountBottomSheetBinding) inflateInternal(inflater, R.layout.fragment_edit_account_bottom_sheet_dialog, null, false, bindingComponent);
    }
}
