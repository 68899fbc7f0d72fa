package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.jalrivio.chatbot.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@link R.layout#fragment_delete_account_dialog}
 */
public final class DeleteAccountDialogBinding implements ViewBinding {
    /**
     * The layout's root is the card itself. bind casts the given view to MaterialCardView, so a
     * root of another type throws ClassCastException.
     */
    @NonNull
    public final MaterialCardView rootView;
    @NonNull
    public final AppCompatTextView cancelButton; // R.id.textViewCancel
    @NonNull
    public final AppCompatTextView deleteButton; // R.id.textViewDelete

    public DeleteAccountDialogBinding(@NonNull MaterialCardView rootView,
                                      @NonNull AppCompatTextView cancelButton, @NonNull AppCompatTextView deleteButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
    }

    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without a parent.
     * @param  inflater The {@link android.view.LayoutInflater} used for inflation
     * @return The new {@link DeleteAccountDialogBinding} instance
     * @see #inflate(LayoutInflater, ViewGroup, boolean)
     */
    @NonNull
    public static DeleteAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,  null,  false);
    }

    /**
     * Inflates the layout and optionally attaches it to a parent.
     * @param  inflater The {@link android.view.LayoutInflater} used for inflation
     * @param root The parent {@link android.view.ViewGroup}
     * @param attachToRoot Whether the parent should adopt the inflated view
     * @return The new {@link DeleteAccountDialogBinding} instance
     * @throws NullPointerException when {@code attachToRoot} is true and {@code root} is null
     */
    @NonNull
    public static DeleteAccountDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Always inflates with attachToRoot false. root, when given, still supplies the layout
        // params, and the view is added by hand below only when asked.
        View view = inflater.inflate(R.layout.fragment_delete_account_dialog, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the views of an already inflated layout.
     * @param  rootView The root view of the inflated layout
     * @return The new {@link DeleteAccountDialogBinding} instance
     * @throws NullPointerException when a required child view is missing
     */
    @NonNull
    public static DeleteAccountDialogBinding bind(@NonNull View rootView) {
        // id holds the last id looked up, so the error names the first missing view. If
        // textViewCancel is absent, textViewDelete is never looked up.
        int id;
        // A null result means no child with this id exists under rootView.
        AppCompatTextView cancelButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id = R.id.textViewCancel);
        if (cancelButton != null)
        {
            AppCompatTextView deleteButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id = R.id.textViewDelete);
            if (deleteButton != null)
            {
                // Reached only when both child views were found.
                return new DeleteAccountDialogBinding((MaterialCardView) rootView, cancelButton, deleteButton);
            }
        }
        // getResourceName gives the full name in package:type/entry form, which makes the message
        // point at the exact id.
        String msg = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(msg));
    }
}
